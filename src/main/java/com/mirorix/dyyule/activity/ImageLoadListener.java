package com.mirorix.dyyule.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mirorix.dyyule.app.MyApp;

/**
 * Draws a loaded avatar as a round bitmap behind the image view; the other callbacks do nothing.
 */
class ImageLoadListener implements com.a.a.b.f.a_2 {

    final SetUserInfoActivity activity;

    ImageLoadListener(final SetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final String imageUri, final View view, final Bitmap bitmap) {
        // Icon type 0 ignores the loaded bitmap, and the view keeps what it already showed.
        if (MyApp.state.getIconType() == 0) {
            return;
        }

        if (bitmap != null) {
            final ImageView imageView = (ImageView)view;
            // The image is cleared so only the rounded background shows. A null bitmap leaves the
            // view unchanged.
            imageView.setImageBitmap(null);
            imageView.setBackgroundDrawable(new BitmapDrawable(SetUserInfoActivity.toRoundBitmap(bitmap)));
        }

    }

    @Override
    public void a(final String imageUri, final View view) {
    }

    @Override
    public void a(final String imageUri, final View view, final com.a.a.b.a.b failReason) {
    }

    @Override
    public void b(final String imageUri, final View view) {
    }
}
