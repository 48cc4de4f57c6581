/*
 * Runnable that only hides the progress bar of the holder's owner.
 */
package com.mirorix.dyyule.data;

import android.view.View;

class HideProgressTask implements Runnable {

	final ChallengeHolder holder;
	
	HideProgressTask(ChallengeHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.owner.progressBar.setVisibility(View.GONE);
	}

}
