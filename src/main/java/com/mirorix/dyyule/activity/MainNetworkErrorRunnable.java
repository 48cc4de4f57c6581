/*
 * Posted by MainHandler on a 255 message; it shows a network-failure toast using the application
 * context and does not touch any dialog.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

final class MainNetworkErrorRunnable implements Runnable {
	final MainHandler owner;

	MainNetworkErrorRunnable(MainHandler handler) {
		this.owner = handler;
	}

	public void run() {
		AppUtils.showToast(this.owner.owner.getApplicationContext(), "网络连接失败！");
	}
}
