package com.mirorix.dyyule.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

final class SlidingMenuZoomTransformer implements SlidingMenu.CanvasTransformer {
	final MainActivity owner;

	SlidingMenuZoomTransformer(MainActivity paramMainActivity) {
		this.owner = paramMainActivity;
	}

	public void transformCanvas(Canvas paramCanvas, float paramFloat) {
		paramCanvas.scale((float) (0.75D + 0.25D * paramFloat), (float) (0.75D + 0.25D * paramFloat), -paramCanvas.getWidth() / 2, paramCanvas.getHeight() / 2);
	}
}
