package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

/**
 * Posted on network failure; closes the progress dialog and shows a connection-failed toast.
 */
class GetPswNetworkErrorRunnable implements Runnable {
	final GetPswHandler handler;
	GetPswNetworkErrorRunnable(GetPswHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		AppUtils.dismissProgressDialog();
		AppUtils.showToast(handler.activity, "网络连接失败！");
	}
}
