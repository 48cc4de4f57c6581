package com.mirorix.dyyule.data;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask{
	final ChallengeFragment bannerFragment;
	
	BannerTimerTask(ChallengeFragment fragment){
		bannerFragment = fragment;
	}
	
	@Override
    public void run() {
		ChallengeFragment.currentPage = (ChallengeFragment.currentPage + 1) % bannerFragment.images.size();
    	ChallengeFragment.downloadResultHandler.obtainMessage().sendToTarget();
    }
}
