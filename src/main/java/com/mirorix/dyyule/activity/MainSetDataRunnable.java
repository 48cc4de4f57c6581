/*
 * Posted by MainHandler for "049" replies; it passes the split fields to loadTasks on the
 * handler's thread.
 */
package com.mirorix.dyyule.activity;

final class MainSetDataRunnable implements Runnable {
	private final String[] parts;
	final MainHandler owner;

	MainSetDataRunnable(MainHandler handler, String[] parts) {
		this.owner = handler;
		this.parts = parts;
	}

	public void run() {
		this.owner.owner.loadTasks(this.parts);
	}
}
