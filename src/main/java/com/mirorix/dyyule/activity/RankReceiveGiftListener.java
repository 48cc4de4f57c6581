package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens ReceiveGiftActivity with the period number as "curstep" and rankInfo.detail as "mygift";
 * the keys must match what that activity reads.
 */
class RankReceiveGiftListener implements View.OnClickListener {

	final ChallengeRankActivity activity;
	RankReceiveGiftListener(ChallengeRankActivity activity) {
		this.activity = activity;
	}	

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("id", activity.gameId);
    	intent.putExtra("curstep", activity.rankInfo.periodNo);
    	intent.putExtra("mygift", activity.rankInfo.detail);
    	intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	intent.setClass(activity.context, ReceiveGiftActivity.class);
    	
    	activity.context.startActivity(intent);
	}
}
