package com.mirorix.dyyule.activity;

import android.view.ViewTreeObserver;

final class MainPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final MainActivity owner;

	MainPreDrawListener(MainActivity paramMainActivity) {
		this.owner = paramMainActivity;
	}

	public boolean onPreDraw() {
		this.owner.reserved();
		return true;
	}
}
