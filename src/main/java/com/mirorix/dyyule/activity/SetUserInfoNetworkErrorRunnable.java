package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

/**
 * Shows the network failure toast for what 255.
 */
class SetUserInfoNetworkErrorRunnable implements Runnable {

    final SetUserInfoHandler handler;

    SetUserInfoNetworkErrorRunnable(final SetUserInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        AppUtils.showToast(handler.activity, "网络连接失败！");
    }
}
