/*
 * Opens ShareActivity from the gift screen with the same fixed title and message as the other
 * share buttons. The share image is a fixed URL rather than a game icon.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

class GiftShareListener implements View.OnClickListener {
    final ChallengeGift gift;
    GiftShareListener(ChallengeGift gift) {
        this.gift = gift;
    }

    @Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("title", "现金豪礼大挑战");
		intent.putExtra("content", "现金红包大放送,再不来抢就被抢光了!绝不坑爹,就是这么任性!");
		intent.putExtra("imgurl", "http://www.funplay.example/web/share/ChallengeShare.jpg");
		intent.setClass(gift.context, ShareActivity.class);
		gift.context.startActivity(intent);
	}
}
