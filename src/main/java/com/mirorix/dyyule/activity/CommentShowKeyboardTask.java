/*
 * Timer task that gets the input method service from the comment editor's context and asks it to
 * show the soft keyboard for that editor.
 */
package com.mirorix.dyyule.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class CommentShowKeyboardTask extends TimerTask {

	final CommentActivity activity;
	CommentShowKeyboardTask(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.commentEdit
				.getContext().getSystemService(
						android.content.Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.commentEdit, 0);
	}
}
