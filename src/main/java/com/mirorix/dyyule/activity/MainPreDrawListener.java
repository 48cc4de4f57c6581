/*
 * Calls the activity's reserved() before every draw pass and returns true, so drawing always
 * proceeds.
 */
package com.mirorix.dyyule.activity;

import android.view.ViewTreeObserver;

final class MainPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final MainActivity owner;

	MainPreDrawListener(MainActivity activity) {
		this.owner = activity;
	}

	public boolean onPreDraw() {
		this.owner.reserved();
		return true;
	}
}
