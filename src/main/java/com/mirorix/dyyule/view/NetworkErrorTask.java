/*
 * Runnable that MenuHandler posts for message 255; it shows a "network connection failed" toast in
 * the helper's activity.
 */
package com.mirorix.dyyule.view;

import com.mirorix.dyyule.util.AppUtils;

class NetworkErrorTask implements Runnable {
	final MenuHandler handler;

	NetworkErrorTask(final MenuHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		AppUtils.showToast(handler.helper.activity, "网络连接失败！");
	}

}
