package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

/**
 * Closes the progress dialog and shows the network failure toast for what 255.
 */
class SetUserInfoNetworkErrorRunnable implements Runnable {

    final SetUserInfoHandler handler;

    SetUserInfoNetworkErrorRunnable(final SetUserInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        AppUtils.dismissProgressDialog();
        AppUtils.showToast(handler.activity, "网络连接失败！");
    }
}
