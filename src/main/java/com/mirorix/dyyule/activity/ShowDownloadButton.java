/*
 * Posted after a failed download. It hides the progress layout and shows the join button again
 * with the download label.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.R;

class ShowDownloadButton implements Runnable {
	final DetailsDownloadListener owner;
	ShowDownloadButton(DetailsDownloadListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.progressLayout.setVisibility(View.GONE);
		owner.activity.joinButton.setVisibility(View.VISIBLE);
		owner.activity.joinButton.setText(R.string.download);		
	}
}
