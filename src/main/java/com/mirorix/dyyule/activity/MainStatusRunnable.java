/*
 * Posted by MainHandler for "050" replies; it passes the split fields to handleTaskResult on the
 * handler's thread.
 */
package com.mirorix.dyyule.activity;

final class MainStatusRunnable implements Runnable {
	private final String[] parts;
	final MainHandler owner;

	MainStatusRunnable(MainHandler handler, String[] parts) {
		this.owner = handler;
		this.parts = parts;
	}

	public void run() {
		this.owner.owner.handleTaskResult(this.parts);
	}
}
