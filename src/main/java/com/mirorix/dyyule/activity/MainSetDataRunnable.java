package com.mirorix.dyyule.activity;

final class MainSetDataRunnable implements Runnable {
	private final String[] parts;
	final MainHandler owner;

	MainSetDataRunnable(MainHandler paramMainHandler, String[] paramArrayOfString) {
		this.owner = paramMainHandler;
		this.parts = paramArrayOfString;
	}

	public void run() {
		this.owner.owner.loadLessons(this.parts);
	}
}
