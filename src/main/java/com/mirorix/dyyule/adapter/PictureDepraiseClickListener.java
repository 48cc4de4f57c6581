/*
 * Handles the down-vote button on the head row of the comment list and updates the Module shared
 * through the adapter. A picture takes only one vote of either kind, so if it is already up- or
 * down-voted, only a toast is shown.
 */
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
		
		if (adapter.commentData.isPraised())
		{
			AppUtils.showToast(adapter.context, "你已顶过了");
			return;
		}
		if (adapter.commentData.isDepraised())
		{
			AppUtils.showToast(adapter.context, "你已踩过了");
			return;
		}
		adapter.commentData.setDepraised(true);
		// The down-vote count must parse as an integer. The ID is stored and sent with "0" for a
		// down-vote.
		adapter.commentData.setDepraiseCount((Integer.parseInt(adapter.commentData.getDepraiseCount()) + 1) + "");
		// Redrawing rebuilds the head row, which reads the new count and flag.
		adapter.notifyDataSetChanged();
		UserPrefs.getInstance().appendLocalValue("depraise", adapter.commentData.getId());
		// 发送踩的命令
		GameServerClient.sendCommand020(adapter.commentData.getId(), "0");
	}
}
