package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.model.Payment;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

/**
 * Praise button for a hot comment.
 */
class HotCommentPraiseListener implements android.view.View.OnClickListener {

	final CommentListAdapter2 adapter;
	private final Payment comment;

	HotCommentPraiseListener(CommentListAdapter2 adapter, Payment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		if(comment.isPraised()){
			AppUtils.showToast(adapter.context, "你已经点赞过了");
		}else{
			comment.setPraised(true);
			// The praise count is a string: "7" becomes "8".
			int praisenum = Integer.parseInt(comment.getPraiseCount())+1;
			comment.setPraiseCount(praisenum+"");
			adapter.notifyDataSetChanged();
			
			// The record is keyed by comment id and shares its key with latest-comment praises.
			UserPrefs.getInstance().appendLocalValue("jodecommentpraise", comment.getId());
			GameServerClient.sendCommand023(comment.getId());
		}
	}

}
