package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.adapter.CollectListAdapter;

/**
 * Posted to apply one batch of collect items; the adapter is created on the first batch, and later
 * batches only mutate items and notify it.
 */
class CollectUpdateRunnable implements Runnable {

    final MyCollectActivity activity;
    private final int atTop;
    private final String[] items;

    CollectUpdateRunnable(final MyCollectActivity activity, final int atTop, final String[] items) {
        this.activity = activity;
        this.atTop = atTop;
        this.items = items;
    }

    @Override
    public void run() {
        // 0 inserts the parsed items at the head of the list, anything else appends them
        if (this.atTop == 0) {
            this.activity.items.addAll(0, this.activity.parseCollects(this.items));
        } else {
            this.activity.items.addAll(this.activity.parseCollects(this.items));
        }

        // No adapter yet means this is the first batch, so the list is bound here; afterwards the
        // same list object is refreshed in place.
        if (this.activity.listView.getAdapter() == null) {
            this.activity.adapter = new CollectListAdapter(this.activity.context, this.activity.items);
            this.activity.listView.setAdapter(this.activity.adapter);
        } else {
            this.activity.adapter.notifyDataSetChanged();
        }

    }
}
