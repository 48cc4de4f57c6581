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
        this.activity.gameInfo.setFinished(AppUtils.isPackageInstalled(this.activity.context, this.activity.gameInfo.getExt()));
        if (this.activity.gameInfo.getStepCount() != 1) {
        	FileCache fileCache = FileCache.getInstance();
        	String apkUrl = this.activity.gameInfo.getCoverImage();
        	if (apkUrl != null)
            if (fileCache.isApkPackageValid(this.activity.context, apkUrl)) {
            	this.activity.gameInfo.setStepCount(2);
            } else {
            	this.activity.gameInfo.setStepCount(0);
            }
        }
        if (this.activity.gameInfo.isFinished())
        {
        	this.activity.gameInfo.setStepCount(3);
        }

        switch (this.activity.gameInfo.getStepCount()) {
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
