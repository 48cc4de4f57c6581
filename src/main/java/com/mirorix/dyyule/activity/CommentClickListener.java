/*
 * Opens CommentActivity for the current app, passing type 0 and the app's id. It requests a result
 * with code 1, so the details activity can tell this return apart in its result callback.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

class CommentClickListener implements View.OnClickListener {

	final ChallengeDetailsActivity activity;
	CommentClickListener(ChallengeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClass(activity.context, CommentActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("id", activity.appId);
		activity.startActivityForResult(intent, 1);
	}

}
