/*
 * Handles server replies for QualificationActivity delivered as what-0 messages with "data" and
 * "type" bundle strings. A "055" reply whose items[2] is "1" sends command 044, starts the game on
 * ChallengeFragment.instance and closes the activity; any other value keeps the activity open and
 * shows a toast. Exceptions are swallowed silently, so a malformed reply just does nothing
 * further.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.data.ChallengeFragment;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

class QualificationHandler extends Handler {

    final QualificationActivity activity;

    QualificationHandler(final QualificationActivity activity) {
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
                        AppUtils.hideProgressLater(activity, activity.handler, null);
                        return;
                    }
                    final String items[] = data.split("#");
                    if (!"600".equals(items[1])) {
                        // The dialog opened before sending the request is dismissed here too, so a
                        // status other than "600" does not leave it showing.
                        AppUtils.dismissProgressDialog();
                        Log.e("test", "getdata state error");
                        return;
                    }
                    if (type.equals("055")) {
                        AppUtils.dismissProgressDialog();
                        if ("1".equals(items[2])) {
                            GameServerClient.sendCommand044();
                            ChallengeFragment.instance.startGame();
                            activity.finish();
                        } else {
                            // Any items[2] other than "1" lands here, with the dialog already
                            // closed above.
                            AppUtils.showToast(activity, "欧币不足，完成每成日任务可以获得。");
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (final Exception exception) {
        }
    }
}
