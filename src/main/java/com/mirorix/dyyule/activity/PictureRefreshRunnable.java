/*
 * Posted for a "011" reply: passes the split reply to the activity's updateHotList, hides the
 * progress bar and hands the pull list to AppUtils.refreshListLater, mirroring the "010" path.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.util.AppUtils;

class PictureRefreshRunnable implements Runnable {
    final PictureDetailHandler handler;
    private final String[] data;

    PictureRefreshRunnable(final PictureDetailHandler handler, final String[] data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        this.handler.activity.updateHotList(this.data);
        this.handler.activity.progressBar.setVisibility(View.GONE);
        AppUtils.refreshListLater(this.handler.activity.pullListView);
    }
}
