/*
 * Posted after a download completes. It hides the progress layout and shows the join button with
 * the install label in place of the progress bar.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.R;

class ShowInstallButton implements Runnable {
    final DetailsDownloadListener owner;
    ShowInstallButton(DetailsDownloadListener owner) {
        this.owner = owner;
    }
    @Override
	public void run() {
		owner.activity.progressLayout.setVisibility(View.GONE);
		owner.activity.joinButton.setVisibility(View.VISIBLE);
		owner.activity.joinButton.setText(R.string.install);	
	}
}
