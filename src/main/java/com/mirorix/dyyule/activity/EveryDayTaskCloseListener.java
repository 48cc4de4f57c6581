/*
 * Click listener that calls finish on the activity field of the EveryDayTaskActivity it holds.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class EveryDayTaskCloseListener implements View.OnClickListener {
	final EveryDayTaskActivity activity;
	EveryDayTaskCloseListener(EveryDayTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.finish();
	}
}
