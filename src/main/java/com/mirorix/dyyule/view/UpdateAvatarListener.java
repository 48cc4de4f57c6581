package com.mirorix.dyyule.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.a.b;
import com.a.a.b.f.a_2;
import com.mirorix.dyyule.activity.SetUserInfoActivity;
import com.mirorix.dyyule.app.MyApp;

/**
 * Image loader callback for the avatar set by updateUserInfo. Only the completion callback does
 * anything.
 */
class UpdateAvatarListener implements a_2 {
	final UserMenuHelper og;

	UpdateAvatarListener(UserMenuHelper helper) {
		og = helper;
	}

	@Override
	public void a(final String imageUri, final View view,
			final Bitmap loadedImage) {
		// With avatar mode 0 the loader's own image stays in place. Otherwise it is replaced by a
		// rounded copy of the loaded bitmap.
		if (MyApp.state.getAvatarMode() != 0) {
			ImageView imgView = (ImageView) view;
			// 关键是这里，造一个BitmapDrawable，参数要bitmap，转换一下
			imgView.setImageBitmap(null);
			imgView.setImageDrawable(new BitmapDrawable(SetUserInfoActivity
					.toRoundBitmap(loadedImage)));
		}

	}

	@Override
	public void b(final String imageUri, final View view) {
	}

	@Override
	public void a(final String imageUri, final View view,
			final b failReason) {
	}

	@Override
	public void a(final String imageUri, final View view) {
	}
}
