package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

class PicturePraiseClickListener implements View.OnClickListener
{

    final CommentListAdapter adapter;

	PicturePraiseClickListener(final CommentListAdapter adapter)
	{
	    this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
        // A picture takes one vote only: an earlier up-vote or down-vote blocks both buttons.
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
        adapter.commentData.setPraised(true);
        // The praise count must be a decimal integer or parseInt throws; "12" becomes "13". The count
        // is updated locally before the server command is sent.
        adapter.commentData.setPraiseCount((Integer.parseInt(adapter.commentData.getPraiseCount()) + 1) + "");
        adapter.notifyDataSetChanged();
        UserPrefs.getInstance().appendLocalValue("praise", adapter.commentData.getId());

        // 发送顶的命令
        GameServerClient.sendCommand020(adapter.commentData.getId(), "1");
    }
}
