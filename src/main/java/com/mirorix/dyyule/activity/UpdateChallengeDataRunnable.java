/*
 * Applies a challenge detail reply on the handler's thread. The activity parses the '#'-split
 * fields and redraws its views, and then the loading bar is hidden.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class UpdateChallengeDataRunnable implements Runnable
{
    final ChallengeMessageHandler handler;
    private final String[] parts;

    UpdateChallengeDataRunnable(ChallengeMessageHandler handler, String[] parts)
    {
        this.handler = handler;
        this.parts = parts;
    }

    public void run()
    {
        this.handler.activity.parseDetail(this.parts);
        this.handler.activity.refreshViews();
        this.handler.activity.progressBar.setVisibility(View.GONE);
    }
}
