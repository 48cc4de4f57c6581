package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

class SubmitClickListener implements View.OnClickListener {

    final QualificationActivity activity;
    private final String gameId;

    SubmitClickListener(final QualificationActivity activity, final String gameId) {
        this.activity = activity;
        this.gameId = gameId;
    }

    @Override
    public void onClick(final View v) {
        // gameId is sent unchanged, and the dialog is dismissed by the "055" branch of
        // QualificationHandler.
        AppUtils.showProgressDialog(this.activity);
        GameServerClient.sendCommand055(this.gameId);
    }
}
