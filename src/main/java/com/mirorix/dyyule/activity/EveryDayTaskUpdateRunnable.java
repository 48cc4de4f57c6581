/*
 * Passes the reply fields to onTaskSubmitted, then tells the task adapter to redraw so the list
 * reflects what that call changed.
 */
package com.mirorix.dyyule.activity;

class EveryDayTaskUpdateRunnable implements Runnable {

	final EveryDayTaskHandler handler;
	private final String[] parts;

	EveryDayTaskUpdateRunnable(EveryDayTaskHandler handler, String[] parts) {
		this.handler = handler;
		this.parts = parts;
	}

	@Override
	public void run() {
		handler.activity.onTaskSubmitted(parts);
		handler.activity.adapter.notifyDataSetChanged();
	}
}
