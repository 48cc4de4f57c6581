/*
 * Runs after a network failure on the challenge screen. It hides the loading bar and the progress
 * dialog, shows a connection-failed toast, and ends the pull-to-refresh so the list can be pulled
 * again.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.util.AppUtils;

class NetworkErrorRunnable implements Runnable
{
    final ChallengeMessageHandler handler;

    NetworkErrorRunnable(ChallengeMessageHandler handler)
    {
        this.handler = handler;
    }

    public void run()
    {
        this.handler.activity.progressBar.setVisibility(View.GONE);
        AppUtils.dismissProgressDialog();
        AppUtils.showToast(this.handler.activity, "网络连接失败！");
        this.handler.activity.progressBar.setVisibility(View.GONE);
        AppUtils.refreshListLater(this.handler.activity.refreshList);
    }
}
