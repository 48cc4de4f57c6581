/*
 * Static helpers for tests. They collect the texts a user could see in a view tree, drive the main
 * looper while the client's worker thread answers, move the looper clock on for delayed tasks, and
 * draw a view into a PNG file. All looper work goes through Robolectric's shadow of the main
 * looper on the test thread.
 */
package com.mirorix.dyyule;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What a person sees on the screen, and the waiting a test does for the server's replies. */
public final class Screen {
	private Screen() {
	}

	/** Texts of the TextViews a person would see, top to bottom. */
	public static List<String> visibleTexts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A hidden or off-screen view is skipped together with its whole subtree; the walk is
		// depth-first in child order.
		if (v.getVisibility() != View.VISIBLE) return;
		if (!v.getGlobalVisibleRect(new Rect())) return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) out.add(t.toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
		}
	}

	/** Runs the main looper until the condition holds (the client's worker answers meanwhile). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Eight seconds of real time, because the worker thread answers in real time.
		long end = System.currentTimeMillis() + 8000;
		while (true) {
			// Idle before each check, so replies the worker has posted are handled first.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
			// The short sleep yields to the worker thread between polls.
			Thread.sleep(20);
		}
	}

	/** Lets the main looper and the client's worker run for a while. */
	public static void settle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A last idle handles whatever arrived during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Moves the main looper's clock on (timed tasks such as the welcome image). */
	public static void advance(long millis) {
		// Unlike settle, this moves the looper's clock, so messages posted with a delay that falls
		// due within millis run now.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	public static File save(View root, String name) throws Exception {
		// createBitmap throws for a zero width or height, so the view must already have been laid
		// out.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		// The path is relative to the working directory, and the target directory must already
		// exist.
		File f = new File("target", name);
		FileOutputStream out = new FileOutputStream(f);
		try {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		return f;
	}
}
