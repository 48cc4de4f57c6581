/*
 * Sends the typed comment with a command chosen by the activity's type field. Types 0 and 1 also
 * send the star rating as text, types 2 and 3 send only the comment, and any other type sends
 * nothing. A progress dialog is shown afterwards in every case.
 */
package com.mirorix.dyyule.activity;

import android.util.Log;
import android.view.View;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

class CommentSubmitListener implements View.OnClickListener {
	final CommentActivity activity;
	CommentSubmitListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String comment = activity.commentEdit.getText().toString();

		Log.e("test", "size:" + activity.ratingBar.getRating());

		if (activity.type == 0) {
			// "#" and "&" are removed from the comment first; the rating is sent as a float string
			// such as "3.5".
			GameServerClient.sendCommand033(activity.targetId,
					activity.ratingBar.getRating() + "",
					comment.replace("#", "").replace("&", ""));
		} else if (activity.type == 1) {
			GameServerClient.sendCommand017(activity.targetId,
					activity.ratingBar.getRating() + "",
					comment.replace("#", "").replace("&", ""));
		} else if (activity.type == 2) {
			GameServerClient.sendCommand019(activity.targetId, comment
					.replace("#", "").replace("&", ""));
		} else if (activity.type == 3) {
			GameServerClient.sendCommand018(activity.targetId, comment
					.replace("#", "").replace("&", ""));
		}

		AppUtils.showProgressDialog(activity.context);
	}
}
