/*
 * Image-loading callback for carousel items that redraws the target view once its bitmap has
 * loaded, so the new picture shows. Start and failure do nothing; completion and cancellation are
 * logged.
 */
package com.mirorix.dyyule.carousel;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

class CarouselImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	/**
	 * Adapter this listener was built for; none of the callbacks here read it.
	 */
	final CarouselAdapter adapter;
	
	CarouselImageListener(CarouselAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		
	}

	// 图片加载完成后重绘
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		Log.e("test", "onLoadingComplete:" + view.getWidth() + ":" + view.getHeight());
		// Redraw after the bitmap lands; the line above only logs the view's current size.
		view.invalidate();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		Log.e("test", "onLoadingCancelled");
	}

}
