/*
 * Checks the jokes tab, its detail screen and JokeActivity by reading ListView children directly
 * and by causing refreshes without gestures. pull reaches the refresh listener the code
 * registered, through reflection, and reply hands a raw reply to every handler in
 * GameServerClient.handlers. Results are checked both on screen and in the StandInServer maps
 * reached by serverData, whose jokes list can also be given a newer entry before a pull down.
 * Because row reads children without scrolling, the tall screen from the Config qualifiers keeps
 * the checked rows laid out.
 */
package com.mirorix.dyyule.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.mirorix.dyyule.Harness;
import com.mirorix.dyyule.R;
import com.mirorix.dyyule.Screen;
import com.mirorix.dyyule.activity.CommentActivity;
import com.mirorix.dyyule.activity.JokeActivity;
import com.mirorix.dyyule.activity.JokeDetialActivity;
import com.mirorix.dyyule.activity.LoginActivity;
import com.mirorix.dyyule.activity.MainActivity;
import com.mirorix.dyyule.activity.ShareActivity;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.standin.StandInServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Tab 2 (jokes), the joke detail and the standalone JokeActivity, against the stand-in server (jobs 37-40). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class JokeTest extends Harness {
	/**
	 * The newest joke on the server, and the first row on a fresh list.
	 */
	static final String J6 = "老师：你为什么迟到？学生：因为路上有个牌子写着“学校前方，慢行”。";

	@Test
	public void listShowsCacheThenPagesPrependsNewestAndSaysNoMore() throws Exception {
		// A reply saved under joke in the history preferences is what the tab shows while the
		// server is down.
		RuntimeEnvironment.getApplication().getSharedPreferences("history", 0).edit()
				.putString("joke", "012#600#2#1#t&j9&&缓存的段子&1&0&0&&&&0").commit();
		// Stopping the server first leaves the saved reply as the only source.
		StandInServer.stop();
		MainActivity a = startMain();
		JokeFragment f = jokeTab(a);
		assertEquals("缓存的段子", text(row(f.listView, 0), R.id.description));
		StandInServer.start();
		// Leaving for the challenge tab and coming back makes the tab fetch again, now that the
		// server runs.
		click(a.getWindow().getDecorView(), R.id.tab_challenge);
		click(a.getWindow().getDecorView(), R.id.tab_joke);
		// The fresh first page replaces the cached row with four jokes, newest first.
		assertEquals(4, rows(f.listView));
		assertEquals(J6, text(row(f.listView, 0), R.id.description));
		assertEquals("(1)", text(row(f.listView, 0), R.id.commenttext));
		assertEquals("阿花:好借口", text(row(f.listView, 0), R.id.hotcomment));

		// A pull up appends the next page of two, making six.
		pull(f.refreshView, true);
		assertEquals(6, rows(f.listView));
		assertEquals("为什么小鸡过马路？因为对面有虫子。", text(row(f.listView, 5), R.id.description));
		pull(f.refreshView, true);
		// The second pull up finds no more, and the footer's label reports it.
		assertEquals("没有更多了", footerLabel(f.refreshView));
		// A newer joke is put at the head of the server's list, so only a pull down can bring it.
		addJoke("j3007", "新来的段子");
		pull(f.refreshView, false);
		// The pull down puts it above the six already listed.
		assertEquals(7, rows(f.listView));
		assertEquals("新来的段子", text(row(f.listView, 0), R.id.description));
	}

	@Test
	public void cachedJokeInTheShortFormShows() throws Exception {
		// The same cached entry, without its trailing fields, still parses into a row.
		RuntimeEnvironment.getApplication().getSharedPreferences("history", 0).edit()
				.putString("joke", "012#600#2#1#t&j9&&短的段子&1&0&0").commit();
		StandInServer.stop();
		JokeFragment f = jokeTab(startMain());
		assertEquals("短的段子", text(row(f.listView, 0), R.id.description));
	}

	@Test
	public void praiseOrDepraiseOnceADeviceFromRowOrDetail() throws Exception {
		MainActivity a = startMain();
		JokeFragment f = jokeTab(a);
		View r0 = row(f.listView, 0);
		click(r0, R.id.priaseicon);
		// The row is read again because the list redraws its rows after the praise.
		r0 = row(f.listView, 0);
		assertEquals("22", text(r0, R.id.priasenum));
		// The praise icon now shows the praised drawable.
		assertEquals(R.drawable.ic_praise_hi, icon(r0, R.id.priaseicon));
		// A praised joke refuses a depraise from the same device, and the server's count stays at
		// 22.
		click(r0, R.id.depriaseicon);
		assertEquals("你已顶过了", toast());
		assertEquals(22, server("j3006").getInt("praise"));

		// Depraising another joke works from its own row and reaches the server too.
		click(row(f.listView, 1), R.id.depriaseicon);
		assertEquals("3", text(row(f.listView, 1), R.id.depriasenum));
		assertEquals(3, server("j3005").getInt("depraise"));

		JokeDetialActivity d = openDetail(a, f, 0);
		View head = row(d.findViewById(R.id.pull_refresh_listview), 0);
		// The detail of the praised joke opens with the praised icon and refuses another praise.
		assertEquals(R.drawable.ic_praise_hi, icon(head, R.id.praiseicon));
		click(head, R.id.praisebtn);
		assertEquals("你已顶过了", toast());

		d = openDetail(a, f, 2);
		// Voting from the detail header counts the same way: after a depraise, a praise is
		// refused.
		click(row(listOf(d), 0), R.id.depraisebtn);
		head = row(listOf(d), 0);
		assertEquals("4", text(head, R.id.depraisenum));
		assertEquals(R.drawable.ic_depraise_hi, icon(head, R.id.depraiseicon));
		click(head, R.id.praisebtn);
		assertEquals("你已踩过了", toast());
		assertEquals(4, server("j3004").getInt("depraise"));
	}

	@Test
	public void favouriteAndUnfavouriteFollowTheStoredState() throws Exception {
		MainActivity a = startLoggedIn("ann@example.com", "secret1");
		JokeFragment f = jokeTab(a);
		// Signed in, the row's favourite succeeds at once and the icon turns to the favoured
		// drawable.
		click(row(f.listView, 0), R.id.favor);
		assertEquals("收藏成功", toast());
		assertEquals(R.drawable.ic_favor_hi, icon(row(f.listView, 0), R.id.favor));

		JokeDetialActivity d = openDetail(a, f, 0);
		// The detail reads the stored favourite state, so its big icon is lit; each tap then
		// toggles it.
		assertEquals(R.drawable.ic_favor_big_hi, icon(d.getWindow().getDecorView(), R.id.faver));
		click(d.getWindow().getDecorView(), R.id.faver);
		assertEquals("取消收藏成功", toast());
		assertEquals(R.drawable.ic_favor_big, icon(d.getWindow().getDecorView(), R.id.faver));
		click(d.getWindow().getDecorView(), R.id.faver);
		assertEquals("收藏成功", toast());
		assertEquals(R.drawable.ic_favor_big_hi, icon(d.getWindow().getDecorView(), R.id.faver));
		// After favour, unfavour and favour again, the server lists the joke once.
		assertEquals("[j3006]", favourites("ann@example.com").toString());
	}

	@Test
	public void loggedOutFavouriteAndCommentOpenLogin() throws Exception {
		MainActivity a = startMain();
		JokeFragment f = jokeTab(a);
		// Signed out, favourite and comment in both the row and the detail open the login screen
		// instead.
		click(row(f.listView, 0), R.id.favor);
		next(a, LoginActivity.class);
		click(row(f.listView, 0), R.id.commenticon);
		next(a, LoginActivity.class);
		JokeDetialActivity d = openDetail(a, f, 0);
		click(d.getWindow().getDecorView(), R.id.faver);
		next(d, LoginActivity.class);
		click(d.getWindow().getDecorView(), R.id.writecommentbtn);
		next(d, LoginActivity.class);
	}

	@Test
	public void detailShowsHotAndLatestCommentsPraisesOnceAndTakesANewComment() throws Exception {
		// Three comments are sent straight to the server before the app starts, so the listing
		// already counts them.
		for (int i = 0; i < 3; i++)
			GameServerClient.sendCommand019("j3004", "早评" + i);
		MainActivity a = startLoggedIn("ann@example.com", "secret1");
		JokeFragment f = jokeTab(a);
		assertEquals("(5)", text(row(f.listView, 2), R.id.commenttext));
		JokeDetialActivity d = openDetail(a, f, 2);
		// Rows of the detail list: 0 is the joke, 1 the hot tag, 2 the hot comment, 3 the latest
		// tag, and 4 onward the newest comments.
		assertEquals("热门评论", text(row(listOf(d), 1), R.id.tagtext));
		assertEquals("哈哈哈", text(row(listOf(d), 2), R.id.comment));
		assertEquals("最新评论", text(row(listOf(d), 3), R.id.tagtext));
		assertEquals("早评2", text(row(listOf(d), 4), R.id.comment));
		// header, hot tag, 1 hot, latest tag, first page of 4
		assertEquals(8, rows(listOf(d)));
		pull((PullToRefreshBase) d.findViewById(R.id.pull_refresh_listview), true);
		// A pull up adds one more latest comment.
		assertEquals(9, rows(listOf(d)));

		View hot = row(listOf(d), 2);
		// The hot comment's praise goes from 2 to 3 both on screen and on the server, and a second
		// tap is refused.
		assertEquals("2", text(hot, R.id.priasenum));
		click(hot, R.id.priaseicon);
		hot = row(listOf(d), 2);
		assertEquals("3", text(hot, R.id.priasenum));
		assertEquals(R.drawable.ic_praise_hi, icon(hot, R.id.priaseicon));
		click(hot, R.id.priaseicon);
		assertEquals("你已经点赞过了", toast());
		assertEquals(3, comment("jc2").getInt("praise"));

		click(d.getWindow().getDecorView(), R.id.writecommentbtn);
		CommentActivity c = next(d, CommentActivity.class);
		((EditText) c.findViewById(R.id.edittext_comment)).setText("说得对#");
		// The trailing # typed above is not part of the comment shown afterwards.
		click(c.getWindow().getDecorView(), R.id.appdetails_submitbtn);
		assertTrue(ShadowToast.showedToast("评论发表成功！"));
		assertTrue(c.isFinishing());
		// The result goes back against the intent CommentActivity was started with, as Robolectric
		// does not return it by itself.
		shadowOf(d).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		serverIdle();
		// The new comment heads the latest comments, and the tab's row for the joke counts it as
		// well.
		assertEquals("说得对", text(row(listOf(d), 4), R.id.comment));
		assertEquals("(6)", text(row(f.listView, 2), R.id.commenttext));

		click(d.getWindow().getDecorView(), R.id.share);
		ShareActivity s = next(d, ShareActivity.class);
		// Sharing passes the joke's text to ShareActivity as the content extra.
		assertEquals("问：什么东西越洗越脏？答：水。", s.getIntent().getStringExtra("content"));
	}

	@Test
	public void rowCommentRaisesItsCountAndRowShareTakesTheText() throws Exception {
		MainActivity a = startLoggedIn("ann@example.com", "secret1");
		JokeFragment f = jokeTab(a);
		// Commenting from a row, without the detail screen, also raises that row's count and
		// stores the comment on the server.
		click(row(f.listView, 1), R.id.commenticon);
		CommentActivity c = next(a, CommentActivity.class);
		((EditText) c.findViewById(R.id.edittext_comment)).setText("猫厉害");
		click(c.getWindow().getDecorView(), R.id.appdetails_submitbtn);
		assertEquals("(1)", text(row(f.listView, 1), R.id.commenttext));
		assertEquals("猫厉害", ((JSONObject) ((List<?>) server("j3005").get("comments")).get(0)).getString("text"));
		click(row(f.listView, 1), R.id.share);
		// The row's share passes that joke's text.
		assertEquals("我家的猫今天学会了开冰箱。", next(a, ShareActivity.class).getIntent().getStringExtra("content"));
	}

	@Test
	public void jokeActivityStartedDirectlyListsAndPages() throws Exception {
		MainActivity a = startMain();
		Intent i = new Intent(a, JokeActivity.class);
		// The manifest must declare JokeActivity, or resolveActivity returns null.
		assertNotNull(a.getPackageManager().resolveActivity(i, 0));
		a.startActivity(i);
		JokeActivity j = next(a, JokeActivity.class);
		PullToRefreshBase list = (PullToRefreshBase) j.findViewById(R.id.pull_refresh_listview);
		assertTrue(Screen.visibleTexts(list).contains(J6));
		// JokeActivity pages, runs out and takes a newer joke on pull down the same way the tab
		// does.
		pull(list, true);
		ListView lv = (ListView) list.getRefreshableView();
		assertEquals(6, rows(lv));
		pull(list, true);
		assertEquals("没有更多了", footerLabel(list));
		addJoke("j3007", "新来的段子");
		pull(list, false);
		assertEquals("新来的段子", text(row(lv, 0), R.id.description));
	}

	/** A short entry (no hot comment, no favourite flag) is listed; a closed screen takes no more replies. */
	@Test
	public void jokeActivityListsAShortEntryAndLetsGoWhenClosed() throws Exception {
		startMain();
		// The activity is built and set up directly, not through an intent from the main screen.
		ActivityController<JokeActivity> c = Robolectric.buildActivity(JokeActivity.class).setup();
		serverIdle();
		ListView lv = listOf(c.get());
		// A reply handed to the handlers directly shows a short entry at the top.
		reply("012", "012#600#3#0#t&j8&&短的段子&1&0&0");
		assertEquals("短的段子", text(row(lv, 0), R.id.description));
		// After destroy, a further reply must leave the row count as it was.
		c.pause().stop().destroy();
		int shown = rows(lv);
		reply("012", "012#600#3#0#t&j9&&又一个&1&0&0");
		assertEquals(shown, rows(lv));
	}

	// ---- helpers

	/** Hands a reply to every registered handler, as the client does. */
	private static void reply(String type, String data) throws Exception {
		// The bundle carries the reply type and its raw data under the keys type and data.
		Bundle b = new Bundle();
		b.putString("type", type);
		b.putString("data", data);
		for (Handler h : GameServerClient.handlers) {
			// Message.obtain ties each message to its handler; sendToTarget only queues it, so
			// nothing runs until the looper is driven.
			Message m = Message.obtain(h, 0);
			m.setData(b);
			m.sendToTarget();
		}
		serverIdle();
	}

	private JokeFragment jokeTab(MainActivity a) throws Exception {
		click(a.getWindow().getDecorView(), R.id.tab_joke);
		// FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so this
		// finds page 2 of the main pager.
		return (JokeFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":2");
	}

	private JokeDetialActivity openDetail(MainActivity a, JokeFragment f, int pos) throws Exception {
		// Tapping the joke's text opens its detail.
		click(row(f.listView, pos), R.id.description);
		return next(a, JokeDetialActivity.class);
	}

	private static ListView listOf(Activity d) {
		return (ListView) ((PullToRefreshBase) d.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
	}

	private static View row(View list, int i) {
		ListView lv = list instanceof ListView ? (ListView) list : (ListView) ((PullToRefreshBase) list).getRefreshableView();
		// Without scrolling, the child index is the position plus the header count less the first
		// visible position; an off-screen row fails with its index.
		View v = lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
		assertNotNull("row " + i, v);
		return v;
	}

	/** The list's rows, less the header and footer the pull-to-refresh view adds. */
	private static int rows(ListView lv) {
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private static int icon(View root, int id) {
		// Returns the resource id the drawable was made from, for comparison with R.drawable ids.
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Calls the refresh listener the code registered, as a pull down or up does. */
	private static void pull(PullToRefreshBase v, boolean up) throws Exception {
		// The listener is read from the private field mOnRefreshListener2, so it is null unless
		// the code registered an OnRefreshListener2.
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) field.get(v);
		// Calls the listener directly, so no gesture, animation or refresh state of the view is
		// involved.
		if (up)
			l.onPullUpToRefresh(v);
		else
			l.onPullDownToRefresh(v);
		serverIdle();
	}

	/** The text the footer shows while refreshing. */
	private static String footerLabel(PullToRefreshBase v) throws Exception {
		Method m = PullToRefreshBase.class.getDeclaredMethod("getFooterLayout");
		m.setAccessible(true);
		LoadingLayout l = (LoadingLayout) m.invoke(v);
		// refreshing() switches the footer to its refreshing label, so the text read is the one
		// set for that state.
		l.refreshing();
		return text(l, com.handmark.pulltorefresh.library.R.id.pull_to_refresh_text);
	}

	@SuppressWarnings("unchecked")
	private static JSONObject server(String id) throws Exception {
		// serverData gives StandInServer's stores; items maps each joke id to its JSON object.
		return ((Map<String, JSONObject>) serverData("items")).get(id);
	}

	@SuppressWarnings("unchecked")
	private static JSONObject comment(String id) throws Exception {
		return ((Map<String, JSONObject>) serverData("comments")).get(id);
	}

	@SuppressWarnings("unchecked")
	private static Object favourites(String account) throws Exception {
		// opt returns null when the account has no favourites entry.
		return ((Map<String, JSONObject>) serverData("users")).get(account).opt("favourites");
	}

	@SuppressWarnings("unchecked")
	private static void addJoke(String id, String text) throws Exception {
		// The joke goes to the head of jokes and under its id in items, so both the listings and
		// lookups by id find it.
		JSONObject j = new JSONObject().put("id", id).put("time", "2015-03-02").put("pic", "").put("text", text).put("praise", 0)
				.put("depraise", 0).put("kind", "TXT");
		((List<JSONObject>) serverData("jokes")).add(0, j);
		((Map<String, JSONObject>) serverData("items")).put(id, j);
	}
}
