/*
 * Handles a tap on a joke's collect control. A logged-in user gets a collect or uncollect request
 * sent to the server and a progress dialog. Anyone else is sent to the login screen. Both paths
 * use the adapter's context.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.LoginActivity;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.model.Ticket;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

class CollectClickListener implements View.OnClickListener {
    final JokeListAdapter adapter;
    private final Ticket joke;
    CollectClickListener(JokeListAdapter adapter, Ticket joke) {
        this.adapter = adapter;
        this.joke = joke;
    }
    @Override
    public void onClick(View view) {
        if (MyApp.state.isLoggedIn()) {
            // A collect state of "0" (any case) means not collected, so 1 is sent to collect it.
            // Any other value sends 0 to uncollect it.
            boolean isCollect = joke.getCollectState().equalsIgnoreCase("0");
            int collectValue = isCollect ? 1 : 0;
            GameServerClient.sendCommand025(joke.getId(), collectValue);
            // The dialog opens only after the request is sent, and nothing in this listener closes
            // it.
            AppUtils.showProgressDialog(adapter.context);
        } else {
            Intent intent = new Intent();
            intent.setClass(adapter.context,
                    LoginActivity.class);
            // With SINGLE_TOP, a login screen already at the top of the task is reused instead of
            // being stacked again.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            adapter.context.startActivity(intent);
        }
    }
}
