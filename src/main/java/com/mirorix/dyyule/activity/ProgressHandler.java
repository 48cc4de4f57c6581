package com.mirorix.dyyule.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Only message 0 is handled; arg2 carries the new download state and other codes are ignored.
 */
class ProgressHandler extends Handler {

	final ChallengeDetailsActivity activity;
	ProgressHandler(ChallengeDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
                case 0:
                        int downloadState = msg.arg2;
                        
                        activity.gameInfo.setDownloadState(downloadState);
                        activity.postRefresh();
                        break;
        }
    }
}
