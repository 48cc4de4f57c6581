package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

/**
 * Closes the progress dialog and shows a network failure toast on the handler's thread.
 */
class ChangePswNetworkErrorRunnable implements Runnable {
	final ChangePswHandler handler;
	ChangePswNetworkErrorRunnable(ChangePswHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		AppUtils.dismissProgressDialog();
		AppUtils.showToast(handler.activity, "网络连接失败！");
	}
}
