/*
 * Image-loader callback for SetUserInfoActivity that, once a bitmap loads, clears the ImageView's
 * source bitmap and shows a rounded copy as its background instead; only the completion callback
 * does any work.
 */
package com.mirorix.dyyule.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mirorix.dyyule.app.MyApp;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final SetUserInfoActivity activity;

    ImageLoadListener(final SetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
        // Login type 0 ignores the loaded bitmap, and the view keeps what it already showed.
        if (MyApp.state.getLoginType() == 0) {
            return;
        }

        // A null bitmap leaves the view untouched.
        if (bitmap != null) {
            final ImageView imageView = (ImageView)view;
            // The source bitmap is cleared first so it is not drawn over the rounded background;
            // the view must be an ImageView or the cast throws.
            imageView.setImageBitmap(null);
            imageView.setBackgroundDrawable(new BitmapDrawable(SetUserInfoActivity.toRoundBitmap(bitmap)));
        }

    }

    @Override
    public void onLoadingStarted(final String imageUri, final View view) {
    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view, final com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {
    }
}
