/*
 * Closes the ChallengeGift screen when the back view it is attached to is clicked.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class GiftBackListener implements View.OnClickListener {
    final ChallengeGift gift;
    GiftBackListener(ChallengeGift gift) {
        this.gift = gift;
    }

    @Override
	public void onClick(View v) {
		gift.finish();
	}

}
