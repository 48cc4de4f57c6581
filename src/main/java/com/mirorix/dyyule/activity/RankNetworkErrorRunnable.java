/*
 * Posted by RankHandler on a network error. It hides the rank screen's progress bar and shows a
 * connection failure toast.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.util.AppUtils;

class RankNetworkErrorRunnable implements Runnable {
	final RankHandler handler;
	RankNetworkErrorRunnable(RankHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.progressBar.setVisibility(View.GONE);
		AppUtils.showToast(handler.activity, "网络连接失败！");
		handler.activity.progressBar.setVisibility(View.GONE);
	}
}
