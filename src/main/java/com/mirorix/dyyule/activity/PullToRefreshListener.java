/*
 * Turns every pull-to-refresh gesture on the attached list into a loadMore call on
 * PictureDetialActivity; the refreshView argument is not looked at.
 */
package com.mirorix.dyyule.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final PictureDetialActivity activity;

    PullToRefreshListener(final PictureDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final PullToRefreshBase refreshView) {
        this.activity.loadMore();
    }
}
