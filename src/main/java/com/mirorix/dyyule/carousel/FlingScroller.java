package com.mirorix.dyyule.carousel;

import android.content.Context;
import android.view.animation.AnimationUtils;

/**
 * This class encapsulates scrolling. This class is a simplified version of
 * [code]Scroller[/code]. The duration of the scrolling operation is passed to
 * startScroll.
 */
public class FlingScroller {
	/**
	 * Mode 0 is the linear scroll set by startScroll; mode 1 moves by a velocity and deceleration
	 * formula.
	 */
	private int mode;
	private float start;
	private float distance;
	private float friction = .05f;
	private float velocity;
	private long duration;
	private final float deceleration = 120f;
	private float current;
	private long startTime;
	private boolean finished;

	/**
	 * Create a Scroller.
	 * 
	 * @param context
	 *            The application context.
	 */
	public FlingScroller(Context context) {
		// Starts finished, so computeScrollOffset returns false until startScroll is called.
		finished = true;
	}

	/**
	 * Returns whether the scroller has finished scrolling.
	 * 
	 * @return True if the scroller has finished scrolling, false otherwise.
	 */
	public final boolean isFinished() {
		return finished;
	}

	/**
	 * Force the finished field to a particular value.
	 * 
	 * @param finished
	 *            The new finished value.
	 */
	public final void setFinished(boolean finished) {
		this.finished = finished;
	}

	/**
	 * Returns the current X offset in the scroll.
	 * 
	 * @return The new X offset as an absolute distance from the origin.
	 */
	public final float getCurrent() {
		return current;
	}

	/**
	 * Call this when you want to know the new location. If it returns true, the
	 * animation is not yet finished. current will be altered to provide the new
	 * location.
	 */
	public boolean computeScrollOffset() {
		if (finished) {
			return false;
		}
		// Uses the animation clock so the offset stays in step with other animations drawn in the
		// same frame.
		long now = AnimationUtils.currentAnimationTimeMillis();
		long timePassed = now - startTime;
		if (timePassed < duration) {
			switch (mode) {
			case 0:
				// Linear interpolation: start 100, distance 300, duration 500 ms gives current 250
				// at 250 ms.
				float fraction = (float) timePassed / duration;
				current = start + Math.round(fraction * distance);
				break;
			case 1:
				float timePassedSeconds = timePassed / 1000f;

				float distance;
				if (velocity < 0) {
					distance = friction * velocity * timePassedSeconds
							- (deceleration * timePassedSeconds
									* timePassedSeconds / 2);
				} else {
					distance = -friction * velocity * timePassedSeconds
							- (deceleration * timePassedSeconds
									* timePassedSeconds / 2);
				}

				// Both branches make distance non-positive, so the signum flip moves current in
				// the direction of velocity.
				current = start - Math.round(distance) * Math.signum(velocity);
				break;
			}
		} else {
			// Once the duration has passed, a linear scroll ends at start plus distance; a velocity
			// scroll keeps the last value computed.
			if (mode == 0)
				current = start + distance;
			finished = true;
			return false;
		}
		return true;
	}

	/**
	 * Start scrolling by providing a starting point and the distance to travel.
	 * 
	 * @param startX
	 *            Starting horizontal scroll offset in pixels.
	 * @param dx
	 *            Horizontal distance to travel.
	 * @param duration
	 *            Duration of the scroll in milliseconds.
	 */
	public void startScroll(float startX, float dx, int duration) {
		mode = 0;
		// A new call restarts the clock and replaces any scroll in progress.
		finished = false;
		this.duration = duration;
		startTime = AnimationUtils.currentAnimationTimeMillis();
		start = startX;
		distance = dx;
	}
}
