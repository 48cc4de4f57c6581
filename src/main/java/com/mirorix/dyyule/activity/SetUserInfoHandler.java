/*
 * Handles replies for SetUserInfoActivity. A "003" reply closes the progress dialog first, even
 * when empty; with status "600", items[2] "1" and items[3] "1" it copies the nickname, sex and a
 * non-empty avatar path into MyApp.state, refreshes the user menu and finishes the screen. What
 * 255 posts SetUserInfoNetworkErrorRunnable.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.view.UserMenuHelper;

class SetUserInfoHandler extends Handler {

    final SetUserInfoActivity activity;

    SetUserInfoHandler(final SetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                final Bundle b = msg.getData();
                final String data = b.getString("data");
                final String type = b.getString("type");
                // Dismissing before the empty-data check keeps the dialog from staying open when a
                // "003" reply carries no data.
                if (type.equals("003")) {
                    AppUtils.dismissProgressDialog();
                }
                if (data == null || "".equals(data)) {
                    AppUtils.hideProgressLater(activity.context, activity.handler, null);
                    return;
                }
                final String items[] = data.split("#");
                if (!"600".equals(items[1])) {
                    Log.e("test", "getdata state error");
                    return;
                }
                if (type.equals("003")) {
                    AppUtils.dismissProgressDialog();
                    // Example: "a#600#1#1" shows the success toast, "a#600#1#0" the failure toast,
                    // and items[2] other than "1" shows nothing.
                    if ("1".equals(items[2])) {
                        if ("1".equals(items[3])) {
                            AppUtils.showToast(activity, "信息修改成功！");

                            // An empty avatarPath leaves the stored avatar URL unchanged.
                            if (!activity.avatarPath.equals("")) {
                                MyApp.state.setAvatarUrl(activity.avatarPath);
                            }
                            MyApp.state.setNickname(activity.nickName);
                            MyApp.state.setGender(activity.sex);
                            UserMenuHelper.instance.refreshMenu();

                            SetUserInfoActivity.instance.finish();
                        } else {
                            AppUtils.showToast(activity, "信息修改失败！");
                        }
                    }
                }
                break;
            case 255:
                activity.handler.post(new SetUserInfoNetworkErrorRunnable(this));
                break;
        }
    }
}
