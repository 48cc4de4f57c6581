/*
 * On any message, animates the shared ChallengeFragment pager to currentPage, doing nothing while
 * the pager is null.
 */
package com.mirorix.dyyule.data;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

	@Override
	public void handleMessage(Message msg){
		if(ChallengeFragment.pager != null){
			ChallengeFragment.pager.setCurrentItem(ChallengeFragment.currentPage, true);
		}
	}
}
