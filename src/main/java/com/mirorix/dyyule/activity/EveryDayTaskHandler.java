/*
 * Handles server replies for the task list. A message with what 255 posts a network-error
 * runnable; what 0 splits the bundle's "data" string on "#". When field 1 is "600", type "051"
 * closes the progress dialog, posts an update runnable with the fields and sends command 044,
 * while type "049" posts the fields to be loaded. Empty data schedules hideProgressLater without a
 * progress bar, and other statuses are only logged.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

class EveryDayTaskHandler extends Handler {

	final EveryDayTaskActivity activity;
	EveryDayTaskHandler(EveryDayTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		try {
			switch (msg.what) {
				case 255:
					activity.handler.post(new EveryDayTaskNetworkErrorRunnable(this));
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

					final String[] retinfo = data.split("#");
					if ("600".equals(retinfo[1])) {

						if (type.equals("051")) {
							AppUtils.dismissProgressDialog();
							activity.handler.post(new EveryDayTaskUpdateRunnable(this, retinfo));
							GameServerClient.sendCommand044();
						} else if (type.equals("049")) {
							activity.handler.post(new EveryDayTaskAppendRunnable(this, retinfo));
						}
					} else {
						Log.e("test", "getdata state error");
					}

					break;
				}
			}
		} catch (Exception e) {
		}
	}
}
