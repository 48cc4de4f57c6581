/*
 * Runs one launch of the app against StandInServer. It finds the launcher activity through the
 * package manager, builds it with that intent, and lets the main looper and the server replies
 * run. It then prints the window size and the visible texts and writes a PNG under target.
 */
package com.mirorix.dyyule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.standin.StandInServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher would (its MAIN/LAUNCHER activity from the manifest) against the
 * stand-in server, prints the texts on the screen and saves a picture of it. Not a test: its name
 * matches none of surefire's patterns; run it with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		StandInServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(cls, launch).setup().get();
		// the welcome image stays 3 s; meanwhile the server's replies arrive
		Screen.settle(3500);
		View root = a.getWindow().getDecorView();
		// Width and height are those of the laid-out decor view; Screen.save needs both to be
		// above zero.
		System.out.println("== " + cls.getSimpleName() + " (" + root.getWidth() + "x" + root.getHeight() + ") ==");
		for (String t : Screen.visibleTexts(root))
			System.out.println(t);
		File png = Screen.save(root, "launch.png");
		System.out.println("== picture: " + png.getPath() + " ==");
	}
}
