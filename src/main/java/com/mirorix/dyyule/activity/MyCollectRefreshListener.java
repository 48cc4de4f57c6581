/*
 * Pull-to-refresh listener for the collection list; every refresh gesture calls the activity's
 * loadMore.
 */
package com.mirorix.dyyule.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MyCollectRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final MyCollectActivity owner;

	MyCollectRefreshListener(MyCollectActivity activity) {
		owner = activity;
	}

	public void onRefresh(PullToRefreshBase refreshView) {
		owner.loadMore();
	}
}
