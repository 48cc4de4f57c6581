/*
 * Handles replies for RegisterActivity: a what-0 message with non-empty data, items[1] "600" and
 * type "001" posts RegisterResultRunnable with the split items, and what 255 posts
 * RegisterNetworkErrorRunnable. Empty data passes the application context to hideProgressLater.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.util.AppUtils;

class RegisterHandler extends Handler {

    final RegisterActivity activity;

    RegisterHandler(final RegisterActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(final Message msg) {
        try {

            switch (msg.what) {
                case 0:
                    final Bundle b = msg.getData();
                    final String data = b.getString("data");
                    final String type = b.getString("type");
                    if (data == null || "".equals(data)) {
                        AppUtils.hideProgressLater(activity.getApplicationContext(), activity.handler, null);
                        return;
                    }
                    final String items[] = data.split("#");
                    if (!"600".equals(items[1])) {
                        Log.e("test", "getdata state error");
                        return;
                    }
                    // Example: data "a#600#1" of type "001" splits to three items and reaches
                    // handleRegisterResult; other types are dropped, and exceptions are swallowed
                    // without logging.
                    if (type.equals("001")) {
                        activity.handler.post(new RegisterResultRunnable(this, items));
                    }
                    break;
                case 255:
                    activity.handler.post(new RegisterNetworkErrorRunnable(this));
                    break;
            }
        } catch (final Exception exception) {
        }
    }
}
