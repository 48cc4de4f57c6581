/*
 * Shows a loaded screenshot for a pager page. It acts on the ImageView captured when the page was
 * made, not on the view passed in by the loader. The other load callbacks do nothing.
 */
package com.mirorix.dyyule.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

class PagerImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ScreenshotPagerAdapter adapter;
    PagerImageLoadListener(ScreenshotPagerAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	private final ImageView imageView;

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The source image is cleared and the bitmap becomes the view's background instead. The
		// background is stretched to the view's bounds, not scaled by the view's scale type.
		imageView.setImageBitmap(null);
		BitmapDrawable drawable = new BitmapDrawable(loadedImage);
		imageView.setBackgroundDrawable(drawable);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
