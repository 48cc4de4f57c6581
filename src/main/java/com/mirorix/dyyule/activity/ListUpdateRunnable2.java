/*
 * Applies one split server reply to the activity of an AppDetailsHandler: parseDetail stores it,
 * updateViews and the adapter redraw from it, and the progress bar is hidden last.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class ListUpdateRunnable2 implements Runnable {

    final AppDetailsHandler handler;
    private final String[] data;

    ListUpdateRunnable2(final AppDetailsHandler handler, final String[] data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        this.handler.activity.parseDetail(this.data);
        this.handler.activity.updateViews();
        this.handler.activity.adapter.notifyDataSetChanged();
        this.handler.activity.progressBar.setVisibility(View.GONE);
    }
}
