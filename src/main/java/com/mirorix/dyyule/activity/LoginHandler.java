package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

class LoginHandler extends Handler {
	final LoginActivity owner;

	LoginHandler(LoginActivity ownerActivity) {
		this.owner = ownerActivity;
	}

	public void handleMessage(Message paramMessage) {
		try {
			if (paramMessage.what != 0) {
				if (paramMessage.what == 255) {
					this.owner.handler.post(new LoginNetworkErrorRunnable(this));
				}
				return;
			}
			Bundle localBundle = paramMessage.getData();
			String data = localBundle.getString("data");
			String type = localBundle.getString("type");
			if ((data == null) || ("".equals(data))) {
				AppUtils.hideProgressLater(this.owner.getApplicationContext(), this.owner.handler, null);
				return;
			}
			String[] arrayOfString = data.split("#");
			if (!"600".equals(arrayOfString[1])) {
				AppUtils.dismissProgressDialog();
				Log.e("test", "getdata state error");
				return;
			}
			if (type.equals("002")) {
				AppUtils.dismissProgressDialog();
				if ("1".equals(arrayOfString[2])) {
					AppUtils.showToast(this.owner.context, "登录成功!");
					this.owner.finish();
					UserPrefs.getInstance().setAccount(this.owner.usernameInput.getText().toString());
					UserPrefs.getInstance().setPassword(this.owner.passwordInput.getText().toString());
				} else if ("2".equals(arrayOfString[2]))
					AppUtils.showToast(this.owner.context, "帐号不存在!");
				else if ("3".equals(arrayOfString[2]))
					AppUtils.showToast(this.owner.context, "密码不正确!");
				else if ("4".equals(arrayOfString[2]))
					AppUtils.showToast(this.owner.context, "帐号已停用!");

				return;
			}

			if (type.equals("001")) {
				if ("1".equals(arrayOfString[2]))
					this.owner.finish();
				return;
			}

			if ((type.equals("054")) && ("1".equals(arrayOfString[2]))) {
				AppUtils.showToast(this.owner.context, "登录成功!");
				this.owner.finish();
				return;

			} else if ((type.equals("054")) && ("2".equals(arrayOfString[2]))) {
				AppUtils.showToast(this.owner.context, "登录失败!");
				return;
			} else if ((type.equals("054")) && ("3".equals(arrayOfString[2]))) {
				AppUtils.showToast(this.owner.context, "帐号已停用!");
				return;
			}
		} catch (Exception localException) {
			AppUtils.dismissProgressDialog();
		}
	}
}
