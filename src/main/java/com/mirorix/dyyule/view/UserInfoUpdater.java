/*
 * Runnable that MenuHandler posts for 044 replies; on the handler's thread it passes the split
 * reply to updateUserInfo.
 */
package com.mirorix.dyyule.view;

class UserInfoUpdater implements Runnable {
	private final String[] data;
	final MenuHandler handler;

	UserInfoUpdater(final MenuHandler handler, final String[] userdata) {
		this.handler = handler;
		data = userdata;
	}

	@Override
	public void run() {
		handler.helper.updateUserInfo(data);
	}
}
