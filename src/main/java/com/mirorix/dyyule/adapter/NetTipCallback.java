/*
 * Starts the held game's download through the owning adapter when the user confirms the off-Wi-Fi
 * network dialog.
 */
package com.mirorix.dyyule.adapter;

import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.view.NetTipDlg;

class NetTipCallback implements NetTipDlg.ConfirmCallBack {
	final ActionClickListener parent;
    NetTipCallback(ActionClickListener parent, Game game) {
		this.parent = parent;
		this.game = game;
	}
	private final Game game;

    @Override public void onConfirm() {
		parent.adapter.startDownload(game);
    }
}
