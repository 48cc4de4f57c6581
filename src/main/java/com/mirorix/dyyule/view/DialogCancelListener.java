package com.mirorix.dyyule.view;

import android.view.View;

/**
 * Closes the icon selection dialog without starting any action.
 */
class DialogCancelListener implements android.view.View.OnClickListener {
	final UserIconSelectDlg dialog;

	DialogCancelListener(final UserIconSelectDlg userIconSelectDlg) {
		dialog = userIconSelectDlg;
	}

	@Override
	public void onClick(final View v) {
		dialog.cancel();
	}

}
