/*
 * Close-button listener that finishes the QualificationTipDlg activity it was built with.
 */
package com.mirorix.dyyule.view;

import android.view.View;

class QualificationCloseListener implements View.OnClickListener {
	final QualificationTipDlg activity;

	QualificationCloseListener(QualificationTipDlg activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
