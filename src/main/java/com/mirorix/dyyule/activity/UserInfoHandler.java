/*
 * Message handler for the user info screen; every message falls to the default branch and is
 * ignored.
 */
package com.mirorix.dyyule.activity;

import android.os.Handler;
import android.os.Message;

class UserInfoHandler extends Handler
{
    final UserInfoActivity activity;

    UserInfoHandler(UserInfoActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            default:
                return;
        }
    }
}
