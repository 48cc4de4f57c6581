package com.mirorix.dyyule.data;

import com.mirorix.dyyule.view.NetTipDlg;

class NetTipCallback implements NetTipDlg.ConfirmCallBack {

    final ChallengeActionListener outer;

    NetTipCallback(ChallengeActionListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm()
    {
        outer.outer.startDownload();
    }

}
