/*
 * Toggles the favorite state of the shown joke. Logged-in users trigger sendCommand025 and see a
 * progress dialog, and others are sent to LoginActivity.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

final class JokeFavorClickListener implements View.OnClickListener {
	final JokeDetialActivity owner;

	JokeFavorClickListener(JokeDetialActivity activity) {
		this.owner = activity;
	}

	public void onClick(View v) {
		if (MyApp.state.isLoggedIn()) {
			// Request the opposite of the current collect state
			int favor = this.owner.joke.getCollectState().equalsIgnoreCase("0") ? 1 : 0;
			// A state of "0" sends 1, and any other value such as "1" sends 0. The joke's collect
			// state itself is left untouched here.
			GameServerClient.sendCommand025(this.owner.joke.getId(), favor);
			AppUtils.showProgressDialog(this.owner.context);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this.owner.context, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.owner.context.startActivity(intent);
	}
}
