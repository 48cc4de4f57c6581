/*
 * Shows a progress dialog, then sends the feedback text with command 046 after removing every "#"
 * and "&"; the handlers in this package split replies on "#".
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

class FeedbackSubmitListener implements View.OnClickListener {
	final FeeBackActivity activity;
	FeedbackSubmitListener(FeeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.showProgressDialog(activity.context);
		GameServerClient.sendCommand046(activity.feedbackEdit.getText()
				.toString().replace("#", "").replace("&", ""));
	}
}
