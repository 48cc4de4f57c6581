/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no package
 * registry serves. A small working replacement with only the members this app calls: the menu
 * lies behind the activity's content, and showing it slides the content aside up to the behind
 * offset. The open/close listeners and both canvas transformers are called as in the library.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends ViewGroup {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	/** The menu (behind) and the content (above); the above pane is added last, so it lies on top. */
	private final Pane behind;
	private final Pane above;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int behindOffset;
	private float behindScrollScale = 0.33f;
	private boolean fadeEnabled = true;
	private float fadeDegree;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;
	/** 0 closed .. 1 open */
	private float percentOpen;
	private boolean menuShowing;
	private ValueAnimator animator;
	private final int touchSlop;
	private final int margin;
	private boolean swiping;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
		behind = new Pane(context, this);
		above = new Pane(context, this);
		addView(behind);
		addView(above);
		behind.setVisibility(View.INVISIBLE);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		margin = (int) (48 * context.getResources().getDisplayMetrics().density);
	}

	public void setMode(int mode) {
		// Stored but never read, so the menu is always on the left, whereas the library also
		// supports RIGHT and LEFT_RIGHT.
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		// Only TOUCHMODE_MARGIN allows a swipe to open here, whereas the library's full-screen
		// touch mode also opens from a swipe anywhere on the content.
		this.touchModeAbove = touchMode;
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
	}

	public void setBackgroundImage(int resId) {
		setBackgroundResource(resId);
	}

	public void setBehindCanvasTransformer(CanvasTransformer transformer) {
		behind.transformer = transformer;
	}

	public void setAboveCanvasTransformer(CanvasTransformer transformer) {
		above.transformer = transformer;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public void setMenu(int layoutRes) {
		behind.removeAllViews();
		behind.addView(LayoutInflater.from(getContext()).inflate(layoutRes, null),
				new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Takes the activity's content view into the above pane and puts this view in its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		int background = a.getResourceId(0, 0);
		a.recycle();
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		// slideStyle is ignored, so only the content view is moved, whereas the library's window
		// style moves the whole window content, action bar included.
		View content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		contentParent.addView(this);
		above.removeAllViews();
		above.addView(content);
		if (content.getBackground() == null)
			content.setBackgroundResource(background);
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu() {
		menuShowing = true;
		slideTo(1f);
	}

	public void showContent() {
		menuShowing = false;
		slideTo(0f);
	}

	private void slideTo(float target) {
		if (animator != null)
			animator.cancel();
		animator = ValueAnimator.ofFloat(percentOpen, target);
		// A fixed 250 ms, whereas the library's scroller takes its time from the distance and the
		// fling speed.
		animator.setDuration(250);
		animator.addUpdateListener(new SlideUpdate(this));
		animator.addListener(new SlideEnd(this, target == 1f));
		animator.start();
	}

	void setPercentOpen(float percent) {
		percentOpen = percent;
		int menuWidth = behind.getWidth();
		above.setTranslationX(percent * menuWidth);
		behind.setTranslationX((percent - 1f) * menuWidth * behindScrollScale);
		behind.setVisibility(percent > 0f ? View.VISIBLE : View.INVISIBLE);
		behind.invalidate();
		above.invalidate();
	}

	void slideEnded(boolean opened) {
		animator = null;
		if (opened && openedListener != null)
			openedListener.onOpened();
		else if (!opened && closedListener != null)
			closedListener.onClosed();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), h);
		above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		behind.layout(0, 0, behind.getMeasuredWidth(), behind.getMeasuredHeight());
		above.layout(0, 0, above.getMeasuredWidth(), above.getMeasuredHeight());
		setPercentOpen(percentOpen);
	}

	/** Open: a touch on the content still in view closes the menu. Closed: a swipe from the left edge opens it. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				swiping = !menuShowing && touchModeAbove == TOUCHMODE_MARGIN && downX <= margin;
				return menuShowing && downX >= behind.getWidth();
			case MotionEvent.ACTION_MOVE:
				return swiping && ev.getX() - downX > touchSlop;
			default:
				swiping = false;
				return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// Any move past the slop runs the open animation, whereas in the library the content
		// follows the finger and can also be dragged closed.
		if (swiping && action == MotionEvent.ACTION_MOVE) {
			swiping = false;
			showMenu();
		} else if (menuShowing && action == MotionEvent.ACTION_UP && downX >= behind.getWidth()) {
			showContent();
		}
		return true;
	}

	/** A pane that draws through its canvas transformer; the menu pane also draws the fade. */
	static final class Pane extends FrameLayout {
		final SlidingMenu owner;
		CanvasTransformer transformer;

		Pane(Context context, SlidingMenu owner) {
			super(context);
			this.owner = owner;
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			int saved = canvas.save();
			if (transformer != null)
				transformer.transformCanvas(canvas, owner.percentOpen);
			super.dispatchDraw(canvas);
			canvas.restoreToCount(saved);
			if (this == owner.behind && owner.fadeEnabled && owner.fadeDegree > 0f)
				canvas.drawColor((int) (255 * owner.fadeDegree * (1f - owner.percentOpen)) << 24);
		}
	}

	static final class SlideUpdate implements ValueAnimator.AnimatorUpdateListener {
		final SlidingMenu owner;

		SlideUpdate(SlidingMenu owner) {
			this.owner = owner;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			owner.setPercentOpen((Float) animation.getAnimatedValue());
		}
	}

	static final class SlideEnd extends AnimatorListenerAdapter {
		final SlidingMenu owner;
		final boolean open;
		private boolean cancelled;

		SlideEnd(SlidingMenu owner, boolean open) {
			this.owner = owner;
			this.open = open;
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			cancelled = true;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			if (!cancelled)
				owner.slideEnded(open);
		}
	}
}
