/*
 * Works out the challenge game's download state and sets up the join button to match. It first
 * records whether the package is installed. Unless a download is already running (state 1), it
 * then sets state 2 when a valid cached APK exists for the URL, or 0 when not. An installed
 * package always overrides this with state 3. The switch then shows the button with the download,
 * install or join label, or the progress area for state 1, and attaches a ChallengeClickListener.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.FileCache;

class ChallengeButtonInitRunnable implements Runnable
{
    final ChallengeDetailsActivity activity;

    ChallengeButtonInitRunnable(ChallengeDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.gameInfo.setInstalled(AppUtils.isPackageInstalled(this.activity.context, this.activity.gameInfo.getPackageName()));
        if (this.activity.gameInfo.getDownloadState() != 1) {
        	FileCache fileCache = FileCache.getInstance();
        	String apkUrl = this.activity.gameInfo.getApkUrl();
        	// With no APK URL the earlier state is left unchanged, because the following if binds
        	// to this check.
        	if (apkUrl != null)
            if (fileCache.isApkPackageValid(this.activity.context, apkUrl)) {
            	this.activity.gameInfo.setDownloadState(2);
            } else {
            	this.activity.gameInfo.setDownloadState(0);
            }
        }
        if (this.activity.gameInfo.isInstalled())
        {
        	this.activity.gameInfo.setDownloadState(3);
        }

        switch (this.activity.gameInfo.getDownloadState()) {
            case 0:
            	this.activity.joinButton.setVisibility(View.VISIBLE);
            	this.activity.joinButton.setText(R.string.download);
            	break;
            case 1:
            	this.activity.progressLayout.setVisibility(View.VISIBLE);
            	break;
            case 2:
            	this.activity.joinButton.setVisibility(View.VISIBLE);
            	this.activity.joinButton.setText(R.string.install);
            	break;
            case 3:
            	this.activity.joinButton.setVisibility(View.VISIBLE);
            	this.activity.joinButton.setText(R.string.join);
            	break;
        }
        this.activity.joinButton.setOnClickListener(new ChallengeClickListener(this));
    }
}
