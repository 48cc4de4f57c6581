/*
 * Closes the collection screen on click by calling finish on the owner's activity field.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

final class MyCollectBackClickListener implements View.OnClickListener {
	final MyCollectActivity owner;

	MyCollectBackClickListener(MyCollectActivity activity) {
		owner = activity;
	}

	public void onClick(View view) {
		owner.activity.finish();
	}
}
