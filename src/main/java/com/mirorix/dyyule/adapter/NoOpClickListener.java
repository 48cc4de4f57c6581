/*
 * Gives each screenshot page a click listener with an empty handler. Registering it makes the page
 * clickable, so a tap is consumed on the page itself.
 */
package com.mirorix.dyyule.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ScreenshotPagerAdapter adapter;
    NoOpClickListener(ScreenshotPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Clicks on a screenshot are ignored.
	}
}
