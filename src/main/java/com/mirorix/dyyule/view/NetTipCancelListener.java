/*
 * Click listener for the net tip dialog's cancel button; it cancels the dialog it was built with.
 */
package com.mirorix.dyyule.view;

import android.view.View;

class NetTipCancelListener implements View.OnClickListener {
	final NetTipDlg dialog;
	NetTipCancelListener (NetTipDlg dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
