/*
 * Drives MainActivity under Robolectric through launch, saved-account and QQ logins, the first-run
 * device report, the Back key, the user menu and a failed game-tab request. Each test starts the
 * screen with the Harness methods, then reads views, toasts, StatsAgent log lines and the reply
 * codes that a Replies handler collects from GameServerClient. A Replies object records only the
 * messages that arrive after it registers itself, so it must be built before the launch it should
 * observe.
 */
package com.mirorix.dyyule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirorix.dyyule.Harness;
import com.mirorix.dyyule.R;
import com.mirorix.dyyule.Screen;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.data.GameCenterFragment;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Harness {
	/** The codes of the replies the app got while it is registered (255 for a failure). */
	private static class Replies extends Handler {
		/**
		 * Codes in arrival order; the device-info test clears the list between launches so that
		 * each check sees one launch only.
		 */
		final List<String> types = new ArrayList<String>();

		Replies() {
			super(Looper.getMainLooper());
			GameServerClient.registerHandler(this);
		}

		@Override
		public void handleMessage(Message m) {
			// A message with what 0 carries its reply code as the "type" string of its data
			// bundle; any other what is stored as its decimal text, so the list mixes codes such
			// as "030" with failure numbers.
			types.add(m.what == 0 ? m.getData().getString("type") : "" + m.what);
		}
	}

	private static SharedPreferences userinfo() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0);
	}

	/**
	 * Matches the whole message of a StatsAgent log entry exactly, so "channel default" does not
	 * match a longer line that contains it.
	 */
	private static boolean logged(String analytics) {
		return ShadowLog.getLogsForTag("StatsAgent").stream().anyMatch(l -> l.msg.equals(analytics));
	}

	/**
	 * Only a key-down is sent; Screen.advance(300) then moves on before the caller checks the menu
	 * or the toast.
	 */
	private static void back(MainActivity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screen.advance(300);
	}

	/**
	 * Taps the avatar button, lets 300 pass on Screen and calls serverIdle(), so the menu's texts
	 * are read after both.
	 */
	private static void openMenu(MainActivity a) throws Exception {
		click(a.getWindow().getDecorView(), R.id.userbtn);
		Screen.advance(300);
		serverIdle();
	}

	@Test
	public void launchShowsWelcomeThenTabsAndTapOrSwipeMovesPager() throws Exception {
		MainActivity a = startMain();
		View root = a.getWindow().getDecorView();
		View welcome = a.findViewById(R.id.welcome);
		assertEquals(View.VISIBLE, welcome.getVisibility());
		// The welcome view starts visible and the test waits for it to go, after which the pager
		// stands on page 0.
		Screen.waitFor(() -> welcome.getVisibility() != View.VISIBLE);
		assertEquals(0, a.viewPager.getCurrentItem());
		a.findViewById(R.id.tab_joke).performClick();
		serverIdle();
		// Tapping the joke tab moves the pager to page 2 and sets the top bar title to the joke
		// title.
		assertEquals(2, a.viewPager.getCurrentItem());
		assertEquals(a.getString(R.string.title_joke), text(root, R.id.topbar_textview));
		a.viewPager.setCurrentItem(3); // where a swipe to the last tab ends
		serverIdle();
		assertEquals(a.getString(R.string.title_picture), text(root, R.id.topbar_textview));
		// The selected picture tab text and the unselected joke tab text are checked against two
		// fixed colors.
		assertEquals(0xFF1EB5EA, ((TextView) a.findViewById(R.id.tab_picture_text)).getCurrentTextColor());
		assertEquals(0xFF656565, ((TextView) a.findViewById(R.id.tab_joke_text)).getCurrentTextColor());
	}

	@Test
	public void savedAccountLogsInAtStart() throws Exception {
		// Registered before startLoggedIn so that the "030" reply that arrives during the
		// saved-account login is recorded.
		Replies replies = new Replies();
		MainActivity a = startLoggedIn("ann@example.com", "secret1");
		assertEquals("ann@example.com", MyApp.state.getAccount());
		ImageView avatar = (ImageView) a.findViewById(R.id.userbtn);
		// The avatar holds a BitmapDrawable only once the user's picture has loaded, so the test
		// waits on that.
		Screen.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
		assertTrue(MyApp.tasks.size() > 0);
		assertTrue(replies.types.contains("030"));
	}

	@Test
	public void savedQqLoginGoesThroughShowUserAnd054() throws Exception {
		// Seeds the QQ platform's local store with a user id, a nickname, a gender and an avatar
		// URL on StandInServer, and sets login type 1 in UserPrefs, so that startMain logs in
		// through QQ without a login screen.
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		qq.getDb().putUserId("q42");
		qq.getDb().put("nickname", "Bob");
		qq.getDb().put("gender", "m");
		qq.getDb().put("figureurl_qq_2", StandInServer.url() + "files/avatar.png");
		UserPrefs.getInstance().setContext(RuntimeEnvironment.getApplication());
		UserPrefs.getInstance().setLoginType(1);
		startMain();
		Screen.waitFor(() -> MyApp.state.isLoggedIn());
		serverIdle();
		// The account is the QQ user id with the prefix "qq_", so "q42" becomes "qq_q42".
		assertEquals("qq_q42", MyApp.state.getAccount());
		assertEquals("Bob", MyApp.state.getNickname());
		assertEquals(1, UserPrefs.getInstance().getLoginType());
		assertTrue(MyApp.tasks.size() > 0);
	}

	@Test
	public void deviceInfoIsSentUntilAnsweredAndChannelReported() throws Exception {
		// The first launch runs with StandInServer stopped; finally restarts it even if startMain
		// throws, so the later launches have a server.
		StandInServer.stop();
		try {
			startMain();
		} finally {
			StandInServer.start();
		}
		// With no answer the "issend" flag stays false, so the report is due again at the next
		// launch.
		assertFalse(userinfo().getBoolean("issend", false));
		Replies replies = new Replies();
		startMain();
		// The second launch reaches the server: reply "000" arrives, "issend" turns true, and the
		// channel and resume lines are logged.
		assertTrue(replies.types.contains("000"));
		assertTrue(userinfo().getBoolean("issend", false));
		assertTrue(logged("channel default"));
		assertTrue(logged("resume MainActivity"));
		replies.types.clear();
		startMain();
		// On the third launch "issend" is already true, so "000" is not sent again while "027"
		// still is.
		assertTrue(replies.types.contains("027"));
		assertFalse(replies.types.contains("000"));
	}

	@Test
	public void backClosesMenuThenShowsExitHint() throws Exception {
		MainActivity a = startMain();
		openMenu(a);
		assertTrue(a.slidingMenu.isMenuShowing());
		// The count taken before Back shows that closing the menu adds no toast.
		int toasts = ShadowToast.shownToastCount();
		back(a);
		assertFalse(a.slidingMenu.isMenuShowing());
		assertEquals(toasts, ShadowToast.shownToastCount());
		back(a); // the first Back only; a second within 2 s would end the process
		assertEquals("再按一次退出", toast());
	}

	@Test
	public void userMenuLoggedOutOpensLogin() throws Exception {
		MainActivity a = startMain();
		openMenu(a);
		// With no account the menu shows the logged-out name, and an item such as collections
		// leads to LoginActivity instead.
		assertEquals("未登录", text(a.slidingMenu, R.id.username));
		click(a.slidingMenu, R.id.mycollect);
		next(a, LoginActivity.class);
	}

	@Test
	public void userMenuLoggedInShowsCoinsAndOpensEachScreen() throws Exception {
		MainActivity a = startLoggedIn("bob@example.com", "secret1");
		openMenu(a);
		View menu = a.slidingMenu;
		// The shown name is the account's part before the at sign; a new user has 0 coins and
		// level 1.
		assertEquals("bob", text(menu, R.id.username));
		assertEquals("0", text(menu, R.id.goldnum));
		assertEquals("LV1", text(menu, R.id.level));
		// havenew shows until the daily tasks are opened that day; the check after
		// EveryDayTaskActivity opens sees it gone.
		assertEquals(View.VISIBLE, menu.findViewById(R.id.havenew).getVisibility());
		click(menu, R.id.icon);
		next(a, SetUserInfoActivity.class);
		click(menu, R.id.mycollect);
		next(a, MyCollectActivity.class);
		click(menu, R.id.mytask);
		next(a, EveryDayTaskActivity.class);
		assertEquals(View.GONE, menu.findViewById(R.id.havenew).getVisibility()); // seen today
		click(menu, R.id.mychallenge);
		next(a, ChallengeRecordActivity.class);
		click(menu, R.id.myfeeback);
		next(a, FeeBackActivity.class);
	}

	@Test
	public void networkFailureShowsToastAndHidesProgress() throws Exception {
		MainActivity a = startMain();
		StandInServer.stop(); // the next test's Harness starts it again
		// The game tab's request finds no server; the test expects the network toast, a hidden
		// progress bar and a list that is no longer refreshing.
		click(a.getWindow().getDecorView(), R.id.tab_game);
		Screen.advance(100);
		assertEquals("网络连接失败！", toast());
		View game = GameCenterFragment.instance.getView();
		assertEquals(View.GONE, game.findViewById(R.id.progressBar).getVisibility());
		assertFalse(((PullToRefreshListView) game.findViewById(R.id.pull_refresh_listview)).isRefreshing());
	}
}
