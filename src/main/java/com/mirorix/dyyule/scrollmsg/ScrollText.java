/*
 * Turns a single-line TextView into a banner inside an AbsoluteLayout. create builds the view, and
 * show posts AddViewTask, which adds the view and calls slideIn. slideIn sizes and centres the
 * view, picks a gravity and slides it down. SlideInListener then either starts horizontal
 * scrolling (text at least as wide as the screen) or waits 3 s, and either path ends in slideOut.
 * The layout params are one static object shared by all instances and their tasks, replaced by
 * copies along the way.
 */
package com.mirorix.dyyule.scrollmsg;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.mirorix.dyyule.util.AppUtils;

import java.util.Timer;

public class ScrollText {
	public void setCallback(ScrollMsgCallback callback) {
		this.callback = callback;
	}

	/**
	 * Runs on the UI thread after the view is added. It measures the text at the view's current
	 * size and adds 30 px, so 200 px of text gives width 230. A copy is edited and LayoutUpdater
	 * applies it, rather than the params already attached being changed.
	 */
	final void slideIn() {
		Paint paint = new Paint();
		paint.setTextSize(textView.getTextSize());
		final float textWidth = paint.measureText(text);
		AbsoluteLayout.LayoutParams clone = new AbsoluteLayout.LayoutParams(sharedParams);
		if (textWidth > 0) {
			clone.width = (int)(textWidth + 30);
		} else {
			clone.width = 0;
		}
		// Centers the view within screenWidth, e.g. width 230 in 480 gives x = 125.
		clone.x = (int)((AppUtils.screenWidth - clone.width) * 0.5);
		sharedParams = clone;
		
		textView.post(new LayoutUpdater(this));
		
		// Centred text is set in one go; wider text gets left gravity and is filled in by
		// ScrollStepTask ticks.
		if (textWidth < AppUtils.screenWidth) {
			textView.post(new CenterTextTask(this));
		} else {
			textView.post(new LeftTextTask(this));
		}

		// Slides down from one view height above over 500 ms, and stays at the end position.
		TranslateAnimation slideInAnim = new TranslateAnimation(0, 0, -viewHeight, 0);
		slideInAnim.setDuration(500);
		slideInAnim.setFillAfter(true);
		slideInAnim.setAnimationListener(new SlideInListener(this, textWidth));
		textView.post(new SlideInAnimTask(this, slideInAnim));
	}

	final void slideOut() {
		TranslateAnimation slideOutAnim = new TranslateAnimation(0, 0, 0, -viewHeight);
		slideOutAnim.setDuration(500);
		slideOutAnim.setFillAfter(true);
		slideOutAnim.setAnimationListener(new SlideOutListener(this));

		textView.post(new SlideOutAnimTask(this, slideOutAnim));
	}

	/**
	 * Cancels any earlier timer so only one scroll runs; ScrollTimerTask then fires every 50 ms
	 * until the text end reaches mid-screen.
	 */
	final void startScrolling() {
		if (scrollTimer != null) {
			scrollTimer.cancel();
		}
		scrollTimer = new Timer();
		ScrollTimerTask scrollTask = new ScrollTimerTask(this);
		scrollTimer.schedule(scrollTask, 0, 50);
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Blanks the text until slideIn or the scroll steps fill it, and posts the view addition to
	 * the container's UI thread.
	 */
	public void show(AbsoluteLayout container, int scrollStep, int yPosition) {
		this.container = container;
		this.scrollStep = scrollStep;
		// Starts 1.5 screen widths to the left, e.g. 480 gives -720, so the text enters from the
		// right.
		scrollOffset = -AppUtils.screenWidth * 3 / 2;
		
		textView.scrollTo(-AppUtils.screenWidth, 0);
		textView.setText("");

		// Moves the static params themselves down to one view height, then replaces them with a
		// copy for this banner.
		sharedParams.y = viewHeight;
		sharedParams = new AbsoluteLayout.LayoutParams(sharedParams);
        
		container.post(new AddViewTask(this, container));
	}

	/**
	 * Also replaces the static sharedParams, so a create call affects the params used by any
	 * banner still running.
	 */
	public static ScrollText create(Context context, int width, int height) {
		
		TextView textView = new TextView(context);
		textView.setSingleLine(true);
		textView.setHorizontallyScrolling(true);
		textView.setGravity(Gravity.CENTER_VERTICAL);

		ScrollText scrollText = new ScrollText();
		scrollText.textView = textView;
		scrollText.viewWidth = width;
		scrollText.viewHeight = height;

		// The initial y is minus the height. show() later moves y down to viewHeight.
		scrollText.topOffset = -height;
		sharedParams = new AbsoluteLayout.LayoutParams(width, height, 0, scrollText.topOffset);
		scrollText.setLayoutParams(sharedParams);
		return scrollText;
	}

	/**
	 * False lets the TextView handle touches itself; true swallows them.
	 */
	public void setTouchConsumed(boolean consumed) {
		textView.setOnTouchListener(new TouchConsumer(this, consumed));
	}

	/**
	 * Called by RemoveViewTask once the view has been removed.
	 */
	ScrollMsgCallback callback;
	
	/**
	 * Horizontal scroll position for the next tick, advanced by scrollStep each time.
	 */
	int scrollOffset = 0;
	int scrollStep = 4;
	TextView textView;
	private int viewWidth;
	private int viewHeight;
	private int topOffset;
	String text = "";
	AbsoluteLayout container;
	
	Timer scrollTimer;
	/**
	 * Static and shared; create, show and slideIn each replace it, and AddViewTask and
	 * LayoutUpdater read it.
	 */
	static AbsoluteLayout.LayoutParams sharedParams;

	public void setBackgroundRes(int resId) {
		textView.setBackgroundResource(resId);
	}

	public void setLayoutParams(AbsoluteLayout.LayoutParams layoutParams) {
		textView.setLayoutParams(layoutParams);
	}

	public void setTextSize(int sizeType, int size) {
		textView.setTextSize(sizeType, size);
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}
}
