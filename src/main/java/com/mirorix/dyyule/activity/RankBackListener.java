/*
 * Closes the challenge rank screen when its back view is clicked.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class RankBackListener implements View.OnClickListener {


	final ChallengeRankActivity activity;
	RankBackListener(ChallengeRankActivity activity) {
		this.activity = activity;
	}	

	@Override
	public void onClick(View v) {
		activity.finish(); 
	}
}
