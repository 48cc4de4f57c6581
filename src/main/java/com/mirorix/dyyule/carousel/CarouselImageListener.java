package com.mirorix.dyyule.carousel;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

/**
 * Only the callback that receives the bitmap does anything: it invalidates the view so it redraws.
 */
class CarouselImageListener implements com.a.a.b.f.a_2 {

	final CarouselAdapter adapter;
	
	CarouselImageListener(CarouselAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void a(String imageUri, View view) {
		
	}

	@Override
	public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
		
	}

	// 图片加载完成后重绘
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// Logs the view size at the moment the image arrives.
		Log.e("test", "onLoadingComplete:" + view.getWidth() + ":" + view.getHeight());
		view.invalidate();
	}

	@Override
	public void b(String imageUri, View view) {
		Log.e("test", "onLoadingCancelled");
	}

}
