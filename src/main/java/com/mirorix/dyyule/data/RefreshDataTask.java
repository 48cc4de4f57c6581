package com.mirorix.dyyule.data;

import java.util.ArrayList;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.mirorix.dyyule.model.Banner;
import com.mirorix.dyyule.util.AppUtils;

class RefreshDataTask implements Runnable {

	final ChallengeHolder holder;
	private final String urls[];
	private final String adcUrl;
	
	RefreshDataTask(ChallengeHolder holder, String[] urls, String adcUrl) {
		this.holder = holder;
		this.urls = urls;
		this.adcUrl = adcUrl;
	}

	@Override
	public void run() {
		
		ArrayList<Banner> temp = GameCenterFragment.access$2500(holder.owner, urls);
		// The list is cleared and refilled in place, so an adapter bound to the same list sees the
		// new entries.
		holder.owner.adList.clear();
		holder.owner.adList.addAll(temp);
		if (holder.owner.adAdapter != null) {
			holder.owner.adAdapter.notifyDataSetChanged();
		}
		// 将添加的广告来源网址记录
		SharedPreferences sp = holder.owner.context.getSharedPreferences(
				"history", Activity.MODE_PRIVATE);
		// commit() writes the source URL synchronously before the pager is rebuilt.
		sp.edit().putString("gamecenter_adc", adcUrl).commit();

		holder.owner.setupAdPager();

		holder.owner.progressBar.setVisibility(View.GONE);

		AppUtils.refreshListLater(holder.owner.listView);
	}

}
