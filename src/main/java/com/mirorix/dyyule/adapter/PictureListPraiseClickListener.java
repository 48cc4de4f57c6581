package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.model.ShippingAddress;
import com.mirorix.dyyule.util.AppUtils;

class PictureListPraiseClickListener implements View.OnClickListener
{

    final PictureListAdapter adapter;
    private final ShippingAddress picture;

	PictureListPraiseClickListener(final PictureListAdapter adapter, final ShippingAddress picture)
	{
	    this.adapter = adapter;
	    this.picture = picture;
	}

    @Override
	public void onClick(View view) {
        // One vote per picture: an earlier up-vote or down-vote blocks this button.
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
        picture.setPraised(true);
        // The praise count must parse as an integer, e.g. "7" becomes "8". The id is stored
        // under "praise" and sent with "1"; the detail page receives the same value as "id".
        picture.setPraiseCount((Integer.parseInt(picture.getPraiseCount()) + 1) + "");
        adapter.notifyDataSetChanged();
        UserPrefs.getInstance().appendLocalValue("praise", picture.getId());

        // 发送顶的命令
        GameServerClient.sendCommand020(picture.getId(), "1");
    }
}
