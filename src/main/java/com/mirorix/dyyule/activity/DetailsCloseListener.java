/*
 * Closes the challenge details screen when its attached view is clicked.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class DetailsCloseListener implements View.OnClickListener {

	final ChallengeDetailsActivity activity;
	DetailsCloseListener(ChallengeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.finish();
	}
}
