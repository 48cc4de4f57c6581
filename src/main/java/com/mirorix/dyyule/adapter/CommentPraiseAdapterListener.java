package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.model.Comment;
import com.mirorix.dyyule.util.AppUtils;

/**
 * This behaves the same as CommentPraiseListener. It is used for comment rows when the hot section
 * is absent.
 */
class CommentPraiseAdapterListener implements View.OnClickListener
{

    final CommentListAdapter adapter;
    private final Comment comment;

	CommentPraiseAdapterListener(final CommentListAdapter adapter, final Comment comment)
	{
	    this.adapter = adapter;
	    this.comment = comment;
	}

	@Override
	public void onClick(View view) {
		if (comment.isPraised())
		{
			AppUtils.showToast(adapter.context, "你已经点赞过了");
		}
		else
		{
			comment.setPraised(true);
			// The local count and redraw come before the server command. The like count must
			// parse as an integer.
			comment.setPraiseCount((Integer.parseInt(comment.getPraiseCount()) + 1) + "");
			adapter.notifyDataSetChanged();
			UserPrefs.getInstance().appendLocalValue("picturecommentpraise", comment.getId());

			// 发送 顶啊 的命令
			GameServerClient.sendCommand022(comment.getId());
		}
	}
}
