/*
 * Routes pull-to-refresh gestures on the picture list. Pulling down requests the newest pictures
 * as page 0; pulling up loads the next page or reports that there is none.
 */
package com.mirorix.dyyule.data;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PictureRefreshListener implements PullToRefreshBase.OnRefreshListener2{
	final PictureFragment pictureFragment;
	
	PictureRefreshListener(PictureFragment fragment){
		this.pictureFragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		pictureFragment.loadLatest();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		pictureFragment.loadMore();
	}
}
