package com.mirorix.dyyule.scrollmsg;

import android.graphics.Paint;

import com.mirorix.dyyule.util.AppUtils;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so every view change is posted to the UI thread.
 */
class ScrollTimerTask extends TimerTask {
	final ScrollText owner;

	ScrollTimerTask(ScrollText owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.textView.post(new ScrollStepTask(this));
		int leftPadding = owner.textView.getScrollX() + AppUtils.screenWidth / 2;
		Paint paint = new Paint();
		paint.setTextSize(owner.textView.getTextSize());
		float widthScrolled = paint.measureText(owner.text);

		// Stops once scrollX plus half the screen width reaches the text width, e.g. 900 px of
		// text in 480 stops at scrollX 660.
		if (leftPadding >= widthScrolled) {
			owner.textView.post(new ScrollResetTask(this));
		}
	}
}
