/*
 * Routes pull-to-refresh gestures on the joke list. Pulling down requests the newest jokes as page
 * 0; pulling up loads the next page or reports that there is none.
 */
package com.mirorix.dyyule.data;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JokeRefreshListener implements PullToRefreshBase.OnRefreshListener2{
	final JokeFragment jokeFragment;
	
	JokeRefreshListener(JokeFragment fragment){
		this.jokeFragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		jokeFragment.loadLatest();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		jokeFragment.loadMore();
	}
	
}
