/*
 * Handles pull gestures on the details list. Pulling down loads nothing and only ends the refresh
 * state. Pulling up loads the next page of comments or ranks, depending on the tab commentFlag
 * selects. On the introduction tab (flag 0) it only ends the refresh.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听
 */
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final AppDetailsActivity activity;

    CommentRefreshListener(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        AppUtils.refreshListLater(this.activity.refreshList);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (AppDetailsActivity.commentFlag == 1) {
            this.activity.loadMoreComments();
            return;
        }
        if (AppDetailsActivity.commentFlag == 2) {
            this.activity.loadMoreRanks();
            return;
        }

        AppUtils.refreshListLater(this.activity.refreshList);
    }
}
