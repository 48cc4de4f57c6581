package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.model.Comment;
import com.mirorix.dyyule.util.AppUtils;

class CommentPraiseListener implements View.OnClickListener
{

    final CommentListAdapter adapter;
    private final Comment comment;

	CommentPraiseListener(final CommentListAdapter adapter, final Comment comment)
	{
	    this.adapter = adapter;
	    this.comment = comment;
	}

	@Override
	public void onClick(View view) {
		// A comment already liked only gets a toast.
		if (comment.isPraised())
		{
			AppUtils.showToast(adapter.context, "你已经点赞过了");
			return;
		}
		comment.setPraised(true);
		// The like count must parse as an integer, e.g. "4" becomes "5". Liked comments are
		// stored under "picturecommentpraise" by id.
		comment.setPraiseCount((Integer.parseInt(comment.getPraiseCount()) + 1) + "");
		adapter.notifyDataSetChanged();
		UserPrefs.getInstance().appendLocalValue("picturecommentpraise", comment.getId());

		// 发送 顶啊 的命令
		GameServerClient.sendCommand022(comment.getId());
	}
}
