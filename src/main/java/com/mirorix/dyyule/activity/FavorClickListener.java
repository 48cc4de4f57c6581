package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

class FavorClickListener implements View.OnClickListener {

    final PictureDetialActivity activity;

    FavorClickListener(final PictureDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (MyApp.state.isLoggedIn()) {
            // toggles the current favorite state
            int favor;
            if (this.activity.detail.getCollectState().equalsIgnoreCase("0")) {
                favor = 1;
            } else {
                favor = 0;
            }

            // Sends 1 to add when the state is "0" and 0 otherwise. The progress dialog shown next
            // is dismissed by the "024" branch of PictureDetailHandler.
            GameServerClient.sendCommand024(this.activity.detail.getId(), favor);
            AppUtils.showProgressDialog(this.activity.context);
        } else {
            final Intent intent = new Intent();
            intent.setClass(this.activity.context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.activity.context.startActivity(intent);
        }

    }
}
