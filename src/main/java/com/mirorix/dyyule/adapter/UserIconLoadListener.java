package com.mirorix.dyyule.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mirorix.dyyule.activity.SetUserInfoActivity;

/**
 * Image loader callback for comment icons. Only the callback that receives the bitmap does any
 * work. It swaps the icon for a rounded copy made by SetUserInfoActivity.toRoundBitmap.
 */
class UserIconLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final ChallengeDetailsAdapter adapter;
	UserIconLoadListener(ChallengeDetailsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, com.nostra13.universalimageloader.core.assist.FailReason arg2) {
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		// The view handed back is the ImageView that was passed to displayImage.
		ImageView user_icon = ((ImageView) arg1);
		user_icon.setImageBitmap(null);
		BitmapDrawable draw = new BitmapDrawable(SetUserInfoActivity.toRoundBitmap(arg2));
		user_icon.setImageDrawable(draw);
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
	}

}
