package com.mirorix.dyyule.data;

import android.support.v4.view.ViewPager;

class JokePageListener implements ViewPager.OnPageChangeListener {
	final GameCenterFragment mainActivity;
	
	JokePageListener(GameCenterFragment fragment) {
		mainActivity = fragment;
	}
	@Override
	public void a(int page) {
		GameCenterFragment.adIndex = page;
		mainActivity.switchAdNav(page);
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void b(int arg0) {
		
	}
}
