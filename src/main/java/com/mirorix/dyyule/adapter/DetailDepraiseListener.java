/*
 * Handles the detail header's depraise button: a first vote sets the flag and count on the
 * adapter's Course, redraws, records the id and sends it with "0".
 */
package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

class DetailDepraiseListener implements android.view.View.OnClickListener {

	final CommentListAdapter2 adapter;

	DetailDepraiseListener(CommentListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Either earlier vote blocks this one, so praise and depraise stay exclusive.
		if(adapter.jokeDetail.isPraised()){
			AppUtils.showToast(adapter.context, "你已顶过了");
		}else if(adapter.jokeDetail.isDepraised()){
			AppUtils.showToast(adapter.context, "你已踩过了");
		}else{
			adapter.jokeDetail.setDepraised(true);
			int depraisenum = Integer.parseInt(adapter.jokeDetail.getDepraiseCount())+1;
			adapter.jokeDetail.setDepraiseCount(depraisenum+"");
			// Redraws row 0, which reads the new count and flag.
			adapter.notifyDataSetChanged();
			
			UserPrefs.getInstance().appendLocalValue("depraise", adapter.jokeDetail.getId());
			GameServerClient.sendCommand021(adapter.jokeDetail.getId(), "0");
		}
	}

}
