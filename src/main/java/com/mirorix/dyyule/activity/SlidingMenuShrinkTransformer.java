package com.mirorix.dyyule.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

final class SlidingMenuShrinkTransformer implements SlidingMenu.CanvasTransformer {
	final MainActivity owner;

	SlidingMenuShrinkTransformer(MainActivity paramMainActivity) {
		this.owner = paramMainActivity;
	}

	public void transformCanvas(Canvas paramCanvas, float paramFloat) {
		float f = (float) (1.0D - 0.25D * paramFloat);
		paramCanvas.scale(f, f, 0.0F, paramCanvas.getHeight() / 2);
	}
}
