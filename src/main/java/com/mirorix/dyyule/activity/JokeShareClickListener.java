package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

final class JokeShareClickListener implements View.OnClickListener {
	final JokeDetialActivity owner;

	JokeShareClickListener(JokeDetialActivity paramJokeDetialActivity) {
		this.owner = paramJokeDetialActivity;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		localIntent.putExtra("title", "示例应用");
		localIntent.putExtra("content", this.owner.joke.getContent());
		localIntent.putExtra("imgurl", "http://www.app.example/web/share/app.png");
		localIntent.setClass(this.owner.context, ShareActivity.class);
		this.owner.context.startActivity(localIntent);
	}
}
