/*
 * When the menu finishes opening, it calls refreshMenu, but only while MyApp.state reports a
 * logged-in user.
 */
package com.mirorix.dyyule.view;

import com.mirorix.dyyule.app.MyApp;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuOpenListener implements SlidingMenu.OnOpenedListener {
	final UserMenuHelper helper;

	MenuOpenListener(UserMenuHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onOpened() {
		if (MyApp.state.isLoggedIn()) {
			helper.refreshMenu();
		}
	}
}
