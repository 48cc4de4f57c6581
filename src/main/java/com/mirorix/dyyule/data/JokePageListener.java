/*
 * Follows GameCenterFragment's ad pager: each selected page is stored in the static adIndex and
 * passed to updateBalls. Scroll callbacks are ignored.
 */
package com.mirorix.dyyule.data;

import android.support.v4.view.ViewPager;

class JokePageListener implements ViewPager.OnPageChangeListener {
	final GameCenterFragment owner;
	
	JokePageListener(GameCenterFragment fragment) {
		owner = fragment;
	}
	@Override
	public void onPageSelected(int page) {
		GameCenterFragment.adIndex = page;
		owner.updateBalls(page);
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
