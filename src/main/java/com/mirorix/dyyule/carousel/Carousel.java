/*
 * Lays the adapter's views out left to right, SPACING apart, and scrolls the group so the current
 * item sits in the middle. Moving past the touch slop starts a drag, and the drag scrolls between
 * the first and last item centres. On release the code picks the item nearest a fling-adjusted aim
 * and starts the FlingScroller. computeScroll steps that slide each frame and snaps to targetX at
 * the end. dragging and settling are shared with onLayout, so a relayout never moves the strip
 * while a gesture or a slide owns it.
 */
package com.mirorix.dyyule.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A horizontal strip of the adapter's item views. The current item sits in the middle; a drag
 * moves the strip and, on release, it slides (further when flung) to the nearest item.
 */
public class Carousel extends ViewGroup {

	/** Space between two items, in pixels. */
	private static final int SPACING = 10;
	/** Duration of the slide to an item, in milliseconds. */
	private static final int SLIDE_DURATION = 400;

	/**
	 * Drives the slide; computeScroll reads its current value as the scroll x.
	 */
	private final FlingScroller scroller;
	private final int touchSlop;
	private final int minFlingVelocity;
	/**
	 * Obtained on the first touch event and recycled on release, so it is null between gestures.
	 */
	private VelocityTracker velocityTracker;

	private int gravity = Gravity.CENTER_VERTICAL;
	/**
	 * Index of the centred item, clamped to the children's range wherever it is set.
	 */
	private int currentItem;
	private float downX;
	/**
	 * x of the previous event, so each move scrolls by the finger's step since then.
	 */
	private float lastX;
	private boolean dragging;
	/** True while the scroller moves the strip towards targetX. */
	private boolean settling;
	/**
	 * Final scroll x of the current slide; computeScroll lands on it exactly.
	 */
	private int targetX;

	public Carousel(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new FlingScroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
	}

	/**
	 * Vertical placement of the items (Gravity.TOP, CENTER_VERTICAL or BOTTOM).
	 */
	public void setGravity(int gravity) {
		this.gravity = gravity;
		requestLayout();
	}

	public void setAdapter(Adapter adapter) {
		removeAllViews();
		// Each view is created once with no convertView, and the adapter is not kept, so later
		// data changes need another setAdapter call.
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		currentItem = 0;
		requestLayout();
	}

	public void setCurrentItem(int position, boolean animate) {
		if (getChildCount() == 0) {
			return;
		}
		// Clamped: with 5 children, position 7 becomes 4 and -1 becomes 0.
		currentItem = Math.max(0, Math.min(position, getChildCount() - 1));
		// scrollFor needs a real width; before the first layout the strip jumps instead, and
		// onLayout scrolls again once the width is known.
		if (animate && getWidth() > 0) {
			slideTo(scrollFor(currentItem));
		} else {
			// Stops any running slide so computeScroll cannot move the strip away again.
			scroller.setFinished(true);
			settling = false;
			scrollTo(scrollFor(currentItem), 0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An unspecified width lets each child take its own width; only the height follows the
			// parent's spec.
			measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// Tallest child plus padding: children 120 and 150 tall with 8 top and 8 bottom give 166.
		int height = maxHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		// Children start at x 0 with no left padding; centring is done by scrolling instead.
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int top;
			switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
			case Gravity.TOP:
				top = getPaddingTop();
				break;
			case Gravity.BOTTOM:
				top = height - getPaddingBottom() - h;
				break;
			default:
				// Centred between the paddings: height 200, padding 10 and 10, and a child 100
				// tall give a top of 10 + 40 = 50.
				top = getPaddingTop() + (height - getPaddingTop() - getPaddingBottom() - h) / 2;
				break;
			}
			child.layout(x, top, x + w, top + h);
			x += w + SPACING;
		}
		if (!dragging && !settling) {
			scrollTo(scrollFor(currentItem), 0);
		}
	}

	/** The scroll offset that puts the item in the middle of the view. */
	private int scrollFor(int position) {
		if (getChildCount() == 0) {
			return 0;
		}
		View child = getChildAt(position);
		// Item centre minus half the view width: an item at left 220, 200 wide, in a 480-wide view
		// gives 320 - 240 = 80. A narrow first item gives a negative offset.
		return child.getLeft() + child.getWidth() / 2 - getWidth() / 2;
	}

	/** The item whose middle is nearest to the given scroll offset. */
	private int itemNear(int scrollX) {
		int nearest = 0;
		// Linear scan; on a tie the lower index wins because the test is strict.
		for (int i = 1; i < getChildCount(); i++) {
			if (Math.abs(scrollFor(i) - scrollX) < Math.abs(scrollFor(nearest) - scrollX)) {
				nearest = i;
			}
		}
		return nearest;
	}

	private void slideTo(int x) {
		targetX = x;
		settling = true;
		// Passes start and distance: a slide from 80 to 290 passes 80 and 210.
		scroller.startScroll(getScrollX(), x - getScrollX(), SLIDE_DURATION);
		// Invalidating triggers a redraw, which calls computeScroll and so starts the animation.
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(Math.round(scroller.getCurrent()), 0);
			postInvalidate();
		} else if (settling) {
			// The scroller stops short of its end; the last step lands on the item.
			settling = false;
			scrollTo(targetX, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			lastX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			// A horizontal move past the slop takes the gesture from the children and sends it to
			// onTouchEvent.
			if (Math.abs(event.getX() - downX) > touchSlop) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no items there is nothing to scroll, so the gesture is not taken.
		if (getChildCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops a running slide where it is.
			scroller.setFinished(true);
			settling = false;
			downX = x;
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(x - downX) > touchSlop) {
				dragging = true;
				if (getParent() != null) {
					// Keeps ancestors from intercepting once the drag has started.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			if (dragging) {
				// A finger moving left lowers x, which raises scrollX and moves the strip left.
				int scrollX = getScrollX() + Math.round(lastX - x);
				// Kept between the first and last item centres, so no drag pulls past either end.
				scrollX = Math.max(scrollFor(0), Math.min(scrollX, scrollFor(getChildCount() - 1)));
				scrollTo(scrollX, 0);
			}
			lastX = x;
			break;
		// Cancel takes the same path as release, so an interrupted gesture still settles on an
		// item.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			int aim = getScrollX();
			// Example: scrollX 300 and velocity -900 px/s give an aim of 300 + 300 = 600.
			if (Math.abs(velocity) > minFlingVelocity) {
				// A fling carries the strip on by about a third of a second of its speed.
				aim -= Math.round(velocity / 3);
			}
			// Every release ends with a slide, including a tap that never dragged.
			currentItem = itemNear(aim);
			slideTo(scrollFor(currentItem));
			dragging = false;
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		// Consumes every event so the rest of the gesture keeps arriving here.
		return true;
	}
}
