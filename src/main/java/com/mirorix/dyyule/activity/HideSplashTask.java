package com.mirorix.dyyule.activity;

import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

final class HideSplashTask extends TimerTask {
	final MainActivity owner;
	private final Timer timer;
	private final ImageView view;

	HideSplashTask(MainActivity paramMainActivity, Timer paramTimer,
			ImageView paramImageView) {
		super();
		this.owner = paramMainActivity;
		this.timer = paramTimer;
		this.view = paramImageView;
	}

	public void run() {
		this.timer.cancel();
		this.view.post(new HideViewRunnable(this, this.view));
	}
}
