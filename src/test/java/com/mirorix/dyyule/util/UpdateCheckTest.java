/*
 * Puts a version record on StandInServer, starts MainActivity, and waits for the version check to
 * finish before reading the dialog Robolectric saw last. The tests cover the optional and the
 * forced dialog, the download with its progress dialog, the numeric comparison of versions, and a
 * server that cannot be reached.
 */
package com.mirorix.dyyule.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;

import com.mirorix.dyyule.Harness;
import com.mirorix.dyyule.R;
import com.mirorix.dyyule.Screen;
import com.mirorix.dyyule.activity.MainActivity;
import com.mirorix.dyyule.standin.StandInServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The update check at start, against the stand-in server's version record. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends Harness {
	/** Starts the app with this version record on the server and waits for the check's answer. */
	private MainActivity start(String verno, String must) throws Exception {
		// Putting null into the JSON record drops the key, which the optional-update test relies
		// on.
		StandInServer.version().put("verno", verno).put("ismustupdate", must);
		MainActivity a = startMain();
		// Joins, for up to 5 s each, any thread whose stack is inside a class named
		// ...VersionCheckTask, so the check has answered before the dialog is looked up.
		for (Thread t : Thread.getAllStackTraces().keySet())
			for (StackTraceElement e : t.getStackTrace())
				if (e.getClassName().endsWith("VersionCheckTask"))
					t.join(5000);
		serverIdle();
		return a;
	}

	@Test
	public void newerVersionDownloadsButForeignSignedApkIsNotInstalled() throws Exception {
		// Mounted external storage gives the download a place to save to.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity a = start("9.9", "0");
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertTrue(shadowOf(d).getMessage().toString().contains("修复了一些问题"));
		// Accepting swaps the prompt for a new dialog that holds the update_progress bar.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		serverIdle();
		final AlertDialog p = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ProgressBar bar = (ProgressBar) p.findViewById(R.id.update_progress);
		assertFalse(d.isShowing() || p == d);
		final File apk = new File(Environment.getExternalStorageDirectory(), "download/dyyule-1.0.apk");
		// Waits for the progress dialog to close; then the saved file matches the server's file in
		// length and the bar reads 100.
		Screen.waitFor(() -> !p.isShowing());
		assertEquals(new File(StandInServer.DIR + "files/dyyule.apk").length(), apk.length());
		assertEquals(100, bar.getProgress());
		Intent i = shadowOf(a).getNextStartedActivity();
		// No ACTION_VIEW intent follows, so the downloaded package is not handed on to be
		// installed.
		assertTrue(i == null || !Intent.ACTION_VIEW.equals(i.getAction()));
	}

	@Test
	public void recordWithoutMustUpdateIsOfferedAsOptional() throws Exception {
		MainActivity a = start("9.9", null); // null leaves ismustupdate out of the record
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The negative button reads as "later", which marks the update as optional.
		assertEquals(a.getString(R.string.soft_update_later), d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void forcedUpdateCannotBeDismissedAndCancelClosesApp() throws Exception {
		MainActivity a = start("9.9", "1");
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Back does not close a forced update, and its negative button finishes MainActivity.
		d.onBackPressed();
		assertTrue(d.isShowing());
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		serverIdle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void sameOrOlderVersionShowsNothing() throws Exception {
		start("1.0", "0");
		assertNull(ShadowAlertDialog.getLatestDialog());
		// Neither a version equal to the installed one nor an older one opens a dialog, even when
		// the update is marked as forced.
		start("0.9", "1");
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void versionPartsCompareAsNumbers() throws Exception {
		// Installed 1.9 against 1.10 on the server: the parts compare as numbers, 10 > 9, so a
		// dialog must appear, where a text comparison would sort "1.10" before "1.9".
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9";
		start("1.10", "0");
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
	}

	@Test
	public void unreachableServerShowsNothingAndAppGoesOn() throws Exception {
		StandInServer.stop(); // the next test's Harness starts it again
		MainActivity a = start("9.9", "1");
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertFalse(a.isFinishing());
		// The app still works: the joke tab opens and shows its title.
		a.findViewById(R.id.tab_joke).performClick();
		assertEquals(a.getString(R.string.title_joke), text(a.getWindow().getDecorView(), R.id.topbar_textview));
	}
}
