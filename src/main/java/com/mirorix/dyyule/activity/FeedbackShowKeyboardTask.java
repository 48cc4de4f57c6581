/*
 * Timer task that gets the input method service from the feedback editor's context and asks it to
 * show the soft keyboard for that editor.
 */
package com.mirorix.dyyule.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class FeedbackShowKeyboardTask extends TimerTask {

	final FeeBackActivity activity;
	FeedbackShowKeyboardTask(FeeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.feedbackEdit
				.getContext().getSystemService(
						android.content.Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.feedbackEdit, 0);
	}
}
