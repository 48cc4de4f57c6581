/*
 * Keeps the list it was built with and, when run, calls its onRefreshComplete; run makes no null
 * check, so the list must be set.
 */
package com.mirorix.dyyule.util;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Ends the pull-to-refresh state of a list; posted by AppUtils.refreshListLater so it runs after
 * the refresh callback that asked for it.
 */
class RefreshCompleteRunnable implements Runnable {
	final PullToRefreshBase<?> list;

	RefreshCompleteRunnable(PullToRefreshBase<?> list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.onRefreshComplete();
	}
}
