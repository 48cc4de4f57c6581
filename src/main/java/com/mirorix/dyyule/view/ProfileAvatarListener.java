/*
 * Image-loader callback that LoginInfoUpdater passes when it loads the avatar URL from a 001 or
 * 002 reply into the menu icon. Its completion step works like the other two avatar listeners. The
 * start, cancel and failure callbacks are empty, so when a load fails or is cancelled this class
 * leaves the icon untouched.
 */
package com.mirorix.dyyule.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.mirorix.dyyule.activity.SetUserInfoActivity;
import com.mirorix.dyyule.app.MyApp;

class ProfileAvatarListener implements ImageLoadingListener {
	final LoginInfoUpdater task;

	ProfileAvatarListener(final LoginInfoUpdater task) {
		this.task = task;
	}

	@Override
	public void onLoadingComplete(final String imageUri, final View view,
			final Bitmap loadedImage) {
		// With login type 0 (own account) the loader's own image stays in place. Otherwise it is
		// replaced by a rounded copy of the loaded bitmap.
		if (MyApp.state.getLoginType() != 0) {
			// LoginInfoUpdater passes the R.id.icon ImageView, so the cast holds for that caller.
			ImageView imgView = (ImageView) view;
			// 关键是这里，造一个BitmapDrawable，参数要bitmap，转换一下
			imgView.setImageBitmap(null);
			// The rounded bitmap, wrapped as a BitmapDrawable, takes the place of the image the
			// loader produced in this same view.
			imgView.setImageDrawable(new BitmapDrawable(SetUserInfoActivity
					.toRoundBitmap(loadedImage)));
		}
	}

	@Override
	public void onLoadingCancelled(final String imageUri, final View view) {
	}

	@Override
	public void onLoadingFailed(final String imageUri, final View view,
			final FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(final String imageUri, final View view) {
	}
}
