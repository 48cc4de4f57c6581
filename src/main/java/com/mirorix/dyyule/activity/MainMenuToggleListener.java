package com.mirorix.dyyule.activity;

import android.view.View;

final class MainMenuToggleListener implements View.OnClickListener {
	final MainActivity owner;

	MainMenuToggleListener(MainActivity paramMainActivity) {
		this.owner = paramMainActivity;
	}

	public void onClick(View paramView) {
		if (this.owner.slidingMenu.isMenuShowing()) {
			this.owner.slidingMenu.showContent();
			return;
		}
		this.owner.slidingMenu.showMenu();
	}
}
