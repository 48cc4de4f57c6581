/*
 * Applies a banner reply on the thread that runs it. It parses the parts into banners, replaces
 * the owner's ad list in place, saves the raw reply under gamecenter_adc, rebuilds the ad pager
 * and refreshes the list.
 */
package com.mirorix.dyyule.data;

import java.util.ArrayList;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.mirorix.dyyule.model.Banner;
import com.mirorix.dyyule.util.AppUtils;

class RefreshDataTask implements Runnable {

	final ChallengeHolder holder;
	private final String parts[];
	private final String data;
	
	RefreshDataTask(ChallengeHolder holder, String[] parts, String data) {
		this.holder = holder;
		this.parts = parts;
		this.data = data;
	}

	@Override
	public void run() {
		
		ArrayList<Banner> banners = holder.owner.parseAds(parts);
		holder.owner.adList.clear();
		holder.owner.adList.addAll(banners);
		// The adapter may not exist yet; the pager is rebuilt below either way.
		if (holder.owner.adAdapter != null) {
			holder.owner.adAdapter.notifyDataSetChanged();
		}
		// 将添加的广告来源网址记录
		SharedPreferences sp = holder.owner.context.getSharedPreferences(
				"history", Activity.MODE_PRIVATE);
		// commit() writes the reply synchronously before the pager is rebuilt.
		sp.edit().putString("gamecenter_adc", data).commit();

		holder.owner.setupAdPager();

		holder.owner.progressBar.setVisibility(View.GONE);

		AppUtils.refreshListLater(holder.owner.listView);
	}

}
