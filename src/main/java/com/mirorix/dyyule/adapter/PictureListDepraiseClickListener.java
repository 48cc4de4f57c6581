/*
 * Down-votes one picture in the feed. A picture takes only one vote of either kind, so an existing
 * up- or down-vote only shows a toast. Otherwise the picture's flag and count are changed in
 * place, the list is redrawn, the id is recorded locally and the vote is sent to the server.
 */
package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.model.ShippingAddress;
import com.mirorix.dyyule.util.AppUtils;

class PictureListDepraiseClickListener implements View.OnClickListener
{

    final PictureListAdapter adapter;
    private final ShippingAddress picture;

	PictureListDepraiseClickListener(
			final PictureListAdapter adapter, final ShippingAddress picture)
	{
	    this.adapter = adapter;
	    this.picture = picture;
	}

    @Override
	public void onClick(View view) {
        if (picture.isPraised())
        {
            AppUtils.showToast(adapter.context, "你已顶过了");
            return;
        }
        if (picture.isDepraised())
        {
            AppUtils.showToast(adapter.context, "你已踩过了");
            return;
        }
        picture.setDepraised(true);
        // The down-vote count must parse as an integer. The id is stored
        // under "depraise" and sent with "0".
        picture.setDepraiseCount((Integer.parseInt(picture.getDepraiseCount()) + 1) + "");
        // The row is redrawn from the updated picture before the command is sent.
        adapter.notifyDataSetChanged();
        UserPrefs.getInstance().appendLocalValue("depraise", picture.getId());
		// 发送踩的命令
		GameServerClient.sendCommand020(picture.getId(), "0");
    }
}
