/*
 * Appends a batch of rank entries to the details screen's ranks list. It redraws only when
 * commentFlag is 2, so the rank tab is showing, and always ends the pull-to-refresh.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

import java.util.ArrayList;

class AddRankRunnable implements Runnable {
	final AppDetailsActivity activity;
	private final ArrayList rankList;

	AddRankRunnable(AppDetailsActivity activity, ArrayList rankList) {
		this.activity = activity;
		this.rankList = rankList;
	}

	public void run() {
		activity.ranks.addAll(this.rankList);
		if (AppDetailsActivity.commentFlag == 2) {
			activity.adapter.notifyDataSetChanged();
		}
		AppUtils.refreshListLater(activity.refreshList);
	}
}
