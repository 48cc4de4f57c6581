package com.mirorix.dyyule.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Image loader callback for pager screenshots. It acts only on the view given at construction.
 */
class PagerImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ScreenshotPagerAdapter adapter;
    PagerImageLoadListener(ScreenshotPagerAdapter adapter, ImageView view) {
		this.adapter = adapter;
		this.view = view;
	}

	private final ImageView view;

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, com.nostra13.universalimageloader.core.assist.FailReason arg2) {
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		// The bitmap is set as the background rather than the image, so it is stretched to fill
		// the view's bounds.
		view.setImageBitmap(null);
		BitmapDrawable draw = new BitmapDrawable(arg2);
		view.setBackgroundDrawable(draw);
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
	}
}
