/*
 * Confirming the mobile-data warning starts the challenge download anyway.
 */
package com.mirorix.dyyule.data;

import com.mirorix.dyyule.view.NetTipDlg;

class NetTipCallback implements NetTipDlg.ConfirmCallBack {

    final ChallengeActionListener listener;

    NetTipCallback(ChallengeActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm()
    {
        listener.fragment.startDownload();
    }

}
