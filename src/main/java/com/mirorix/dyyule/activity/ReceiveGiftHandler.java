/*
 * Turns replies to the gift submission, type "043", into outcomes for ReceiveGiftActivity: success
 * shows a toast, dismisses the dialog and finishes, while empty data, a status other than "600",
 * items[2] other than "1", or a what-255 message all end in showUploadError. Other types are
 * ignored.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mirorix.dyyule.util.AppUtils;

class ReceiveGiftHandler extends Handler {

    final ReceiveGiftActivity activity;

    ReceiveGiftHandler(final ReceiveGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                final Bundle b = msg.getData();
                final String data = b.getString("data");
                final String type = b.getString("type");
                if (data == null || "".equals(data)) {
                    if (type.equals("043"))
                        activity.showUploadError();
                } else {

                    final String items[] = data.split("#");
                    // Example: "a#600#1" of type "043" passes and succeeds; "a#500#1" of type
                    // "043" fails here; any non-"043" type passes this check but matches nothing
                    // below.
                    if ("600".equals(items[1]) || !type.equals("043")) {
                        if (type.equals("043")) {
                            if (items[2].equals("1")) {
                                AppUtils.showToast(activity, "信息已提交成功，请保通信畅通！");
                                AppUtils.dismissProgressDialog();
                                activity.finish();
                            } else {
                                activity.showUploadError();
                            }
                        }
                    } else {
                        activity.showUploadError();
                    }
                }
                break;
            case 255:
                activity.handler.post(new ReceiveGiftRetryRunnable(this));
                break;
        }
    }
}
