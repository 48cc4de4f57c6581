package com.mirorix.dyyule.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mirorix.dyyule.util.AppUtils;

final class JokeDetailRefreshListener implements PullToRefreshBase.f {
	final JokeDetialActivity owner;

	JokeDetailRefreshListener(JokeDetialActivity paramJokeDetialActivity) {
		this.owner = paramJokeDetialActivity;
	}

	public void a(PullToRefreshBase paramPullToRefreshBase) {
		AppUtils.refreshListLater(this.owner.listView);
	}

	public void b(PullToRefreshBase paramPullToRefreshBase) {
		this.owner.loadMore();
	}
}
