/*
 * Listener that createMenu registers for the menu closing; its callback body is empty.
 */
package com.mirorix.dyyule.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuCloseListener implements SlidingMenu.OnClosedListener {
	final UserMenuHelper helper;

	MenuCloseListener(UserMenuHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClosed() {
	}
}
