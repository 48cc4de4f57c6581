package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

/**
 * Shows a network failure toast on the handler's thread.
 */
class ChangePswNetworkErrorRunnable implements Runnable {
	final ChangePswHandler handler;
	ChangePswNetworkErrorRunnable(ChangePswHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		AppUtils.showToast(handler.activity, "网络连接失败！");
	}
}
