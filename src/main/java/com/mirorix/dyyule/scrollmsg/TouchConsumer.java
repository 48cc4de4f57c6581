/*
 * Returns the same fixed flag for every touch: true consumes the touch, false leaves it to the
 * TextView's own handling.
 */
package com.mirorix.dyyule.scrollmsg;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener {
	final ScrollText owner;

	TouchConsumer(final ScrollText scrollText, boolean consumed) {
		owner = scrollText;
		this.consume = consumed;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return consume;
	}
	private final boolean consume;
}
