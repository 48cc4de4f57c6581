/*
 * Opens the picture detail screen when a picture in the feed is tapped, packing the picture's id,
 * URL, vote counts, vote flags and collect state into the intent's extras. After starting the
 * activity it records the tapped position in the adapter's static selectedPosition, which the
 * comment button's listener also writes.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirorix.dyyule.activity.PictureDetialActivity;
import com.mirorix.dyyule.model.ShippingAddress;

class PictureDetailClickListener implements View.OnClickListener
{

    final PictureListAdapter adapter;
    private final ShippingAddress picture;
    private final int position;

	PictureDetailClickListener(
			final PictureListAdapter adapter,
			final ShippingAddress picture,
			final int position)
	{
	    this.adapter = adapter;
	    this.picture = picture;
	    this.position = position;
	}

	@Override
    public void onClick(View view)
    {
    	// 跳转到图片详细信息页面
    	Intent intent = new Intent();
    	intent.setClass(adapter.context, PictureDetialActivity.class);
    	// 传增加数据用于在图片详细信息页面显示
    	Bundle bundle = new Bundle();
    	// These keys and value types are what the detail page receives. Counts and the collect state
    	// go as strings, the voted flags as booleans.
    	bundle.putString("id", picture.getId());
    	bundle.putString("url", picture.getPictureUrl());
    	bundle.putString("praise", picture.getPraiseCount());
    	bundle.putString("depraise", picture.getDepraiseCount());
    	bundle.putBoolean("ispraise", picture.isPraised());
    	bundle.putBoolean("isdepraise", picture.isDepraised());
    	bundle.putString("collect", picture.getCollectState());
    	intent.putExtras(bundle);
    	adapter.context.startActivity(intent);
    	// The field is static, so this value is shared by every PictureListAdapter instance and is
    	// not tied to this one.
    	PictureListAdapter.selectedPosition = position;
    }
}
