/*
 * Image-loader callback that shows a finished download as the background of one ImageView rather
 * than as its source image. Only completion does anything; start, failure and cancellation are
 * left empty, so on those events the view keeps whatever it showed before.
 */
package com.mirorix.dyyule.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

class BackgroundImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
    final ImagePagerAdapter adapter;
    private final ImageView imageView;

	BackgroundImageLoadListener(final ImagePagerAdapter adapter, final ImageView imageView)
	{
	    this.adapter = adapter;
	    this.imageView = imageView;
	}

    @Override
	public void onLoadingStarted(String imageUri, View view) {}

    @Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {}

    @Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
		// The source bitmap is cleared first so it is not drawn on top of the new background.
		imageView.setImageBitmap(null);
		BitmapDrawable drawable = new BitmapDrawable(loadedImage);
		imageView.setBackgroundDrawable(drawable);
	}

    @Override
	public void onLoadingCancelled(String imageUri, View view) {}
}
