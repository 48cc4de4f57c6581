/*
 * Pull-to-refresh listener for the details list. Pulling down only calls refreshListLater. Pulling
 * up loads more comments on the comment tab and otherwise also only calls refreshListLater.
 */
package com.mirorix.dyyule.activity;

import android.widget.ListView;

import com.mirorix.dyyule.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DetailsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{   
	final ChallengeDetailsActivity activity;
	DetailsRefreshListener(ChallengeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		AppUtils.refreshListLater(activity.refreshList);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) 
	{   //评论页时加载更多评论
		// commentFlag is the static value CommentTabCheckListener sets, and 1 means the comment
		// tab is selected.
		if(ChallengeDetailsActivity.commentFlag == 1)
			activity.loadMoreComments();
		else
			AppUtils.refreshListLater(activity.refreshList);
	}
}
