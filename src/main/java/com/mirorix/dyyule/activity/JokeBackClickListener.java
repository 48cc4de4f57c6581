/*
 * Click listener that closes the joke detail activity and returns to whichever screen started it.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

final class JokeBackClickListener implements View.OnClickListener {
	final JokeDetialActivity owner;

	JokeBackClickListener(JokeDetialActivity activity) {
		this.owner = activity;
	}

	public void onClick(View v) {
		this.owner.finish();
	}
}
