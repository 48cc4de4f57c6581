/*
 * Posted for a "010" reply: appends the split reply as comments through the activity, hides its
 * progress bar and hands the pull list to AppUtils.refreshListLater.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.util.AppUtils;

class PictureLoadRunnable implements Runnable {

    final PictureDetailHandler handler;
    private final String[] data;

    PictureLoadRunnable(final PictureDetailHandler handler, final String[] data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        this.handler.activity.appendComments(this.data);
        this.handler.activity.progressBar.setVisibility(View.GONE);
        AppUtils.refreshListLater(this.handler.activity.pullListView);
    }
}
