/*
 * Click handler whose only action is to cancel the UserIconSelectDlg it was built with.
 */
package com.mirorix.dyyule.view;

import android.view.View;

class DialogCancelListener implements android.view.View.OnClickListener {
	final UserIconSelectDlg dialog;

	DialogCancelListener(final UserIconSelectDlg dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.cancel();
	}

}
