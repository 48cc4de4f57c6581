/*
 * Closes the challenge record screen through its activity field when the back view is clicked.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class RecordBackListener implements View.OnClickListener {

	final ChallengeRecordActivity activity;
	RecordBackListener(ChallengeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.finish();
	}

}
