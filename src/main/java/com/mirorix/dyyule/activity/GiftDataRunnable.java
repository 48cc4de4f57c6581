/*
 * Runs on the gift screen's handler with a split 036 reply. It fills the gift views, then hides
 * the progress bar once the data is shown.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class GiftDataRunnable implements Runnable {
    final GiftHandler handler;
    private final String[] data;
    GiftDataRunnable(GiftHandler handler, String[] data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
	public void run() {
		handler.gift.populateGift(data);
		handler.gift.progressBar.setVisibility(View.GONE);
	}
}
