/*
 * Carries one command's base URL, code and arguments, captured when it was queued, and sends them
 * when the worker runs it.
 */
package com.mirorix.dyyule.server;

/**
 * One command waiting for the worker of GameServerClient.
 */
class CommandRunnable implements Runnable {
	private final String base;
	private final String code;
	private final Object[] args;

	CommandRunnable(String base, String code, Object[] args) {
		this.base = base;
		this.code = code;
		this.args = args;
	}

	public void run() {
		GameServerClient.post(base, code, args);
	}
}
