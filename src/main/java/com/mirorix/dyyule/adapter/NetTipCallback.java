package com.mirorix.dyyule.adapter;

import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.view.NetTipDlg;

/**
 * Starts the download for the captured game once the user confirms the network warning.
 */
class NetTipCallback implements NetTipDlg.ConfirmCallBack {
	final ActionClickListener parent;
    NetTipCallback(ActionClickListener parent, Game app) {
		this.parent = parent;
		this.app = app;
	}
	private final Game app;

    @Override public void onConfirm() {
		parent.adapter.startDownload(app);
    }
}
