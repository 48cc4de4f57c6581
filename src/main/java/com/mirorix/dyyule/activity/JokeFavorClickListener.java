package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

final class JokeFavorClickListener implements View.OnClickListener {
	final JokeDetialActivity owner;

	JokeFavorClickListener(JokeDetialActivity paramJokeDetialActivity) {
		this.owner = paramJokeDetialActivity;
	}

	public void onClick(View paramView) {
		if (MyApp.state.isLoggedIn()) {
			// Request the opposite of the current collect state
			int i = this.owner.joke.getCollectState().equalsIgnoreCase("0") ? 1 : 0;
			GameServerClient.sendCommand025(this.owner.joke.getId(), i);
			AppUtils.showProgressDialog(this.owner.context);
			return;
		}
		Intent localIntent = new Intent();
		localIntent.setClass(this.owner.context, LoginActivity.class);
		localIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.owner.context.startActivity(localIntent);
	}
}
