/*
 * Refreshes the open dialog from dialogQueue. The count is the size minus 1, and Next is enabled
 * only when that is above zero: 3 queued gives "(2)" and enabled, 1 gives "(0)" and disabled.
 */
package com.mirorix.dyyule.scrollmsg;

import android.widget.ImageButton;
import android.widget.TextView;

class UpdateCountTask implements Runnable {
	final ScrollMsgManager owner;

	UpdateCountTask(ScrollMsgManager owner, TextView countView, ImageButton nextButton) {
		this.owner = owner;
		this.countView = countView;
		this.nextButton = nextButton;
	}

	@Override
	public void run() {
		countView.setText("(" + (ScrollMsgManager.dialogQueue.size() - 1) + ")");

		nextButton.setEnabled(ScrollMsgManager.dialogQueue.size() - 1 > 0);
	}
	private final TextView countView;
	private final ImageButton nextButton;
}
