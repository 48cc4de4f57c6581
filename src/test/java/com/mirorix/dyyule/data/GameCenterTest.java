/*
 * Drives the game-centre tab of MainActivity, and the AppDetailsActivity it opens, the way a user
 * would. Helpers tap, pull up and scroll rows, then let the clock and StandInServer settle with
 * Screen.advance and serverIdle before any text is read. The field main and the fragment reached
 * through GameCenterFragment.instance are the shared state. Because row, items and button read
 * whatever list is on screen, the game tab must be opened first. A second group of helpers plays
 * the system's part: it sets the network type, the parsed APK and the installed package, so
 * download, install and open can be checked end to end.
 */
package com.mirorix.dyyule.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirorix.dyyule.Harness;
import com.mirorix.dyyule.R;
import com.mirorix.dyyule.Screen;
import com.mirorix.dyyule.activity.AppDetailsActivity;
import com.mirorix.dyyule.activity.CommentActivity;
import com.mirorix.dyyule.activity.MainActivity;
import com.mirorix.dyyule.activity.OpenHTML5WebView;
import com.mirorix.dyyule.activity.ShareActivity;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.service.Receiver;
import com.mirorix.dyyule.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Tab 1, the game centre, and the game details behind it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest extends Harness {
	/**
	 * Set by openGameTab or startLoggedIn; details, installed and waitForStart all work on it, so
	 * each test opens the main screen before using them.
	 */
	private MainActivity main;

	/** A fresh process: no install pending, the banners at the first. */
	@Test
	public void bannersScrollByThemselvesAndTapOpensByType() throws Exception {
		openGameTab();
		// The pager is a static of the fragment, so it is read only after openGameTab has shown
		// the tab.
		final ViewPager pager = GameCenterFragment.adPager;
		// The adapter holds one page per banner, three here; each tap below first sets the current
		// item to pick its banner.
		assertEquals(3, pager.getAdapter().getCount());
		Screen.waitFor(() -> pager.getCurrentItem() == 1); // the 5 s timer moves it on
		pager.setCurrentItem(2);
		tap(pager); // type 4: share
		next(main, ShareActivity.class);
		pager.setCurrentItem(0);
		tap(pager); // type 1: the game's details
		AppDetailsActivity d = next(main, AppDetailsActivity.class);
		assertEquals("跳跳乐", text(d.getWindow().getDecorView(), R.id.apkname));
		pager.setCurrentItem(1);
		tap(pager); // type 3: the challenge tab
		// Page 0 of main_viewpager is the challenge tab, so the type-3 banner is checked by where
		// the main pager now stands, not by a started activity.
		assertEquals(0, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
	}

	@Test
	public void gameListPagesOnPullUpThenJoinsTheH5ListWhoseGamesOpenInTheWebView() throws Exception {
		// Unlike openGameTab, this test starts signed in; the tab is then opened and given a
		// second to load in the same way.
		main = startLoggedIn("gus@example.com", "secret1");
		click(main.getWindow().getDecorView(), R.id.tab_game);
		Screen.advance(1000);
		// The first page of the list holds four games; items subtracts the pull-to-refresh header
		// and footer.
		assertEquals(4, items(list()));
		assertRow(0, "跳跳乐", "休闲", "附近有230位玩家", "NEW", "下载");
		assertRow(1, "方块消消", "益智", "附近有75位玩家", "HOT", "下载");
		// The third game carries no badge, so its badge view is hidden rather than left blank.
		assertEquals(View.GONE, row(2).findViewById(R.id.ishot).getVisibility());
		// Pulling up appends the second page: index 4 is its first game, after the four games of
		// page one.
		pullUp(f().listView);
		assertRow(4, "迷宫探险", "益智", "附近有8位玩家", "NEW", "下载");
		pullUp(f().listView); // the last page of 006: the H5 list (007) follows
		// items now counts one row, because the list holds only the single H5 game from 007 in
		// place of the earlier rows.
		assertEquals(1, items(list()));
		// A null badge skips that check, and the H5 row's button already reads 打开 rather than 下载.
		assertRow(0, "摘星星", "动作", "附近有41位玩家", null, "打开");
		click(row(0), R.id.app_btn);
		OpenHTML5WebView w = next(main, OpenHTML5WebView.class);
		// The WebView is found by type in the new screen; its last loaded URL is the game's file
		// on StandInServer.
		assertEquals(StandInServer.url() + "files/star.apk", shadowOf(find(w.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
		assertEquals("玩一次游戏已完成！", toast()); // opening a game counts for its daily task (050)
	}

	@Test
	public void rowDownloadsOffWifiAfterAskingShowsProgressInstallsAndOpens() throws Exception {
		openGameTab();
		// A mobile connection makes the row ask before downloading; the tip dialog below is that
		// question.
		wifi(false);
		// Registers what the package manager reports for the file the download writes, so the app
		// can learn the package name.
		apkParses("jump.apk", "com.example.jump");
		final List<String> shown = new ArrayList<String>(); // row 0's button at each refresh of the list
		// The observer records the button text on every notifyDataSetChanged, since the progress
		// states have passed by the time the download ends.
		f().gameAdapter.registerDataSetObserver(new android.database.DataSetObserver() {
			public void onChanged() {
				// getView with a null convertView inflates a fresh row from the adapter's current
				// data, apart from the rows the list shows.
				shown.add(((TextView) f().gameAdapter.getView(0, null, list()).findViewById(R.id.app_btn)).getText().toString());
			}
		});
		click(row(0), R.id.app_btn);
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip.isShowing());
		// Confirming starts the download over mobile data.
		tip.findViewById(R.id.confirmbtn).performClick();
		// The installer intent is started from a background thread when the file is complete, so
		// the test polls for it.
		Intent installer = waitForStart(main);
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The recorded states are passed as the assertion message, so a failure shows every label
		// seen.
		assertTrue(shown.toString(), shown.contains("下载中 100%"));
		assertEquals("安装", button(0));
		// Tapping the 安装 button again starts the installer for the same file URI.
		click(row(0), R.id.app_btn);
		assertEquals(installer.getData(), waitForStart(main).getData());
		// Once the package is installed and announced, the button reads 打开.
		installed("com.example.jump");
		assertEquals("打开", button(0));
		click(row(0), R.id.app_btn);
		// Tapping 打开 starts an activity of the installed package.
		assertEquals("com.example.jump.MainActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void downloadEndingWhileAnotherTabShowsIsInTheListOnReturn() throws Exception {
		openGameTab();
		wifi(true);
		apkParses("jump.apk", "com.example.jump");
		// On wifi the download starts without a question and keeps going while the picture tab is
		// shown.
		click(row(0), R.id.app_btn);
		click(main.getWindow().getDecorView(), R.id.tab_picture);
		slideEnds();
		assertNull(f().getView()); // the game tab is two pages away: its view is gone
		// The download ends while the game tab has no view, which is the case under test.
		waitForStart(main);
		installed("com.example.jump");
		click(main.getWindow().getDecorView(), R.id.tab_game);
		// Back on the tab, the rebuilt row shows the installed state, so that state is held
		// outside the destroyed view.
		assertEquals("打开", button(0));
	}

	@Test
	public void closedMainScreenLeavesNoDownloadReceiver() throws Exception {
		openGameTab();
		// Destroying the main screen is what must unregister the download receiver.
		mainScreen.pause().stop().destroy();
		mainScreen = null;
		// The check asks the application for any receiver that still matches the download
		// broadcast's action.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.mirorix.dyyule.receiver.ApkDownloadReceiver")));
	}

	@Test
	public void failedDownloadNamesTheGameAndOffersDownloadAgain() throws Exception {
		openGameTab();
		wifi(true);
		// With the server gone, the download request fails.
		StandInServer.stop();
		click(row(1), R.id.app_btn);
		// The failure toast is polled for because the download runs off the main thread; it names
		// the game in angle brackets.
		Screen.waitFor(() -> "<方块消消>下载失败".equals(toast()));
		// The row falls back to 下载 so the user can try again.
		assertEquals("下载", button(1));
	}

	@Test
	public void withoutTheServerTheNextStartShowsTheSavedListAndSaysTheNetworkFailed() throws Exception {
		// The first start loads the list and banners while the server is up; the second start
		// below finds it down.
		openGameTab();
		StandInServer.stop();
		openGameTab();
		// The saved list is polled for until all four games are back.
		Screen.waitFor(() -> GameCenterFragment.games.size() == 4);
		assertRow(0, "跳跳乐", "休闲", "附近有230位玩家", "NEW", "下载");
		assertEquals(3, GameCenterFragment.adPager.getAdapter().getCount());
		// The saved rows and banners are shown, and the failed fetch is still reported by toast.
		assertEquals("网络连接失败！", toast());
		// The progress bar is hidden even though no fetch succeeded.
		assertEquals(View.GONE, f().progressBar.getVisibility());
	}

	@Test
	public void detailsShowHeaderIntroAndPagedCommentsAndRanks() throws Exception {
		// openDetails opens the tab and then the first game's details, and waits for their reply.
		AppDetailsActivity d = openDetails(0).get();
		View root = d.getWindow().getDecorView();
		// The header texts come from the details reply for game 0.
		assertEquals("1K", text(root, R.id.apksize));
		assertEquals("附近230人在玩", text(root, R.id.peopleingame));
		assertEquals("点击屏幕跳过障碍，跳得越远分数越高。", text(root, R.id.textview_introduction));
		// The layout holds one child view per screenshot, and this game has two.
		assertEquals(2, ((ViewGroup) root.findViewById(R.id.linearlayout_game_screenshots)).getChildCount());
		// The comment tab's first page shows four comments; a pull up loads one more.
		click(root, R.id.radiobutton_game_comment);
		assertEquals(4, items(d));
		assertTrue(Screen.visibleTexts(root).contains("停不下来"));
		pullUp((PullToRefreshListView) root.findViewById(R.id.pull_refresh_listview));
		assertEquals(5, items(d));
		// Switching to the rank tab starts it at its own first page of four, and paging works the
		// same way.
		click(root, R.id.radiobutton_game_rank);
		assertEquals(4, items(d));
		pullUp((PullToRefreshListView) root.findViewById(R.id.pull_refresh_listview));
		assertEquals(5, items(d));
	}

	@Test
	public void detailsButtonDownloadsInstallsAndOpensTheGame() throws Exception {
		wifi(true);
		apkParses("jump.apk", "com.example.jump");
		ActivityController<AppDetailsActivity> c = openDetails(0);
		View root = c.get().getWindow().getDecorView();
		assertEquals("下载", text(root, R.id.btn));
		click(root, R.id.btn);
		// The download runs in the background, so the label is polled until it turns 安装.
		Screen.waitFor(() -> "安装".equals(text(root, R.id.btn)));
		assertEquals("100%", text(root, R.id.downloadprogresstext));
		Intent installer = waitForStart(main); // the game centre's list opens the installer by itself
		// Tapping 安装 on the details screen starts the installer for the same file the list opened.
		click(root, R.id.btn);
		assertEquals(installer.getData(), waitForStart(main).getData());
		c.pause(); // the installer covers the details
		installed("com.example.jump");
		// Resuming after the install is what brings the button to 打开; the test polls for it
		// because the change may come later.
		c.resume();
		Screen.waitFor(() -> "打开".equals(text(root, R.id.btn)));
		click(root, R.id.btn);
		assertEquals("com.example.jump.MainActivity", shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anotherGamesDownloadLeavesTheDetailsButtonAlone() throws Exception {
		wifi(true);
		apkParses("tiles.apk", "com.example.tiles");
		View root = openDetails(0).get().getWindow().getDecorView();
		// The second game is downloaded from the list while the first game's details are open.
		click(row(1), R.id.app_btn);
		Screen.waitFor(() -> "安装".equals(button(1)));
		// The details screen of the first game ignores the other game's progress and stays at 下载.
		assertEquals("下载", text(root, R.id.btn));
	}

	@Test
	public void aClosedDetailsScreenLeavesTheNextGamesReplyAlone() throws Exception {
		// The first details screen is destroyed before the second game's details are asked for.
		openDetails(0).pause().stop().destroy();
		details(1);
		// The destroyed screen must not act on the reply meant for the new one, so the first saved
		// game is unchanged.
		assertEquals("跳跳乐", ((Game) GameCenterFragment.games.get(0)).getName());
	}

	@Test
	public void commentWrittenOnDetailsComesFirstInTheList() throws Exception {
		AppDetailsActivity d = openDetails(0).get();
		View root = d.getWindow().getDecorView();
		click(root, R.id.radiobutton_game_comment);
		click(root, R.id.writecommentbtn);
		// peek leaves the intent queued for next, and the test keeps it for the result sent back
		// below.
		Intent asked = shadowOf(d).peekNextStartedActivity();
		CommentActivity c = next(d, CommentActivity.class);
		((RatingBar) c.findViewById(R.id.ratingbar_game_grade)).setRating(4);
		((EditText) c.findViewById(R.id.edittext_comment)).setText("越跳越远#");
		// The trailing # typed above is absent from the comment listed afterwards.
		click(c.getWindow().getDecorView(), R.id.appdetails_submitbtn);
		assertTrue(c.isFinishing());
		// Robolectric does not return results by itself, so CommentActivity's result code and data
		// are handed to the details screen for the request it made.
		shadowOf(d).receiveResult(asked, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		Screen.advance(100);
		// The new comment joins the first page of four, making five.
		assertEquals(5, items(d));
		// The newest comment is row 0 of the details list.
		assertEquals("越跳越远", text(row(list(d), 0), R.id.textview_comment));
	}

	// --- the screen as a person sees and touches it

	private void openGameTab() throws Exception {
		// startMain gives the main screen; tapping the game tab and then a second of clock time
		// let its first page and banners load.
		main = startMain();
		click(main.getWindow().getDecorView(), R.id.tab_game);
		Screen.advance(1000);
	}

	/**
	 * Returns the fragment last stored in the static instance; the helpers below use its list,
	 * adapter and progress bar.
	 */
	private static GameCenterFragment f() {
		return GameCenterFragment.instance;
	}

	private static ListView list() {
		return f().innerList;
	}

	private static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
	}

	private static int items(Activity a) {
		return items(list(a));
	}

	/**
	 * Advancing 100 ms lets queued list updates land before the rows are counted.
	 */
	private static int items(ListView l) {
		Screen.advance(100);
		// getCount includes the header and footer views the pull-to-refresh list adds, so they are
		// taken off.
		return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	/** The row of the game at pos, scrolled into view. */
	private static View row(int pos) {
		return row(list(), pos);
	}

	private static View row(ListView l, int pos) {
		// setSelection scrolls the row into view so it has a child. The child index is then its
		// position less the first visible one: with one header, pos 4 and first visible 5, that
		// gives child 0.
		l.setSelection(l.getHeaderViewsCount() + pos);
		Screen.advance(100);
		return l.getChildAt(l.getHeaderViewsCount() + pos - l.getFirstVisiblePosition());
	}

	private static String button(int pos) {
		return text(row(pos), R.id.app_btn);
	}

	private static void assertRow(int pos, String name, String type, String players, String badge, String button) {
		View r = row(pos);
		assertEquals(name, text(r, R.id.app_name));
		assertEquals(type, text(r, R.id.app_type));
		assertEquals(players, text(r, R.id.app_nearusernum));
		// A null badge skips the badge check for rows whose badge is hidden.
		if (badge != null)
			assertEquals(badge, text(r, R.id.ishot));
		assertEquals(button, text(r, R.id.app_btn));
	}

	/** The host draws the frames of the main pager's slide: it lands on its page and drops the pages far from it. */
	private void slideEnds() {
		// Advancing a second first lets the slide's timing pass.
		Screen.advance(1000);
		View root = main.getWindow().getDecorView();
		// The canvas is backed by a bitmap the size of the decor view, so drawing reaches every
		// view in the tree.
		Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		root.draw(frame);
		// Two frames are drawn, one after the other.
		root.draw(frame);
	}

	private static void tap(View v) throws Exception {
		long t = SystemClock.uptimeMillis();
		// Down and up at the same point 50 ms apart, with no move between, count as a tap rather
		// than a drag.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		// serverIdle is called so a request the tap causes is answered before the next check.
		serverIdle();
	}

	/** A finger dragged up from the foot of the scrolled-down list, then let go. */
	private static void pullUp(PullToRefreshListView v) throws Exception {
		ListView l = v.getRefreshableView();
		// Selecting the last item scrolls the list to its end, which the pull-up needs before it
		// can start.
		l.setSelection(l.getCount() - 1 - l.getFooterViewsCount());
		Screen.advance(100);
		int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
		// The finger starts in the middle, 5 px above the bottom edge.
		float x = v.getWidth() / 2f, y = v.getHeight() - 5;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Moves of slop+2 and slop+6 cross the touch slop so a drag starts, then a full view
		// height pulls far past it. With slop 16 the moves are 18, 22 and the height, each 20 ms
		// after the last.
		for (float dy : new float[] { slop + 2, slop + 6, v.getHeight() })
			v.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, MotionEvent.ACTION_MOVE, x, y - dy, 0));
		// Releasing at the last move's point ends the pull and starts the refresh.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - v.getHeight(), 0));
		// Clock, then server, then clock again: the animation runs, the page request is answered,
		// and the reply reaches the list.
		Screen.advance(1000);
		serverIdle();
		Screen.advance(1000);
	}

	private ActivityController<AppDetailsActivity> openDetails(int pos) throws Exception {
		// Each call starts the main screen anew before opening the details.
		openGameTab();
		return details(pos);
	}

	/** The details of the game at pos, opened from the game list shown. */
	private ActivityController<AppDetailsActivity> details(int pos) throws Exception {
		// The row tap only records the details intent; Robolectric does not start it, so the test
		// checks it and builds the activity by hand.
		row(pos).performClick();
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(AppDetailsActivity.class.getName(), i.getComponent().getClassName());
		// setup takes the activity through create, start and resume with the intent the row sent.
		ActivityController<AppDetailsActivity> c = Robolectric.buildActivity(AppDetailsActivity.class, i).setup();
		// The details screen's own request is answered before the controller is returned.
		serverIdle();
		return c;
	}

	private static <T extends View> T find(View v, Class<T> cls) {
		// Searches depth-first: the view itself first, then each child's subtree in order; returns
		// null when nothing matches.
		if (cls.isInstance(v))
			return cls.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), cls);
			if (found != null)
				return found;
		}
		return null;
	}

	// --- what the system does around the app

	private static void wifi(boolean on) {
		// Sets the active network as connected, of wifi or mobile type; true reads as being on
		// wifi.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The package parser reads the downloaded file (the stand-in's APKs are placeholders). */
	private static void apkParses(String file, String pkg) {
		Context app = RuntimeEnvironment.getApplication();
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		// The path is the app's files directory plus the file name, so the name must match what
		// the download saves.
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(app.getFilesDir() + "/" + file, info);
	}

	/**
	 * The installer installs the package and announces it. Robolectric registers the manifest's
	 * receivers with their actions only, so the announcement names service.Receiver.
	 */
	private void installed(String pkg) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		// The package is added to the package manager before the broadcast, so it is present when
		// the receiver runs.
		shadowOf(main.getPackageManager()).installPackage(info);
		// The explicit component sends the broadcast straight to service.Receiver, with the
		// package URI as its data.
		main.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)).setComponent(new ComponentName(main, Receiver.class)));
		serverIdle();
	}

	/** The next activity started from a, once a background thread has started it. */
	private static Intent waitForStart(final Activity a) throws Exception {
		// A one-element array holds the result, since the lambda may only capture effectively
		// final locals.
		final Intent[] got = new Intent[1];
		// getNextStartedActivity also removes the intent from the queue, so each call waits for a
		// new start.
		Screen.waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
		return got[0];
	}
}
