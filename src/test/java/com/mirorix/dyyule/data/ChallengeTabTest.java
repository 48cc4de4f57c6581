/*
 * Tests tab 0 of MainActivity, where ChallengeFragment shows the current challenge card, banners
 * with dots, scrolling notices and one button that downloads, installs, joins and starts the game.
 * Tests set up state before startMain: cache() stores an earlier 030 reply in the "history"
 * preferences, install() registers the game package, network() picks the active connection, and
 * StandInServer is stopped where a request must fail. The fragment is reached through its static
 * instance, so root(), join(), dots() and card() read whatever screen is current.
 */
package com.mirorix.dyyule.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirorix.dyyule.Harness;
import com.mirorix.dyyule.R;
import com.mirorix.dyyule.Screen;
import com.mirorix.dyyule.activity.EveryDayTaskActivity;
import com.mirorix.dyyule.activity.LoginActivity;
import com.mirorix.dyyule.activity.MainActivity;
import com.mirorix.dyyule.activity.QualificationActivity;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.standin.StandInServer;
import com.mirorix.dyyule.view.NetTipDlg;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Tab 0 (jobs 15-21): the current challenge, its notices, download, install, join and entry fee. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTabTest extends Harness {
	/**
	 * The game's package: cache() puts it and GAME + ".MainActivity" into the reply, install()
	 * registers it, and assertGameStarted() expects that component.
	 */
	static final String GAME = "com.example.jump";

	@Test
	public void tabShowsCachedChallengeThenTheLiveOne() throws Exception {
		// In cache()'s field order, rank 7 shows as the rank line and the size "2K" as given; with
		// the game not installed the button offers download, and the one banner gives one dot.
		cache("旧游戏&2K&icon1.png&7&0&0&-&2", "banner3.png");
		StandInServer.stop(); // offline: 030 fails
		startMain();
		assertEquals(Arrays.asList("旧游戏", "2K", "我的排名：7", "下载"), card());
		assertEquals(1, dots().getChildCount());
		StandInServer.start();
		// Registering logs in and the app asks for 030 again, now answered live: the card changes,
		// and the reply holds two banners, so there are two dots.
		registerUser("ann@example.com", "secret1"); // the account made here logs in; the app asks 030
		assertEquals(Arrays.asList("跳跳乐", "1K", "我的排名：0", "下载"), card());
		assertEquals(2, ChallengeFragment.pager.getAdapter().getCount());
		assertEquals(2, dots().getChildCount());
		// The banners turn on their own; the test waits for page 1 and checks that its dot now
		// uses ball_selected.
		Screen.waitFor(() -> ChallengeFragment.pager.getCurrentItem() == 1);
		assertEquals(R.drawable.ball_selected, shadowOf(((ImageView) dots().getChildAt(1)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void endedChallengeShowsGameEnd() throws Exception {
		// With joined and state both 1, the button shows the ended label and the end tip is
		// visible.
		cache("跳跳乐&1K&icon1.png&2&1&1&2024-04-01 20:00&3", "banner1.png");
		StandInServer.stop(); // offline: the saved reply stays
		startMain();
		assertEquals("已结束", join().getText().toString());
		assertEquals(View.VISIBLE, root().findViewById(R.id.challengeendtip).getVisibility());
	}

	@Test
	public void noticeSlidesInThenOut() throws Exception {
		startMain();
		ViewGroup scroll = (ViewGroup) root().findViewById(R.id.scroll);
		Screen.waitFor(() -> scroll.getChildCount() > 0); // the first 037 poll after 5 s
		TextView line = (TextView) scroll.getChildAt(0);
		// 600 later the line holds the notice text; 3600 after that the line has been removed.
		Screen.advance(600);
		assertEquals("小明在跳跳乐挑战赛第2期获得第一名！", line.getText().toString());
		Screen.advance(3600);
		assertEquals(0, scroll.getChildCount());
	}

	@Test
	public void noticesStillShowAfterTheMainScreenWasLeft() throws Exception {
		startMain();
		mainScreen.pause().stop().restart().start().resume(); // e.g. the daily tasks opened and closed
		ViewGroup scroll = (ViewGroup) root().findViewById(R.id.scroll);
		Screen.waitFor(() -> scroll.getChildCount() > 0);
	}

	@Test
	public void closedMainScreenLeavesNoDownloadReceiverNorBannerTimer() throws Exception {
		startMain();
		// The destroyed screen leaves no receiver for the download action, and currentPage stays
		// unchanged over 5500.
		mainScreen.pause().stop().destroy();
		mainScreen = null;
		assertFalse(shadowOf(RuntimeEnvironment.getApplication())
				.hasReceiverForIntent(new Intent("com.mirorix.dyyule.receiver.ChallengeApkDownloadReceiver")));
		int banner = ChallengeFragment.currentPage;
		Screen.settle(5500); // the banners turned every 5 s
		assertEquals(banner, ChallengeFragment.currentPage);
	}

	@Test
	public void downloadOffWifiAsksFirstThenShowsPercentAndInstall() throws Exception {
		startMain();
		// On mobile data the first tap only shows NetTipDlg and leaves the button visible;
		// confirming starts the download with the progress bar shown.
		network(ConnectivityManager.TYPE_MOBILE);
		Button join = join();
		join.performClick();
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip instanceof NetTipDlg && tip.isShowing());
		assertEquals(View.VISIBLE, join.getVisibility());
		tip.findViewById(R.id.confirmbtn).performClick();
		assertEquals(View.VISIBLE, root().findViewById(R.id.progressbar).getVisibility());
		// The button shows again when the download ends, with 100%, the install label and the bar
		// hidden.
		Screen.waitFor(() -> join.getVisibility() == View.VISIBLE);
		assertEquals("100%", text(root(), R.id.downloadprogresstext));
		assertEquals("安装", join.getText().toString());
		assertEquals(View.GONE, root().findViewById(R.id.progressbar).getVisibility());
	}

	@Test
	public void failedDownloadToastsAndOffersDownloadAgain() throws Exception {
		startMain();
		network(ConnectivityManager.TYPE_WIFI);
		// On Wi-Fi there is no prompt, so the tap starts the download at once, and it fails with
		// the server stopped: a toast naming the game, the download label again and no bar.
		StandInServer.stop();
		join().performClick();
		Screen.waitFor(() -> join().getVisibility() == View.VISIBLE);
		assertEquals("<跳跳乐>下载失败", toast());
		assertEquals("下载", join().getText().toString());
		assertEquals(View.GONE, root().findViewById(R.id.progressbar).getVisibility());
	}

	@Test
	public void installOpensInstallerAndPackageAddedMakesJoin() throws Exception {
		MainActivity a = startMain();
		network(ConnectivityManager.TYPE_WIFI);
		Button join = join();
		join.performClick(); // on Wi-Fi the download starts without asking
		Screen.waitFor(() -> join.getVisibility() == View.VISIBLE);
		join.performClick();
		// A one-element array, so that the lambda, which can only capture effectively final
		// locals, can hand the started intent out.
		Intent[] started = new Intent[1];
		Screen.waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		// The installer intent views the downloaded file with the package-archive MIME type; the
		// file is jump.apk and is not empty.
		assertEquals("application/vnd.android.package-archive", started[0].getType());
		File apk = new File(started[0].getData().getPath());
		assertTrue(apk.getName().equals("jump.apk") && apk.length() > 0);
		// The label stays on install until the system reports the package; packageAdded() then
		// turns it into the join label.
		assertEquals("安装", join.getText().toString());
		packageAdded(a); // the system installs it and says so
		serverIdle();
		assertEquals("参赛", join.getText().toString());
	}

	@Test
	public void joinWhenLoggedOutOpensLogin() throws Exception {
		// Installed before launch, so the card offers join at once; logged out, the tap goes to
		// LoginActivity.
		install();
		MainActivity a = startMain();
		assertEquals("参赛", join().getText().toString());
		join().performClick();
		next(a, LoginActivity.class);
	}

	@Test
	public void joinBeforeTheStartToastsTheStartTime() throws Exception {
		// State 2 with a start time: the tap toasts that start time instead of joining.
		cache("跳跳乐&1K&icon1.png&0&0&2&2024-06-01 20:00&4", "banner1.png");
		install();
		StandInServer.stop(); // offline: the saved reply stays
		startMain();
		join().performClick();
		assertEquals("挑战赛开始时间为:2024-06-01 20:00", toast());
	}

	@Test
	public void payingTheFeeStartsTheGameAndRefreshesCoins() throws Exception {
		install();
		MainActivity a = startLoggedIn("ann@example.com", "secret1");
		// Reports a share task event so that "share1" is done, then claims it with 051, so the
		// account holds the 20 coins the menu shows.
		MyApp.reportTaskEvent(1, 1, ""); // shared once: the share task is done
		serverIdle();
		GameServerClient.sendCommand051("share1"); // and its 20 coins claimed
		click(a.getWindow().getDecorView(), R.id.userbtn);
		// The menu is searched through the whole decor view, so its coin count can be read again
		// after paying.
		View menu = a.getWindow().getDecorView();
		assertEquals("20", text(menu, R.id.goldnum));
		join().performClick();
		serverIdle();
		QualificationActivity q = next(a, QualificationActivity.class);
		assertEquals("我的欧币：20", text(q.getWindow().getDecorView(), R.id.mygold));
		// Paying finishes QualificationActivity, starts the game and brings the menu's coins to 0.
		click(q.getWindow().getDecorView(), R.id.confirmbtn);
		assertTrue(q.isFinishing());
		assertGameStarted(shadowOf(a).getNextStartedActivity());
		assertEquals("0", text(menu, R.id.goldnum));
		// joined now: 041 lets the game start
		join().performClick();
		serverIdle();
		assertGameStarted(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void payingWithTooFewCoinsToasts() throws Exception {
		install();
		MainActivity a = startLoggedIn("ann@example.com", "secret1");
		// a screen opened when the coins seemed enough; the server holds none (a new user)
		Intent i = new Intent(a, QualificationActivity.class).putExtra("mygold", 20).putExtra("needgold", 20)
				.putExtra("gameId", "g1001");
		QualificationActivity q = Robolectric.buildActivity(QualificationActivity.class, i).setup().get();
		click(q.getWindow().getDecorView(), R.id.confirmbtn);
		assertEquals("欧币不足，完成每成日任务可以获得。", toast());
		assertFalse(q.isFinishing());
	}

	@Test
	public void tooFewCoinsGetMoreOpensDailyTasks() throws Exception {
		install();
		MainActivity a = startLoggedIn("ann@example.com", "secret1");
		join().performClick();
		serverIdle();
		QualificationActivity q = next(a, QualificationActivity.class);
		// With 0 coins the confirm button carries the get-more label and opens
		// EveryDayTaskActivity.
		assertEquals("我的欧币：0", text(q.getWindow().getDecorView(), R.id.mygold));
		assertEquals("去获取", text(q.getWindow().getDecorView(), R.id.confirmbtn));
		click(q.getWindow().getDecorView(), R.id.confirmbtn);
		next(q, EveryDayTaskActivity.class);
	}

	private static void assertGameStarted(Intent game) {
		// The game is started by explicit component, package GAME and class GAME +
		// ".MainActivity", with the game id from the reply, the logged-in account as userId and
		// curStep 3.
		assertEquals(GAME + "/" + GAME + ".MainActivity", game.getComponent().flattenToString());
		assertEquals("g1001", game.getStringExtra("gameId"));
		assertEquals("ann@example.com", game.getStringExtra("userId"));
		assertEquals(3, game.getIntExtra("curStep", 0));
	}

	/** An earlier 030 reply as the tab saved it: name&size&icon&rank&joined&state&start&period. */
	private static void cache(String fields, String banner) throws Exception {
		// f is the files URL of StandInServer and v the eight fields; fields
		// "a&2K&i.png&7&0&0&-&2" with banner "b.png" give
		// "030#600#<f>b.png#g1001&…&a&<f>jump.apk&<GAME>&<GAME>.MainActivity&2K&<f>i.png&7&0&0&-&2",
		// and commit() writes before returning, so the next launch reads it.
		String f = StandInServer.url() + "files/", v[] = fields.split("&");
		RuntimeEnvironment.getApplication().getSharedPreferences("history", 0).edit().putString("challenge",
				"030#600#" + f + banner + "#g1001&挑战赛&" + v[0] + "&" + f + "jump.apk&" + GAME + "&" + GAME + ".MainActivity&"
						+ v[1] + "&" + f + v[2] + "&" + v[3] + "&" + v[4] + "&" + v[5] + "&" + v[6] + "&" + v[7]).commit();
	}

	private static void install() {
		// Only the package name is set on the PackageInfo handed to the shadow package manager.
		PackageInfo p = new PackageInfo();
		p.packageName = GAME;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
	}

	/**
	 * The system's part: the game is installed and the app's PACKAGE_ADDED receivers (its manifest's)
	 * get the intent. Robolectric keeps only the actions of a manifest filter and would drop the
	 * intent for its package: data, so it is handed to them as the system does.
	 */
	private static void packageAdded(Context c) {
		// Calls install() first, so receivers that check the package manager find the game; each
		// receiver registered for the bare action then gets the intent with its package: data,
		// with c as context.
		install();
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GAME));
		for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED)))
			r.onReceive(c, added);
	}

	private static void network(int type) {
		// Uses the connectivity manager of the fragment's activity and marks a connected,
		// available network of the given type, with subtype 0.
		ConnectivityManager cm = (ConnectivityManager) ChallengeFragment.instance.getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
				true, NetworkInfo.State.CONNECTED));
	}

	private static View root() {
		return ChallengeFragment.instance.getView();
	}

	private static Button join() {
		return (Button) root().findViewById(R.id.joinbtn);
	}

	private static ViewGroup dots() {
		return (ViewGroup) root().findViewById(R.id.ball_view);
	}

	private static java.util.List<String> card() {
		// Screen.visibleTexts of the game card, compared by the tests as an ordered list.
		return Screen.visibleTexts(root().findViewById(R.id.gameitem));
	}
}
