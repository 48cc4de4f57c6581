/*
 * Opens ShareActivity with a fixed title and message and the current game's icon URL as the share
 * image. The extras keys "title", "content" and "imgurl" must match what ShareActivity reads.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

class DetailsShareListener implements View.OnClickListener {

	final ChallengeDetailsActivity activity;
	DetailsShareListener(ChallengeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("title", "现金豪礼大挑战");
		intent.putExtra("content", "现金红包大放送,再不来抢就被抢光了!绝不坑爹,就是这么任性!");
		intent.putExtra("imgurl", activity.gameInfo.getIconUrl());
		intent.setClass(activity.context, ShareActivity.class);
		activity.context.startActivity(intent);
	}
}
