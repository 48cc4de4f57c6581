/*
 * Base for the Robolectric screen tests. Before each test it puts the static state of the server,
 * the client and the app back to a known start, and after each test it pauses and stops the last
 * main screen. Tests start the app through startMain or startLoggedIn, move between screens with
 * next and click, and read results through toast, text and serverData. Every step that sends a
 * command ends in serverIdle, which waits for the client's worker and then runs the main looper,
 * so replies reach their handlers before the test asserts.
 */
package com.mirorix.dyyule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.mirorix.dyyule.activity.MainActivity;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.data.FreshProcess;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.standin.StandInServer;
import com.mirorix.dyyule.util.FileCache;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What every screen test shares: the stand-in server back at its seed, no handler of an earlier
 * test left registered, and the app started from its launcher as the host does.
 */
public abstract class Harness {
	@Before
	public void freshServer() {
		// Both run before every test because some tests stop the server part-way; reset then puts
		// its data back to the seed, so users, comments and votes made by one test never reach the
		// next.
		StandInServer.start();
		StandInServer.reset();
		// The handler list is static, so a handler registered by an earlier test would otherwise
		// still take this test's replies.
		GameServerClient.handlers.clear();
		MyApp.tasks.clear();
		FreshProcess.reset();
		// no one signed in to the share and sign-in platforms
		ShareSDK.getPlatform(QQ.NAME).removeAccount(true);
		ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount(true);
		// the device has its storage card (FileCache takes its root when first made)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		try {
			// Clearing the static instance makes the next use build a new cache after the mounted
			// state above is set; a missing field fails the setup with IllegalStateException.
			Field cache = FileCache.class.getDeclaredField("instance");
			cache.setAccessible(true);
			cache.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The main screen that startMain started last. */
	protected ActivityController<MainActivity> mainScreen;

	/** The app is left after each test: a main screen left live would take the next test's notices (they share one queue). */
	@After
	public void leaveMain() {
		// Null when startMain was never called; only the main screen started last is paused and
		// stopped.
		if (mainScreen != null)
			mainScreen.pause().stop();
	}

	/** Starts MainActivity as the launcher does and lets the first replies arrive. */
	protected MainActivity startMain() throws Exception {
		mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = mainScreen.get();
		serverIdle();
		return a;
	}

	/** Starts the app with these credentials saved, as after an earlier login; waits for the login. */
	protected MainActivity startLoggedIn(String email, String password) throws Exception {
		// The user must exist on the server before the saved credentials are used, or the
		// automatic login is refused and waitFor gives up after 8 s.
		registerUser(email, password);
		UserPrefs.getInstance().setContext(RuntimeEnvironment.getApplication());
		UserPrefs.getInstance().setAccount(email);
		UserPrefs.getInstance().setPassword(password);
		// Type 0 here; the QQ and Weibo tests expect 1 and 2 after their logins.
		UserPrefs.getInstance().setLoginType(0);
		MainActivity a = startMain();
		Screen.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MyApp.state.isLoggedIn();
			}
		});
		serverIdle();
		return a;
	}

	/** Registers a user on the server through the client, as RegisterActivity does. */
	protected void registerUser(String email, String password) throws Exception {
		GameServerClient.sendCommand001(email, password);
		serverIdle();
		// Clears the logged-in flag after the registration reply, so a user made by this helper
		// leaves the test starting logged out.
		MyApp.state.setLoggedIn(false);
	}

	/** Waits until every command sent so far is answered, then hands the replies out. */
	protected static void serverIdle() throws Exception {
		// Three rounds: a reply delivered on the main looper may send a further command, and only
		// the next awaitIdle and idle pair picks up that answer.
		for (int i = 0; i < 3; i++) {
			GameServerClient.awaitIdle();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The activity that the given one started last, created and shown as the host would. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
		// getNextStartedActivity takes the intent off the shadow's queue, so each started activity
		// is matched once; a null intent or another class fails with the intent in the message.
		Intent i = shadowOf(from).getNextStartedActivity();
		if (i == null || !cls.getName().equals(i.getComponent().getClassName()))
			throw new AssertionError("expected " + cls.getSimpleName() + ", got " + i);
		T a = Robolectric.buildActivity(cls, i).setup().get();
		serverIdle();
		return a;
	}

	/** A field of what the stand-in server holds, as the server sees it. */
	protected static Object serverData(String name) throws Exception {
		// INSTANCE is read as a static field, and the object returned is the server's own, so
		// changing it changes what the server answers, as AccountTest.disable does.
		Field in = StandInServer.class.getDeclaredField("INSTANCE");
		in.setAccessible(true);
		Field f = StandInServer.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(in.get(null));
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static void click(View root, int id) throws Exception {
		// serverIdle follows every click, so any command the click sent is answered before the
		// caller reads the screen.
		root.findViewById(id).performClick();
		serverIdle();
	}
}
