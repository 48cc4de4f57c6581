/*
 * Posted to the comment activity's handler on failure; hides that activity's progress bar and
 * shows a toast saying the comment failed.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.util.AppUtils;

class CommentFailRunnable implements Runnable {

	final CommentHandler handler;
	CommentFailRunnable(CommentHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.progressBar.setVisibility(View.GONE);
		AppUtils.showToast(handler.activity, "评论发表失败！");
	}
}
