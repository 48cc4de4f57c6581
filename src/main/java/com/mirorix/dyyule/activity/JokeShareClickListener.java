/*
 * Opens ShareActivity to share the current joke. The title and image URL extras are fixed, and the
 * content extra carries the joke's text.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

final class JokeShareClickListener implements View.OnClickListener {
	final JokeDetialActivity owner;

	JokeShareClickListener(JokeDetialActivity activity) {
		this.owner = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		// SINGLE_TOP reuses a ShareActivity already at the top of the task instead of stacking a
		// second one.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("title", "示例应用");
		intent.putExtra("content", this.owner.joke.getContent());
		intent.putExtra("imgurl", "http://www.app.example/web/share/app.png");
		intent.setClass(this.owner.context, ShareActivity.class);
		this.owner.context.startActivity(intent);
	}
}
