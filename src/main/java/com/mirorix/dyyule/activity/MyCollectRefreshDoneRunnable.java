/*
 * Posted after a "026" list reply; it hides the progress bar and tells the pull-to-refresh list
 * that refreshing has finished.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

final class MyCollectRefreshDoneRunnable implements Runnable {
	final MyCollectHandler owner;

	MyCollectRefreshDoneRunnable(MyCollectHandler handler) {
		owner = handler;
	}

	public void run() {
		owner.owner.progressBar.setVisibility(View.GONE);
		owner.owner.pullRefreshListView.onRefreshComplete();
	}
}
