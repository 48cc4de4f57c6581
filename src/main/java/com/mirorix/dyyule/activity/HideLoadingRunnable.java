/*
 * Posted after comments load to hide the challenge screen's loading bar on the handler's thread.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class HideLoadingRunnable implements Runnable
{
    final ChallengeMessageHandler handler;

    HideLoadingRunnable(ChallengeMessageHandler handler)
    {
        this.handler = handler;
    }

    public void run()
    {
        this.handler.activity.progressBar.setVisibility(View.GONE);
    }
}
