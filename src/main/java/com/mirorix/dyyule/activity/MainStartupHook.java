/*
 * Registers a MainPreDrawListener for the given activity on the top-bar title's view-tree
 * observer, and does this as soon as the object is constructed.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.R;

/**
 * Hooks the main screen's pre-draw pass to the activity (MainPreDrawListener) on the top bar's
 * title.
 */
class MainStartupHook {

	MainStartupHook(MainActivity activity) {
		activity.findViewById(R.id.topbar_textview).getViewTreeObserver()
				.addOnPreDrawListener(new MainPreDrawListener(activity));
	}
}
