/*
 * Shows the current rating in a text view as "(rating)" followed by one of four hint strings,
 * chosen by range.
 */
package com.mirorix.dyyule.activity;

import android.util.Log;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mirorix.dyyule.R;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

	final CommentActivity activity;
	private final TextView ratingText;
	RatingChangeListener(CommentActivity activity, TextView ratingText) {
		this.activity = activity;
		this.ratingText = ratingText;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		Log.e("test", "size:" + rating + ";bool:" + fromUser);
		// Below 1 the bar's step size becomes 1, so later changes move in whole stars.
		if (rating < 1) {
			ratingBar.setStepSize(1);
		}
		// Example: 2.0 picks starhit1, 2.5 picks starhit2, 3.5 picks starhit3, and 4.0 or more
		// picks starhit4.
		if (rating < 2.5) {
			ratingText.setText("("+rating+")"
					+ activity.getString(R.string.starhit1));
		} else if (rating < 3) {
			ratingText.setText("("+rating+")"
					+ activity.getString(R.string.starhit2));
		} else if (rating < 4) {
			ratingText.setText("("+rating+")"
					+ activity.getString(R.string.starhit3));
		} else {
			ratingText.setText("("+rating+")"
					+ activity.getString(R.string.starhit4));
		}
	}
}
