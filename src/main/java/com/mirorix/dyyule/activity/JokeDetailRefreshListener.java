/*
 * Pull-to-refresh callbacks for the joke detail list. Pulling down only calls refreshListLater on
 * the list and sends no request, while pulling up calls the activity's loadMore.
 */
package com.mirorix.dyyule.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mirorix.dyyule.util.AppUtils;

final class JokeDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final JokeDetialActivity owner;

	JokeDetailRefreshListener(JokeDetialActivity activity) {
		this.owner = activity;
	}

	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		AppUtils.refreshListLater(this.owner.listView);
	}

	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		this.owner.loadMore();
	}
}
