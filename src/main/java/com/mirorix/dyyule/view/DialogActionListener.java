/*
 * Click handler for a UserIconSelectDlg button: it cancels the dialog first, then calls the static
 * SetUserInfoActivity.takePhoto.
 */
package com.mirorix.dyyule.view;

import android.view.View;

import com.mirorix.dyyule.activity.SetUserInfoActivity;

class DialogActionListener implements android.view.View.OnClickListener {
	final UserIconSelectDlg dialog;

	DialogActionListener(final UserIconSelectDlg dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.cancel();
		SetUserInfoActivity.takePhoto();
	}

}
