/*
 * Pull-to-refresh listener: pulling down calls the activity's loadLatest, and pulling up calls
 * loadMore; neither call uses the view passed in.
 */
package com.mirorix.dyyule.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JokeRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final JokeActivity activity;
	JokeRefreshListener(JokeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.loadLatest();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.loadMore();
	}
}
