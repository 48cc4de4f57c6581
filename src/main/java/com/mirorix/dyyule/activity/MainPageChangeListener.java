/*
 * Keeps the tabs in step with swipes: when a page is selected, the pager is set to that index and
 * selectTab is called with it. Scroll events are ignored.
 */
package com.mirorix.dyyule.activity;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	MainActivity owner;

	MainPageChangeListener(MainActivity mainActivity) {
		this.owner = mainActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		owner.viewPager.setCurrentItem(index);
		owner.selectTab(index);
	}
}
