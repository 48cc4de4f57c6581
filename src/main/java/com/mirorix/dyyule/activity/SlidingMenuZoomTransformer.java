/*
 * Zooms the menu canvas as the sliding menu opens, from 0.75 when closed up to 1.0 when fully
 * open.
 */
package com.mirorix.dyyule.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

final class SlidingMenuZoomTransformer implements SlidingMenu.CanvasTransformer {
	final MainActivity owner;

	SlidingMenuZoomTransformer(MainActivity activity) {
		this.owner = activity;
	}

	public void transformCanvas(Canvas canvas, float percentOpen) {
		// The pivot x is minus half the width, left of the canvas. At half open the scale is 0.75
		// + 0.125 = 0.875.
		canvas.scale((float) (0.75D + 0.25D * percentOpen), (float) (0.75D + 0.25D * percentOpen), -canvas.getWidth() / 2, canvas.getHeight() / 2);
	}
}
