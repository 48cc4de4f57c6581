/*
 * Confirm callback for the network tip dialog shown when Wi-Fi is off. Confirming starts the
 * download anyway through the details activity.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.view.NetTipDlg;

class NetTipCallback implements NetTipDlg.ConfirmCallBack
{
    final PlayButtonClickListener clickListener;

    NetTipCallback(PlayButtonClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm()
    {
        this.clickListener.activity.startDownload();
    }
}
