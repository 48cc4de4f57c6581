/*
 * Checks AppUtils.formatTimeAgo on times written in the server's "yyyy-MM-dd HH:mm:ss" form, and
 * filterValidChars on user text.
 */
package com.mirorix.dyyule.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The comment lists show the server's times relative to now. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	private static String ago(long millis) {
		// Formats a moment the given number of milliseconds before now in the server's format.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - millis));
	}

	@Test
	public void formatTimeAgo() {
		assertEquals("刚刚", AppUtils.formatTimeAgo(ago(10 * 1000L)));
		// Each case adds a margin past the whole unit, such as 5 min 30 s giving 5 minutes, so the
		// result is rounded down and does not slip at the boundary.
		assertEquals("5分钟前", AppUtils.formatTimeAgo(ago(5 * 60 * 1000L + 30 * 1000L)));
		assertEquals("3小时前", AppUtils.formatTimeAgo(ago(3 * 3600 * 1000L + 60 * 1000L)));
		assertEquals("2天前", AppUtils.formatTimeAgo(ago(2 * 86400 * 1000L + 3600 * 1000L)));
		// A time far in the past shows as the date alone, and text that is not a time comes back
		// unchanged.
		assertEquals("2014-03-05", AppUtils.formatTimeAgo("2014-03-05 10:20:30"));
		assertEquals("yesterday", AppUtils.formatTimeAgo("yesterday"));
	}

	@Test
	public void filterValidCharsDropsSeparatorsAndEmoji() {
		// The separators # and & are dropped, and so is the emoji's surrogate pair, while CJK
		// letters stay.
		assertEquals("小明ab", AppUtils.filterValidChars("小#明&ab\uD83D\uDE00"));
	}
}
