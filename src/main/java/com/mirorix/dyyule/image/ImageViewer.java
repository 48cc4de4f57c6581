/*
 * Runs one gesture at a time through mode. A first finger starts DRAG, a second finger more than
 * 10 px away switches to ZOOM, and any finger lifting ends the gesture. Each move rebuilds matrix
 * from savedMatrix, its value at the gesture's start, then applies the whole offset or scale since
 * then, so steps never add up. show() must be called before any of this runs.
 */
package com.mirorix.dyyule.image;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: one finger drags the picture, two fingers pinch to zoom. The
 * picture keeps the view's own scale type until the first touch, which takes over from where it is
 * drawn.
 */
public class ImageViewer implements View.OnTouchListener {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	private final ImageView imageView;
	private final Matrix matrix = new Matrix();
	private final Matrix savedMatrix = new Matrix();
	private final PointF start = new PointF();
	private final PointF mid = new PointF();
	private float startDistance;
	private int mode = NONE;

	public ImageViewer(ImageView imageView) {
		this.imageView = imageView;
	}

	public void show() {
		imageView.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The first touch copies the matrix the scale type produced, so the switch to MATRIX
			// leaves the picture where it is.
			if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
				matrix.set(imageView.getImageMatrix());
				imageView.setScaleType(ImageView.ScaleType.MATRIX);
				imageView.setImageMatrix(matrix);
			}
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = distance(event);
			// Fingers 10 px apart or closer are too close to divide by, so zoom starts only beyond
			// that.
			if (startDistance > 10f) {
				savedMatrix.set(matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
				imageView.setImageMatrix(matrix);
			} else if (mode == ZOOM) {
				float newDistance = distance(event);
				if (newDistance > 10f) {
					// A ratio to the start distance: fingers 100 px apart spreading to 150 scale
					// the saved picture by 1.5 about their starting midpoint.
					float scale = newDistance / startDistance;
					matrix.set(savedMatrix);
					matrix.postScale(scale, scale, mid.x, mid.y);
					imageView.setImageMatrix(matrix);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		// When one of two fingers lifts, mode becomes NONE, so the remaining finger does not drag
		// until a new touch.
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = NONE;
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		// With one pointer this returns 0, which fails the callers' > 10 checks.
		if (event.getPointerCount() < 2) {
			return 0f;
		}
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
