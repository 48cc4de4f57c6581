/*
 * One click listener for every button on the login screen, dispatched by view id: back, register,
 * email login, password recovery, and QQ or Sina Weibo login through ShareSDK. The email path
 * validates the input locally before sending sendCommand002, and its "002" reply is handled
 * asynchronously by LoginHandler. The third-party paths register the activity as the platform
 * listener, so their results arrive in its callbacks.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.InputValidator;

final class LoginClickListener implements View.OnClickListener {
	final LoginActivity owner;

	LoginClickListener(LoginActivity activity) {
		this.owner = activity;
	}

	public void onClick(View v) {
		int id = v.getId();
		if (R.id.btn_back == id) {
			this.owner.finish();
			return;
		}
		if (R.id.btn_register == id) {
			v.setEnabled(false);
			Intent registerIntent = new Intent();
			registerIntent.setClass(this.owner.context, RegisterActivity.class);
			registerIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.owner.startActivity(registerIntent);
			v.setEnabled(true);
			return;
		}
		if (R.id.login == id) {
			String account = this.owner.usernameInput.getText().toString();
			String password = this.owner.passwordInput.getText().toString();
			// Checks run in order and stop at the first failure with a toast: email format, then
			// password format, then a length of at least 6. A 5-character password that passes the
			// format check is still rejected by the last check.
			if (!InputValidator.isValidEmail(account)) {
				AppUtils.showToast(this.owner.context, "邮箱格式不对!");
				return;
			}
			if (!InputValidator.isValidPassword(password)) {
				AppUtils.showToast(this.owner.context, "密码格式不对!");
				return;
			}
			if (password.length() < 6) {
				AppUtils.showToast(this.owner.context, "密码长度不能小于六位!");
				return;
			}
			// The dialog is shown before sending. LoginHandler dismisses it when the "002" reply
			// arrives, and LoginNetworkErrorRunnable dismisses it on a 255 message.
			AppUtils.showProgressDialog(this.owner.context);
			GameServerClient.sendCommand002(account, password);
			return;
		}
		if (R.id.losepasswd == id) {
			Intent passwordIntent = new Intent();
			passwordIntent.setClass(this.owner.context, GetPswActivity.class);
			passwordIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.owner.startActivity(passwordIntent);
			return;
		}
		if (R.id.qqlogin == id) {
			Platform qqPlatform = ShareSDK.getPlatform(this.owner.context, QQ.NAME);
			// showUser is called with null, and the outcome comes back through the activity's
			// PlatformActionListener methods.
			qqPlatform.setPlatformActionListener(this.owner);
			qqPlatform.showUser(null);
			return;
		}
		if (R.id.sinalogin == id) {
			Platform weiboPlatform = ShareSDK.getPlatform(this.owner.context, SinaWeibo.NAME);
			weiboPlatform.setPlatformActionListener(this.owner);
			weiboPlatform.showUser(null);
		}
	}
}
