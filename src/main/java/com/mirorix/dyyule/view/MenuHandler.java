/*
 * Decodes messages from GameServerClient, which gets this handler in the UserMenuHelper
 * constructor. It posts UI tasks back through helper.handler, which is this same object. Message 0
 * carries "data" and "type" in its Bundle, and message 255 posts NetworkErrorTask. Exceptions
 * thrown while decoding are caught and dropped.
 */
package com.mirorix.dyyule.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.util.AppUtils;

class MenuHandler extends Handler {
	final UserMenuHelper helper;

	MenuHandler(final UserMenuHelper helper) {
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 0:
				Bundle bundle = msg.getData();
				String data = bundle.getString("data");
				String type = bundle.getString("type");
				if (data == null || "".equals(data)) {
					AppUtils.hideProgressLater(helper.activity, helper.handler,
							null);
				} else {
					// Example: data "x#600#1#a&Tom&img" with type "002" splits into four fields
					// and goes to LoginInfoUpdater. If field 1 is not "600", only an error is
					// logged.
					String[] userdata = data.split("#");
					if (!"600".equals(userdata[1])) {
						Log.e("test", "getdata state error");
					} else if (type.equals("044")) {
						helper.handler.post(new UserInfoUpdater(this, userdata));
					} else if (type.equals("002") || type.equals("001")) {
						helper.handler.post(new LoginInfoUpdater(this, userdata));
					}
				}
				break;
			case 255:
				helper.handler.post(new NetworkErrorTask(this));
				break;
			}
		} catch (Exception exception) {
		}
	}
}
