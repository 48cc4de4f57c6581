package com.mirorix.dyyule.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mirorix.dyyule.util.AppUtils;

final class JokeDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final JokeDetialActivity owner;

	JokeDetailRefreshListener(JokeDetialActivity paramJokeDetialActivity) {
		this.owner = paramJokeDetialActivity;
	}

	public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		AppUtils.refreshListLater(this.owner.listView);
	}

	public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		this.owner.loadMore();
	}
}
