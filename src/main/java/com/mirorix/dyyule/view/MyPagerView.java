/*
 * ViewPager that takes every touch itself and reports taps. onInterceptTouchEvent returns true, so
 * its children never get touches, and onTouchEvent asks the parent not to intercept on each down
 * and move. A release within 10 pixels of the press on both axes counts as a tap and goes with the
 * current page index to the registered listener; other gestures go to ViewPager's paging.
 */
package com.mirorix.dyyule.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyPagerView extends ViewPager {
	OnSingleTouchListener singleTouchListener;
	PointF downPoint = new PointF();
	PointF currentPoint = new PointF();

	public MyPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyPagerView(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		currentPoint.x = event.getX();
		currentPoint.y = event.getY();
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// a release close to the press point counts as a single tap
			if ((Math.abs(downPoint.x - currentPoint.x) < 10 && Math.abs(downPoint.y - currentPoint.y) < 10)) {
				performSingleTouch();
				// Returning here skips super, so ViewPager never sees the release of a tap.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}	

	public void performSingleTouch() {
		// With no listener set, a tap does nothing.
		if (null != singleTouchListener) {
			singleTouchListener.onSingleTouch(getCurrentItem());
		}
	}
	
	public void setOnSingleTouchListener(OnSingleTouchListener listener) {
		this.singleTouchListener = listener; 
	}
	
	public interface OnSingleTouchListener {
		public void onSingleTouch(int index);
	}
}
