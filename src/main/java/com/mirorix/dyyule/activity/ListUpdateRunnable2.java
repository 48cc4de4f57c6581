package com.mirorix.dyyule.activity;

import android.view.View;

class ListUpdateRunnable2 implements Runnable {

    final AppDetailsHandler holder;
    private final String[] data;

    ListUpdateRunnable2(final AppDetailsHandler holder, final String[] data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void run() {
        // The data is parsed before the views and adapter refresh, and the loading view hides only
        // after all three have run.
        this.holder.activity.parseDetail(this.data);
        this.holder.activity.updateViews();
        this.holder.activity.adapter.notifyDataSetChanged();
        this.holder.activity.progressBar.setVisibility(View.GONE);
    }
}
