/*
 * Click listener that calls finish on the activity field held by the feedback activity.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {
	final FeeBackActivity activity;
	FeedbackCloseListener(FeeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.finish();
	}
}
