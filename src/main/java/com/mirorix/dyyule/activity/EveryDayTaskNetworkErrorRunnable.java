package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

/**
 * Posted on network failure; closes the progress dialog and shows a connection-failed toast.
 */
class EveryDayTaskNetworkErrorRunnable implements Runnable {

	final EveryDayTaskHandler handler;
	EveryDayTaskNetworkErrorRunnable(EveryDayTaskHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		AppUtils.dismissProgressDialog();
		AppUtils.showToast(handler.activity.context, "网络连接失败！");
	}
}
