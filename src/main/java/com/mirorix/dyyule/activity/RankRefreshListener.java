/*
 * Pull-to-refresh listener for the rank list. Pulling down only calls refreshListLater. Pulling up
 * asks the server for the previous period's ranking with command 042, whose reply RankHandler
 * routes to RankFinishRunnable.
 */
package com.mirorix.dyyule.activity;

import android.widget.ListView;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{

	final ChallengeRankActivity activity;
	RankRefreshListener(ChallengeRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		AppUtils.refreshListLater(activity.pullRefreshList);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		//还有前一期时请求前一期的排名
		if((activity.period) > 1)
		{
			// With period 3 the request is for period 2. At period 1 or below, no request is sent
			// and the list is only refreshed. activity.period itself is not changed here.
			GameServerClient.sendCommand042(activity.gameId, activity.period -1);
		}
		else
			AppUtils.refreshListLater(activity.pullRefreshList);
	}
}
