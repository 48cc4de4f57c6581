/*
 * Handles the reply to a password request. A message with what 255 posts a network-error runnable;
 * what 0 splits "data" on "#". For status "600" and type "004" it closes the progress dialog. A
 * "1" in field 2 shows a toast saying the new password went to the mailbox and finishes the
 * activity; any other value shows a wrong-email toast.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.util.AppUtils;

class GetPswHandler extends Handler {
	final GetPswActivity activity;
	GetPswHandler(GetPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 255:
				activity.handler.post(new GetPswNetworkErrorRunnable(this));
				break;
			case 0: {
				Bundle b = msg.getData();

				final String data = b.getString("data");

				final String type = b.getString("type");

				if (data == null || "".equals(data)) {
					AppUtils.hideProgressLater(activity.context,
							activity.handler, null);
					break;
				}

				String[] retinfo = data.split("#");
				if ("600".equals(retinfo[1])) {
					if (type.equals("004")) {
						AppUtils.dismissProgressDialog();
						if ("1".equals(retinfo[2])) {
							AppUtils.showToast(activity, "新密码已发送到您的邮箱，请查收修改您的密码！");
							// This finishes the static GetPswActivity.activity field, not the
							// handler's own activity reference.
							GetPswActivity.activity.finish();
						} else {
							AppUtils.showToast(activity, "提交的邮箱错误，请确认是否为注册邮箱！");
						}

					}
				} else {
					Log.e("test", "getdata state error");
				}

				break;
			}
		}
	}
}
