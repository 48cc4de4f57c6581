/*
 * Receives messages for the app details screen on the handler's thread. A what of 0 carries a new
 * download state in arg2, which is stored on gameInfo before the views are redrawn; other values
 * are ignored.
 */
package com.mirorix.dyyule.activity;

import android.os.Handler;
import android.os.Message;

class AppDetailsMessageHandler extends Handler
{
    final AppDetailsActivity activity;

    AppDetailsMessageHandler(AppDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
            {
                this.activity.gameInfo.setDownloadState(msg.arg2);
                this.activity.updateViews();
                break;
            }
            default:
                break;
        }
    }
}
