package com.mirorix.dyyule.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mirorix.dyyule.app.MyApp;

final class MainImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final MainActivity owner;

	MainImageLoadListener(MainActivity paramMainActivity) {
		this.owner = paramMainActivity;
	}

	public void onLoadingStarted(String paramString, View paramView) {
	}

	public void onLoadingFailed(String paramString, View paramView, com.nostra13.universalimageloader.core.assist.FailReason paramReason) {
	}

	public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
		if (MyApp.state.getLoginType() != 0) {
			ImageView localImageView = (ImageView) paramView;
			localImageView.setImageBitmap(null);
			localImageView.setImageDrawable(new BitmapDrawable(SetUserInfoActivity.toRoundBitmap(paramBitmap)));
		}
	}

	public void onLoadingCancelled(String paramString, View paramView) {
	}
}
