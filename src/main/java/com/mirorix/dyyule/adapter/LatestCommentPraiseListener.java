/*
 * Handles the praise button on a latest-comment row: a first tap marks the comment praised, raises
 * its count, redraws the comment list, records the comment id and sends it to the server; a repeat
 * tap only shows a toast.
 */
package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.model.Payment;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

class LatestCommentPraiseListener implements android.view.View.OnClickListener {

	final CommentListAdapter2 adapter;
	private final Payment comment;

	LatestCommentPraiseListener(CommentListAdapter2 adapter, Payment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// Comments have only a praise vote, so only that flag is checked.
		if(comment.isPraised()){
			AppUtils.showToast(adapter.context, "你已经点赞过了");
		}else{
			comment.setPraised(true);
			// The praise count goes up by one, as a string; text that is not a number throws.
			int praisenum = Integer.parseInt(comment.getPraiseCount())+1;
			comment.setPraiseCount(praisenum+"");
			adapter.notifyDataSetChanged();
			
			UserPrefs.getInstance().appendLocalValue("jodecommentpraise", comment.getId());
			GameServerClient.sendCommand023(comment.getId());
		}
	}

}
