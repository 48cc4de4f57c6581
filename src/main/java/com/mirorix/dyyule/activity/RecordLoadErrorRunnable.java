/*
 * Works on the activity of an AppDetailsHandler. It hides that activity's progress bar, shows a
 * connection failure toast, then calls refreshListLater on its refresh list.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.util.AppUtils;

class RecordLoadErrorRunnable implements Runnable {
	final AppDetailsHandler owner;
	RecordLoadErrorRunnable(AppDetailsHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.progressBar.setVisibility(View.GONE);
		AppUtils.showToast(owner.activity, "网络连接失败！");
		owner.activity.progressBar.setVisibility(View.GONE);
		AppUtils.refreshListLater(owner.activity.refreshList);
	}
}
