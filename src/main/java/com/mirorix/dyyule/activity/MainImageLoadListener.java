/*
 * Image-loading callback for the main screen's avatar. When loading finishes and the login type is
 * non-zero, the bitmap is rounded with SetUserInfoActivity.toRoundBitmap and set on the target
 * ImageView as a drawable. Start, failure and cancel callbacks do nothing, so the view keeps
 * whatever it showed before.
 */
package com.mirorix.dyyule.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mirorix.dyyule.app.MyApp;

final class MainImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final MainActivity owner;

	MainImageLoadListener(MainActivity activity) {
		this.owner = activity;
	}

	public void onLoadingStarted(String imageUri, View view) {
	}

	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (MyApp.state.getLoginType() != 0) {
			ImageView imageView = (ImageView) view;
			imageView.setImageBitmap(null);
			imageView.setImageDrawable(new BitmapDrawable(SetUserInfoActivity.toRoundBitmap(loadedImage)));
		}
	}

	public void onLoadingCancelled(String imageUri, View view) {
	}
}
