package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.app.MyApp;

final class JokeCommentClickListener implements View.OnClickListener {
	final JokeDetialActivity owner;

	JokeCommentClickListener(JokeDetialActivity ownerActivity) {
		this.owner = ownerActivity;
	}

	public void onClick(View paramView) {
		if (MyApp.state.isLoggedIn()) {
			Intent localIntent = new Intent();
			localIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			localIntent.setClass(this.owner.context, CommentActivity.class);
			localIntent.putExtra("type", 2);
			localIntent.putExtra("id", this.owner.joke.getId());
			this.owner.startActivityForResult(localIntent, 1);
			return;
		}
		Intent localIntent = new Intent();
		localIntent.setClass(this.owner.context, LoginActivity.class);
		localIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.owner.context.startActivity(localIntent);
	}
}
