package com.mirorix.dyyule.data;

import android.support.v4.view.ViewPager;

class JokePageListener implements ViewPager.OnPageChangeListener {
	final GameCenterFragment mainActivity;
	
	JokePageListener(GameCenterFragment fragment) {
		mainActivity = fragment;
	}
	@Override
	public void onPageSelected(int page) {
		GameCenterFragment.adIndex = page;
		GameCenterFragment.access$2400(mainActivity, page);
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
}
