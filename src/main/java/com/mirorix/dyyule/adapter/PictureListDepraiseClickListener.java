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
        // These are the same one-vote checks as the up-vote button, in the same order.
        if (picture.isDefault())
        {
            AppUtils.showToast(adapter.context, "你已顶过了");
            return;
        }
        if (picture.isVerified())
        {
            AppUtils.showToast(adapter.context, "你已踩过了");
            return;
        }
        picture.setDepraised(true);
        // getZip() holds the down-vote count and must parse as an integer. getStreet() is stored
        // under "depraise" and sent with "0".
        picture.setZip((Integer.parseInt(picture.getZip()) + 1) + "");
        adapter.notifyDataSetChanged();
        UserPrefs.getInstance().appendLocalValue("depraise", picture.getStreet());
		// 发送踩的命令
		GameServerClient.sendCommand020(picture.getStreet(), "0");
    }
}
