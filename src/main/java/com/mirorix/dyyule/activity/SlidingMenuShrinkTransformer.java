/*
 * Shrinks the canvas as the sliding menu opens, pivoting at the left edge and vertical middle.
 */
package com.mirorix.dyyule.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

final class SlidingMenuShrinkTransformer implements SlidingMenu.CanvasTransformer {
	final MainActivity owner;

	SlidingMenuShrinkTransformer(MainActivity activity) {
		this.owner = activity;
	}

	public void transformCanvas(Canvas canvas, float percentOpen) {
		// The scale runs from 1.0 when closed to 0.75 when fully open; at half open it is 1 -
		// 0.125 = 0.875.
		float scale = (float) (1.0D - 0.25D * percentOpen);
		canvas.scale(scale, scale, 0.0F, canvas.getHeight() / 2);
	}
}
