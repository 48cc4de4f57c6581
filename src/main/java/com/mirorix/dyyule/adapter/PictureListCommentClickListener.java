/*
 * Opens the comment screen for a picture when the user is logged in, passing type 3 and the
 * picture's id; otherwise it sends the user to the login screen. Only the logged-in path also
 * stores the row's position in the static selectedPosition; the login path leaves it unchanged.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.CommentActivity;
import com.mirorix.dyyule.activity.LoginActivity;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.model.ShippingAddress;

class PictureListCommentClickListener implements View.OnClickListener
{

    final PictureListAdapter adapter;
    private final ShippingAddress picture;
    private final int position;

	PictureListCommentClickListener(
			final PictureListAdapter adapter,
			final ShippingAddress picture,
			final int position)
	{
	    this.adapter = adapter;
	    this.picture = picture;
	    this.position = position;
	}

    @Override
	public void onClick(View view) {
// "评论"需要登录
        if (MyApp.state.isLoggedIn())
        {
            Intent intent = new Intent();
            // SINGLE_TOP avoids starting a second copy of the target activity when one is already
            // at the top of the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    		intent.setClass(adapter.context, CommentActivity.class);
    		intent.putExtra("type", 3);
    		// The ID is the same value the vote commands send for this picture.
    		intent.putExtra("id", picture.getId());
            adapter.context.startActivity(intent);
            PictureListAdapter.selectedPosition = position;

        }
        else
        {
            // 跳转到登陆页面
            Intent intent = new Intent();
            intent.setClass(adapter.context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            adapter.context.startActivity(intent);
        }
    }
}
