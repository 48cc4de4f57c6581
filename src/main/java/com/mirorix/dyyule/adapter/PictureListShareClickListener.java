/*
 * Opens the share screen for one feed picture, passing a fixed title and text with the picture's
 * own URL as the image.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.ShareActivity;
import com.mirorix.dyyule.model.ShippingAddress;

class PictureListShareClickListener implements View.OnClickListener
{

    final PictureListAdapter adapter;
    private final ShippingAddress picture;

	PictureListShareClickListener(
			final PictureListAdapter adapter,
			final ShippingAddress picture)
	{
	    this.adapter = adapter;
	    this.picture = picture;
	}

    @Override
	public void onClick(View view) {
        Intent intent = new Intent();
        // Unlike the banner share, which sends a fixed logo URL, the image here comes from the
        // picture.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", "示例应用");
        intent.putExtra("content", "美图亮眼,美女养眼,美景美女应有尽有!");
        intent.putExtra("imgurl", picture.getPictureUrl());
        intent.setClass(adapter.context, ShareActivity.class);
        adapter.context.startActivity(intent);
    }
}
