/*
 * Posted by RecordHandler on a network error. It only shows a connection failure toast and hides
 * no view.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

class RecordNetworkErrorRunnable implements Runnable {
	final RecordHandler handler;
	RecordNetworkErrorRunnable(RecordHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		AppUtils.showToast(handler.activity.context, "网络连接失败！");
	}
}
