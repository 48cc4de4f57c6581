/*
 * Posted by RegisterHandler for what 255 to show the network failure toast, using the application
 * context rather than the activity.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

class RegisterNetworkErrorRunnable implements Runnable {

    final RegisterHandler handler;

    RegisterNetworkErrorRunnable(final RegisterHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        AppUtils.showToast(handler.activity.getApplicationContext(), "网络连接失败！");
    }
}
