/*
 * Rounds a commenter's avatar in the challenge detail list once the image loader finishes. The
 * loaded bitmap is passed through SetUserInfoActivity.toRoundBitmap and put into the target
 * ImageView. The start, failure and cancel callbacks do nothing, so a failed load keeps whatever
 * the loader's options display.
 */
package com.mirorix.dyyule.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mirorix.dyyule.activity.SetUserInfoActivity;

class UserIconLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final ChallengeDetailsAdapter adapter;
	UserIconLoadListener(ChallengeDetailsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView userIcon = (ImageView) view;
		// The current bitmap is cleared before the rounded drawable replaces it.
		userIcon.setImageBitmap(null);
		BitmapDrawable drawable = new BitmapDrawable(SetUserInfoActivity.toRoundBitmap(loadedImage));
		userIcon.setImageDrawable(drawable);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

}
