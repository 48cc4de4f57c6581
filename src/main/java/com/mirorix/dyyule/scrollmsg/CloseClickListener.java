/*
 * OK-button handler: it clears every pending dialog message under the queue lock, then cancels the
 * dialog, so the pump finds nothing left.
 */
package com.mirorix.dyyule.scrollmsg;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ShowDialogTask owner;

	CloseClickListener(ShowDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		synchronized (ScrollMsgManager.dialogQueue) {
			ScrollMsgManager.dialogQueue.clear();
		}
		owner.owner.dialog.cancel();
	}
}
