/*
 * A FrameLayout holding one ImageView. The image is centred and wraps its content until the
 * adapter sets other FrameLayout params. getImageView lets the adapter fill and size it, and
 * setIndex records the cell's position.
 */
package com.mirorix.dyyule.carousel;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One cell of the carousel: a frame holding the item's image. The adapter sizes the image through
 * its FrameLayout.LayoutParams.
 */
public class CarouselItemView extends FrameLayout {

	private final ImageView imageView;
	/** Position of this cell in the carousel. */
	private int index;

	public CarouselItemView(Context context) {
		super(context);
		imageView = new ImageView(context);
		addView(imageView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
