/*
 * Dispatches server replies for the main screen by each message's "type" code, after checking that
 * the second "#"-separated data field is "600". Login replies ("001", "002", "054") update user
 * info and refresh the user menu if one exists, then request commands 049 and 030. "049" and "050"
 * results are posted to the UI handler as runnables. Any exception is swallowed silently.
 */
package com.mirorix.dyyule.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.view.UserMenuHelper;

class MainHandler extends Handler {
	final MainActivity owner;

	MainHandler(MainActivity activity) {
		owner = activity;
	}

	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 255:
					// Code 255 posts a network error toast, and other non-zero codes fall out of
					// the switch without action.
					owner.handler.post(new MainNetworkErrorRunnable(this));
					return;
				case 0:
					Bundle bundle = msg.getData();
					String data = bundle.getString("data");
					String type = bundle.getString("type");
					if ((data == null) || ("".equals(data))) {
						AppUtils.hideProgressLater(owner.getApplicationContext(), owner.handler, null);
						return;
					}
					String[] parts = data.split("#");
					if (!"600".equals(parts[1])) {
						Log.e("test", "getdata state error");
						return;
					}
					if ((type.equals("002")) || (type.equals("001"))) {
						owner.handleUserInfo(parts);
						// The menu is refreshed only when a UserMenuHelper instance exists, so a
						// login reply before the menu is built just skips this step.
						if (UserMenuHelper.instance != null) {
							UserMenuHelper.instance.refreshMenu();
						}
						GameServerClient.sendCommand049();
						GameServerClient.sendCommand030();
						return;
					} else if (type.equals("049")) {
						owner.handler.post(new MainSetDataRunnable(this, parts));
					} else if (type.equals("050")) {
						// After a "050" result is posted, 049 is requested again, which later
						// produces a fresh MainSetDataRunnable.
						owner.handler.post(new MainStatusRunnable(this, parts));
						GameServerClient.sendCommand049();
						return;
					} else if (type.equals("054")) {
						owner.handleUserLogin(parts);
						if (UserMenuHelper.instance != null) {
							UserMenuHelper.instance.refreshMenu();
						}
						GameServerClient.sendCommand030();
						GameServerClient.sendCommand049();
						return;
					} else if (type.equals("000")) {
						// A "000" reply only records issend=true in the "userinfo" preferences;
						// commit writes them synchronously.
						owner.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("issend", true).commit();
					}
			}
		} catch (Exception e) {
			return;
		}
	}
}
