package com.mirorix.dyyule.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mirorix.dyyule.app.MyApp;

final class MainImageLoadNullSafeListener implements com.a.a.b.f.a_2 {
	final MainActivity owner;

	MainImageLoadNullSafeListener(MainActivity paramMainActivity) {
		this.owner = paramMainActivity;
	}

	public void a(String paramString, View paramView) {
	}

	public void a(String paramString, View paramView, com.a.a.b.a.b paramReason) {
	}

	public void a(String paramString, View paramView, Bitmap paramBitmap) {
		if (MyApp.state.getLoginType() != 0) {
			ImageView localImageView = (ImageView) paramView;
			localImageView.setImageBitmap(null);
			if (paramBitmap != null) {
				localImageView.setImageDrawable(new BitmapDrawable(SetUserInfoActivity.toRoundBitmap(paramBitmap)));
			}
		}
	}

	public void b(String paramString, View paramView) {
	}
}
