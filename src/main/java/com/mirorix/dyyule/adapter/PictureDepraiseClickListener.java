package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

class PictureDepraiseClickListener implements View.OnClickListener
{

    final CommentListAdapter adapter;

	PictureDepraiseClickListener(final CommentListAdapter adapter)
	{
	    this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		
		// These are the same one-vote checks as the up-vote button, in the same order.
		if (adapter.commentData.isVisible())
		{
			AppUtils.showToast(adapter.context, "你已顶过了");
			return;
		}
		if (adapter.commentData.isLocked())
		{
			AppUtils.showToast(adapter.context, "你已踩过了");
			return;
		}
		adapter.commentData.setDepraised(true);
		// getImage() holds the down-vote count and must parse as an integer. The ID stored and
		// sent is getName(), with "0" for a down-vote.
		adapter.commentData.setImage((Integer.parseInt(adapter.commentData.getImage()) + 1) + "");
		adapter.notifyDataSetChanged();
		UserPrefs.getInstance().appendLocalValue("depraise", adapter.commentData.getName());
		// 发送踩的命令
		GameServerClient.sendCommand020(adapter.commentData.getName(), "0");
	}
}
