/*
 * Hides the picture tab's progress bar and ends the pull-to-refresh animation after a 009 reply or
 * a handling error.
 */
package com.mirorix.dyyule.data;

import android.view.View;

class PictureRefreshDone implements Runnable {
	final PictureHandler handler;
	
	PictureRefreshDone(PictureHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.pictureFragment.progressBar.setVisibility(View.GONE);
		handler.pictureFragment.refreshView.onRefreshComplete();
	}
}
