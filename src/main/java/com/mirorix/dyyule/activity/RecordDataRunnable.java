/*
 * Runs on the record screen's handler with a split 052 reply. It loads the records, then notifies
 * the adapter so the list redraws.
 */
package com.mirorix.dyyule.activity;

class RecordDataRunnable implements Runnable {
	final RecordHandler handler;
    private final String[] data;

    RecordDataRunnable(RecordHandler handler, String[] data) {
		this.handler = handler;
		this.data = data;
	}

	@Override
	public void run() {
		handler.activity.loadRecords(data);
		handler.activity.adapter.notifyDataSetChanged();
	}
}
