/*
 * Advances the shared banner index by one, wrapping after the last image, then asks bannerHandler
 * to move the pager on its own thread.
 */
package com.mirorix.dyyule.data;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask{
	final ChallengeFragment fragment;
	
	BannerTimerTask(ChallengeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
    public void run() {
		// With 3 images, index 2 becomes (2 + 1) % 3 = 0.
		ChallengeFragment.currentPage = (ChallengeFragment.currentPage + 1) % fragment.images.size();
    	ChallengeFragment.bannerHandler.obtainMessage().sendToTarget();
    }
}
