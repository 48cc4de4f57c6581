/*
 * Click handler for the joke comment button. Logged-in users go to CommentActivity for this joke,
 * and everyone else is sent to LoginActivity instead.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.app.MyApp;

final class JokeCommentClickListener implements View.OnClickListener {
	final JokeDetialActivity owner;

	JokeCommentClickListener(JokeDetialActivity activity) {
		this.owner = activity;
	}

	public void onClick(View v) {
		if (MyApp.state.isLoggedIn()) {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setClass(this.owner.context, CommentActivity.class);
			// Type 2 and the joke id travel as extras, and request code 1 returns the result to
			// the detail activity's onActivityResult.
			intent.putExtra("type", 2);
			intent.putExtra("id", this.owner.joke.getId());
			this.owner.startActivityForResult(intent, 1);
			return;
		}
		// When not logged in, login starts with plain startActivity, so no result comes back and
		// the comment screen is not opened afterwards.
		Intent intent = new Intent();
		intent.setClass(this.owner.context, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.owner.context.startActivity(intent);
	}
}
