/*
 * Handles server replies for the login screen. Each message carries a "type" code and a
 * "#"-separated "data" string, whose second field must be "600" and whose third field picks the
 * outcome. Type "002" answers the email login, "054" has its own success and failure results, and
 * "001" only closes the screen on "1". Any exception, such as a reply with too few fields, just
 * dismisses the progress dialog.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

class LoginHandler extends Handler {
	final LoginActivity owner;

	LoginHandler(LoginActivity activity) {
		this.owner = activity;
	}

	public void handleMessage(Message msg) {
		try {
			if (msg.what != 0) {
				if (msg.what == 255) {
					// Code 255 posts the network error runnable through the activity's handler,
					// and any other non-zero code is ignored.
					this.owner.handler.post(new LoginNetworkErrorRunnable(this));
				}
				return;
			}
			Bundle bundle = msg.getData();
			String data = bundle.getString("data");
			String type = bundle.getString("type");
			// An empty or null payload goes to hideProgressLater with a null view, and nothing is
			// parsed.
			if ((data == null) || ("".equals(data))) {
				AppUtils.hideProgressLater(this.owner.getApplicationContext(), this.owner.handler, null);
				return;
			}
			String[] retinfo = data.split("#");
			// For "x#600#1" the fields are ["x","600","1"]. Data without a "#" has only one field,
			// so reading index 1 throws and lands in the catch.
			if (!"600".equals(retinfo[1])) {
				AppUtils.dismissProgressDialog();
				Log.e("test", "getdata state error");
				return;
			}
			if (type.equals("002")) {
				AppUtils.dismissProgressDialog();
				if ("1".equals(retinfo[2])) {
					AppUtils.showToast(this.owner.context, "登录成功!");
					this.owner.finish();
					// The credentials are read from the inputs after finish(), which still works
					// because finish only schedules the activity's teardown.
					UserPrefs.getInstance().setAccount(this.owner.usernameInput.getText().toString());
					UserPrefs.getInstance().setPassword(this.owner.passwordInput.getText().toString());
				} else if ("2".equals(retinfo[2]))
					AppUtils.showToast(this.owner.context, "帐号不存在!");
				else if ("3".equals(retinfo[2]))
					AppUtils.showToast(this.owner.context, "密码不正确!");
				else if ("4".equals(retinfo[2]))
					AppUtils.showToast(this.owner.context, "帐号已停用!");

				return;
			}

			if (type.equals("001")) {
				if ("1".equals(retinfo[2]))
					this.owner.finish();
				return;
			}

			// For "054", result 1 toasts success and closes the screen, 2 and 3 show failure
			// toasts, and any other value does nothing.
			if ((type.equals("054")) && ("1".equals(retinfo[2]))) {
				AppUtils.showToast(this.owner.context, "登录成功!");
				this.owner.finish();
				return;

			} else if ((type.equals("054")) && ("2".equals(retinfo[2]))) {
				AppUtils.showToast(this.owner.context, "登录失败!");
				return;
			} else if ((type.equals("054")) && ("3".equals(retinfo[2]))) {
				AppUtils.showToast(this.owner.context, "帐号已停用!");
				return;
			}
		} catch (Exception e) {
			AppUtils.dismissProgressDialog();
		}
	}
}
