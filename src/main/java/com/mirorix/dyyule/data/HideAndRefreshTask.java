/*
 * Runnable that hides the owner's progress bar and then asks AppUtils for a delayed refresh of the
 * owner's list.
 */
package com.mirorix.dyyule.data;

import android.view.View;

import com.mirorix.dyyule.util.AppUtils;

class HideAndRefreshTask implements Runnable {

	final ChallengeHolder holder;
	
	HideAndRefreshTask(ChallengeHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.owner.progressBar.setVisibility(View.GONE);
		AppUtils.refreshListLater(holder.owner.listView);
	}

}
