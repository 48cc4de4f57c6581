package com.mirorix.dyyule.activity;

final class MainStatusRunnable implements Runnable {
	private final String[] parts;
	final MainHandler owner;

	MainStatusRunnable(MainHandler paramMainHandler, String[] paramArrayOfString) {
		this.owner = paramMainHandler;
		this.parts = paramArrayOfString;
	}

	public void run() {
		this.owner.owner.handleLessonResult(this.parts);
	}
}
