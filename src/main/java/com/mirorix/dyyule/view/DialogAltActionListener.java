/*
 * Click handler for a UserIconSelectDlg button that cancels the dialog first and then calls the
 * static SetUserInfoActivity.pickImage.
 */
package com.mirorix.dyyule.view;

import android.view.View;

import com.mirorix.dyyule.activity.SetUserInfoActivity;

class DialogAltActionListener implements android.view.View.OnClickListener {
	final UserIconSelectDlg dialog;

	DialogAltActionListener(final UserIconSelectDlg dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.cancel();
		SetUserInfoActivity.pickImage();
	}

}
