/*
 * Posted by LoginHandler on a 255 message; it dismisses the progress dialog and shows a
 * network-failure toast using the application context.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

final class LoginNetworkErrorRunnable implements Runnable {
	final LoginHandler owner;

	LoginNetworkErrorRunnable(LoginHandler handler) {
		this.owner = handler;
	}

	public void run() {
		AppUtils.dismissProgressDialog();
		AppUtils.showToast(this.owner.owner.getApplicationContext(), "网络连接失败！");
	}
}
