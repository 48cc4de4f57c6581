/*
 * Pull-to-refresh handler for the game-center list. Pulling down only schedules a list refresh;
 * pulling up loads the next page of whichever list is shown.
 */
package com.mirorix.dyyule.data;

import com.mirorix.dyyule.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	
	final GameCenterFragment owner;
	
	PullRefreshListener(GameCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		AppUtils.refreshListLater(owner.listView);
	}

	// 按当前页加载更多
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// List 0 loads more games; the H5 list loads more H5 games.
		if(GameCenterFragment.shownList==0)
			owner.loadMoreGames();
		else
			owner.loadMoreH5Games();
	}

}
