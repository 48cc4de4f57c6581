/*
 * Confirm-button listener: it runs the dialog's callback, then cancels the dialog. With no
 * callback, it does nothing and the dialog stays open.
 */
package com.mirorix.dyyule.view;

import android.view.View;

class NetTipConfirmListener implements View.OnClickListener {
	final NetTipDlg dialog;
	NetTipConfirmListener (NetTipDlg dialog) {
		this.dialog = dialog;
	}	
	@Override
	public void onClick(View v) {
		if (dialog.mOnConFirmCallBack != null) {
			dialog.mOnConFirmCallBack.onConfirm();
			dialog.cancel();
		}
	}
}
