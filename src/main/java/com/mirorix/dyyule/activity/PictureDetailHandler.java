/*
 * Receives server replies for PictureDetialActivity as what-0 messages whose bundle carries a
 * "data" string and a "type" code. The data is split on "#", items[1] must be "600", and the type
 * then routes it: "010" and "011" go to PictureLoadRunnable and PictureRefreshRunnable posted on
 * the activity's handler, while "024" updates the favorite state and posts FavorIconUpdater2. Any
 * exception, such as a too-short items array or a null type, is caught and printed.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.util.AppUtils;

class PictureDetailHandler extends Handler {

    final PictureDetialActivity activity;

    PictureDetailHandler(final PictureDetialActivity activity) {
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

                    // An empty reply only passes the progress bar to AppUtils.hideProgressLater
                    // and stops.
                    if (data == null || "".equals(data)) {
                        AppUtils.hideProgressLater(activity.context, activity.handler, activity.progressBar);
                        return;
                    }
                    final String items[] = data.split("#");
                    if (!"600".equals(items[1])) {
                        Log.e("test", "getdata state error");
                        return;
                    }
                    if (type.equals("010")) {
                        activity.handler.post(new PictureLoadRunnable(this, items));
                    } else if (type.equals("011")) {
                        activity.handler.post(new PictureRefreshRunnable(this, items));
                    } else if (type.equals("024")) {
                        AppUtils.dismissProgressDialog();
                        // Example: "a#600#1#42#1" for detail id 42 gives items[2]="1",
                        // items[3]="42", items[4]="1", so the state becomes "1"; a different id
                        // skips the update but still redraws the icon.
                        if (items[2].equals("1")) {
                            if (activity.detail.getId().equals(items[3])) {
                                if (items[4].equals("1")) {
                                    AppUtils.showToast(activity.context, "收藏成功");
                                    activity.detail.setCollectState("1");
                                } else {
                                    AppUtils.showToast(activity.context, "取消收藏成功");
                                    activity.detail.setCollectState("0");
                                }
                            }
                            activity.handler.post(new FavorIconUpdater2(this));
                        } else {
                            AppUtils.showToast(activity.context, "操作失败!");
                        }

                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
