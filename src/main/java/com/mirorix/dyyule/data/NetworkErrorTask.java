/*
 * Runnable for a failed request. It hides the owner's progress bar, shows a connection-failure
 * toast on the owner's activity, and schedules a later list refresh.
 */
package com.mirorix.dyyule.data;

import android.view.View;

import com.mirorix.dyyule.util.AppUtils;

class NetworkErrorTask implements Runnable {

	final ChallengeHolder holder;
	
	NetworkErrorTask(ChallengeHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.owner.progressBar.setVisibility(View.GONE);
		AppUtils.showToast(holder.owner.activity, "网络连接失败！");
		holder.owner.progressBar.setVisibility(View.GONE);
		AppUtils.refreshListLater(holder.owner.listView);
	}

}
