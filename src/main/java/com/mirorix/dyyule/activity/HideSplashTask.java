/*
 * Timer task that, when it runs, cancels its own timer and posts a HideViewRunnable through the
 * image view, so the image is hidden on the UI thread.
 */
package com.mirorix.dyyule.activity;

import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

final class HideSplashTask extends TimerTask {
	final MainActivity owner;
	private final Timer timer;
	private final ImageView view;

	HideSplashTask(MainActivity activity, Timer timer,
			ImageView view) {
		super();
		this.owner = activity;
		this.timer = timer;
		this.view = view;
	}

	public void run() {
		// Cancelling first stops any later runs, so the hide is posted once even if the task was
		// scheduled to repeat.
		this.timer.cancel();
		this.view.post(new HideViewRunnable(this, this.view));
	}
}
