package com.mirorix.dyyule.activity;

import android.view.View;

final class JokeBackClickListener implements View.OnClickListener {
	final JokeDetialActivity owner;

	JokeBackClickListener(JokeDetialActivity paramJokeDetialActivity) {
		this.owner = paramJokeDetialActivity;
	}

	public void onClick(View paramView) {
		this.owner.finish();
	}
}
