/*
 * Toggles a picture's favorite for a logged-in user by sending a command to the server; anyone who
 * is not logged in is sent to the login screen instead.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.LoginActivity;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.model.ShippingAddress;
import com.mirorix.dyyule.util.AppUtils;

class PictureListFavorClickListener implements View.OnClickListener
{

    final PictureListAdapter adapter;
    private final ShippingAddress picture;

	PictureListFavorClickListener(
			final PictureListAdapter adapter,
			final ShippingAddress picture)
	{
	    this.adapter = adapter;
	    this.picture = picture;
	}

    @Override
	public void onClick(View view) {
// 需要登录
        if (MyApp.state.isLoggedIn())
        {
            // This toggles the favorite. Collect state "0" sends 1 to add; any other state sends 0
            // to remove. The state itself is not changed here.
            int isAdd = picture.getCollectState().equalsIgnoreCase("0") ? 1 : 0;
            // No redraw is requested here, and the progress dialog is shown only after the command
            // has been sent.
            GameServerClient.sendCommand024(picture.getId(), isAdd);

            // 提示
            AppUtils.showProgressDialog(adapter.context);

        }
        else
        {
            // 跳转到登陆页面
            Intent intent = new Intent();
            intent.setClass(adapter.context, LoginActivity.class);
            // SINGLE_TOP keeps a login screen that is already at the top from being stacked again.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            adapter.context.startActivity(intent);
        }
    }
}
