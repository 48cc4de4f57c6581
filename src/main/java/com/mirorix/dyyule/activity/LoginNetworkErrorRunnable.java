package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

final class LoginNetworkErrorRunnable implements Runnable {
	final LoginHandler owner;

	LoginNetworkErrorRunnable(LoginHandler ownerHandler) {
		this.owner = ownerHandler;
	}

	public void run() {
		AppUtils.dismissProgressDialog();
		AppUtils.showToast(this.owner.owner.getApplicationContext(), "网络连接失败！");
	}
}
