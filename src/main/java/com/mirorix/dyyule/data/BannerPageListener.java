/*
 * Keeps ChallengeFragment.currentPage in step with the page the user lands on and refreshes the
 * fragment's indicator for it, ignoring scroll callbacks.
 */
package com.mirorix.dyyule.data;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener{
	final ChallengeFragment fragment;
	
	BannerPageListener(ChallengeFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onPageSelected(int page) {
		// Storing the chosen page in the static index lets the auto-advance timer continue from
		// where the user swiped.
		ChallengeFragment.currentPage = page;
		fragment.updateIndicator(page);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
