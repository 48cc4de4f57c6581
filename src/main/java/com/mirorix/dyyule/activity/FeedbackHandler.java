/*
 * Routes server replies for the feedback screen. A message with what 255 posts a network-error
 * runnable. For what 0 it splits "data" on "#" and, when field 1 is "600", posts a load runnable
 * for type "045" or a submit-result runnable for type "046". Empty data schedules
 * hideProgressLater without a progress bar, and other statuses are only logged.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.util.AppUtils;

class FeedbackHandler extends Handler {
	
	final FeeBackActivity activity;
	FeedbackHandler(FeeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		try {
			switch (msg.what) {
				case 255:
					activity.handler.post(new FeedbackNetworkErrorRunnable(this));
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
						if (type.equals("045")) {
							activity.handler.post(new FeedbackLoadRunnable(this, retinfo));
						} else if (type.equals("046")) {
							activity.handler.post(new FeedbackSubmitResultRunnable(this, retinfo));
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
