/*
 * Runs on the task screen's handler and passes the split reply fields to the activity's loadTasks
 * method.
 */
package com.mirorix.dyyule.activity;

class EveryDayTaskAppendRunnable implements Runnable {

	final EveryDayTaskHandler handler;
	private final String[] parts;
	EveryDayTaskAppendRunnable(EveryDayTaskHandler handler, String[] parts) {
		this.handler = handler;
		this.parts = parts;
	}

	@Override
	public void run() {
		handler.activity.loadTasks(parts);
	}
}
