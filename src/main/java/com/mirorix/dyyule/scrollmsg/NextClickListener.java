/*
 * Next-button handler: it removes the shown head under the queue lock, shows the new head if there
 * is one, and disables Next when the queue is empty. For example, with 3 queued, a click leaves 2,
 * shows the new head and sets the count to "(2)".
 */
package com.mirorix.dyyule.scrollmsg;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class NextClickListener implements View.OnClickListener {
	final ShowDialogTask owner;

	NextClickListener(final ShowDialogTask owner, TextView contentView, ImageButton nextButton, TextView countView) {
		this.owner = owner;
		this.contentView = contentView;
		this.nextButton = nextButton;
		this.countView = countView;
	}

	@Override
	public void onClick(View v) {
		ScrollMessage next;
		synchronized (ScrollMsgManager.dialogQueue) {
			ScrollMsgManager.dialogQueue.remove(0);
		}
		if (ScrollMsgManager.dialogQueue.size() > 0) {

			next = (ScrollMessage)ScrollMsgManager.dialogQueue.get(0);
			contentView.setText(next.getText());
			nextButton.setEnabled(true);
			
		} else {
			nextButton.setEnabled(false);
		}
		countView.setText("(" + ScrollMsgManager.dialogQueue.size() + ")");
	}
	private final TextView contentView;
	private final ImageButton nextButton;
	private final TextView countView;
}
