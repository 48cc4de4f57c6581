/*
 * Works like the depraise listener for the detail header's praise button, but records the id under
 * "praise" and sends "1" instead of "0".
 */
package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

class DetailPraiseListener implements android.view.View.OnClickListener {

	final CommentListAdapter2 adapter;

	DetailPraiseListener(CommentListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// A depraise also blocks a praise, so one item holds at most one of the two votes.
		if(adapter.jokeDetail.isPraised()){
			AppUtils.showToast(adapter.context, "你已顶过了");
		}else if(adapter.jokeDetail.isDepraised()){
			AppUtils.showToast(adapter.context, "你已踩过了");
		}else{
			adapter.jokeDetail.setPraised(true);
			int praisenum = Integer.parseInt(adapter.jokeDetail.getPraiseCount())+1;
			adapter.jokeDetail.setPraiseCount(praisenum+"");
			adapter.notifyDataSetChanged();
			
			// JokeListAdapter reads this "praise" record back on each bind to restore the flag.
			UserPrefs.getInstance().appendLocalValue("praise", adapter.jokeDetail.getId());
			GameServerClient.sendCommand021(adapter.jokeDetail.getId(), "1");
		}
	}

}
