/*
 * Toggles the main sliding menu on click: if the menu is showing, the content is brought back,
 * otherwise the menu opens.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

final class MainMenuToggleListener implements View.OnClickListener {
	final MainActivity owner;

	MainMenuToggleListener(MainActivity activity) {
		this.owner = activity;
	}

	public void onClick(View v) {
		if (this.owner.slidingMenu.isMenuShowing()) {
			this.owner.slidingMenu.showContent();
			return;
		}
		this.owner.slidingMenu.showMenu();
	}
}
