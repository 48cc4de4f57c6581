/*
 * Hides the joke tab's progress bar and ends the pull-to-refresh animation; it is posted after
 * each 012 reply and after any handling error.
 */
package com.mirorix.dyyule.data;

import android.view.View;

class JokeRefreshDone implements Runnable{
	final JokeHandler handler;
	
	JokeRefreshDone(JokeHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.jokeFragment.progressBar.setVisibility(View.GONE);
		handler.jokeFragment.refreshView.onRefreshComplete();
	}
}
