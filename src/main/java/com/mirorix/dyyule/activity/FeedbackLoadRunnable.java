/*
 * Loads the reply fields into the feedback list, refreshes the adapter and scrolls to the last
 * row.
 */
package com.mirorix.dyyule.activity;

class FeedbackLoadRunnable implements Runnable {

	final FeedbackHandler handler;
	private final String[] parts;

	FeedbackLoadRunnable(FeedbackHandler handler, String[] parts) {
		this.handler = handler;
		this.parts = parts;
	}

	@Override
	public void run() {
		handler.activity.loadItems(parts);
		handler.activity.adapter.notifyDataSetChanged();
		// The last row is at the count minus one; for example, five items select row 4.
		handler.activity.listView.setSelection(handler.activity.adapter.getCount() - 1);
	}
}
