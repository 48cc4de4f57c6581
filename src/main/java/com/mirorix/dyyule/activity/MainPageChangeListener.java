package com.mirorix.dyyule.activity;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.e {
	MainActivity owner;

	MainPageChangeListener(MainActivity mainActivity) {
		this.owner = mainActivity;
	}

	@Override
	public void b(int state) {
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	@Override
	public void a(int index) {
		owner.viewPager.setCurrentItem(index);
		owner.selectTab(index);
	}
}
