/*
 * Click handler that opens the full-screen image preview for one URL taken from a comment-list
 * head row.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.ImagePreviewActivity;

class ImagePreviewClickListener implements View.OnClickListener
{

    final CommentListAdapter adapter;
    private final String imageUrl;

	ImagePreviewClickListener(final CommentListAdapter adapter, final String imageUrl)
	{
		this.adapter = adapter;
	    this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View view) {
		// The path is handed over through a static setter rather than as an intent extra, and it
		// is set before startActivity is called.
		ImagePreviewActivity.setImagePath(imageUrl);
		Intent intent = new Intent(adapter.context, ImagePreviewActivity.class);
		adapter.context.startActivity(intent);

	}
}
