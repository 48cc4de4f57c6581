/*
 * Click listener bound to one tab index. A click moves the pager to that page and passes the same
 * index to selectTab.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

final class MainTabClickListener implements View.OnClickListener {
	final MainActivity owner;
	private final int index;

	MainTabClickListener(MainActivity ownerActivity, int index) {
		this.owner = ownerActivity;
		this.index = index;
	}

	public void onClick(View v) {
		this.owner.viewPager.setCurrentItem(this.index);
		this.owner.selectTab(this.index);
	}
}
