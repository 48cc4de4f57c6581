/*
 * Click listener that closes the comment activity by calling finish on it and does nothing else.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class CommentCloseListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentCloseListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
