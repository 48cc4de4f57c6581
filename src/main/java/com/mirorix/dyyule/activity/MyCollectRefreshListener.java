package com.mirorix.dyyule.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MyCollectRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final MyCollectActivity owner;

	MyCollectRefreshListener(MyCollectActivity mycollectactivity) {
		owner = mycollectactivity;
	}

	public void onRefresh(PullToRefreshBase pulltorefreshbase) {
		owner.loadMore();
	}
}
