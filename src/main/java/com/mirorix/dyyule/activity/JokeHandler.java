/*
 * Handles list replies for the joke screen. For type "012" with status "600", it calls
 * handleResult with the fields directly inside handleMessage, then posts a runnable that hides the
 * progress bar and refreshes the list. Empty data or any other status schedules hideProgressLater
 * with the progress bar instead.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.util.AppUtils;

class JokeHandler extends Handler {
	final JokeActivity activity;

	JokeHandler(JokeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		try {
			switch (msg.what) {
				case 0: {
					Bundle b = msg.getData();

					final String data = b.getString("data");

					final String type = b.getString("type");

					if (data == null || "".equals(data)) {
						AppUtils.hideProgressLater(activity.context,
								activity.handler, activity.progressBar);
						break;

					}

					final String[] retinfo = data.split("#");

					if ("600".equals(retinfo[1])) {
						if (type.equals("012")) {
							activity.handleResult(retinfo);
							activity.handler.post(new JokeRefreshRunnable(this));
						}
					} else {
						AppUtils.hideProgressLater(activity.context, activity.handler, activity.progressBar);
						Log.e("test", "getdata state error");
					}

					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
