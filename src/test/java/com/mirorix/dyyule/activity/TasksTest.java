/*
 * Tests the daily-task screen, sharing from the top bar and from joke and picture rows, the
 * collections list, comments, feedback, and three activities that no screen opens. Each test logs
 * in or launches MainActivity through Harness, reaches a screen through the sliding menu or a row
 * button, and follows the next activity with next(). Rows are read with row(), which lays the list
 * out first so that getChildAt finds them, and pullUp() fakes a drag that asks for the next page.
 * task() reads the current entry of MyApp.tasks by id, so a reload of that list shows up as a new
 * object.
 */
package com.mirorix.dyyule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirorix.dyyule.Harness;
import com.mirorix.dyyule.R;
import com.mirorix.dyyule.adapter.JokeListAdapter;
import com.mirorix.dyyule.adapter.PictureListAdapter;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.model.Lesson;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.view.QualificationTipDlg;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Daily tasks, task progress, collections, feedback, sharing and the screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest extends Harness {
	/**
	 * The toast each platform gives once the share task is already done; QualificationTipDlg's
	 * share buttons give the same text.
	 */
	private static final String SHARED = "分享成功，赶快叫小伙伴激活参赛吧！";

	/** Opens the menu and taps one of its items. */
	private static void menu(MainActivity a, int id) throws Exception {
		// Calls showMenu() directly instead of tapping the avatar, and calls serverIdle() after
		// opening and again after the tap, before the caller asserts.
		a.slidingMenu.showMenu();
		serverIdle();
		a.slidingMenu.findViewById(id).performClick();
		serverIdle();
	}

	/** Row pos of a list, laid out as on the screen. */
	private static View row(ListView list, int pos) {
		// A zero measure spec is UNSPECIFIED, and a 480 by 8000 layout is tall enough for every
		// row of these short lists to have a child view.
		list.measure(0, 0);
		list.layout(0, 0, 480, 8000);
		// Child index = pos + header count − first visible position; with one header and the list
		// at its top, pos 2 is child 3.
		return list.getChildAt(pos + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	/** A finger pulls the list up from its end and lets go. */
	private static void pullUp(PullToRefreshListView v) throws Exception {
		ListView l = v.getRefreshableView();
		// Selecting the last item and laying the list out again at its own exact size leaves its
		// end on screen before the drag starts.
		l.setSelection(l.getCount() - 1);
		l.measure(View.MeasureSpec.makeMeasureSpec(l.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(l.getHeight(), View.MeasureSpec.EXACTLY));
		l.layout(l.getLeft(), l.getTop(), l.getRight(), l.getBottom());
		// Pairs of action and y, all at x 100: down at 400, moves to 380 and 370, a jump to 0 and
		// the release at 0, an upward drag of 400 pixels in all.
		int[][] moves = { { MotionEvent.ACTION_DOWN, 400 }, { MotionEvent.ACTION_MOVE, 380 }, { MotionEvent.ACTION_MOVE, 370 },
				{ MotionEvent.ACTION_MOVE, 0 }, { MotionEvent.ACTION_UP, 0 } };
		for (int[] m : moves)
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 100, m[1], 0));
		serverIdle();
	}

	/** The list of the tab whose rows the given adapter makes. */
	private static ListView tabList(View root, Class<?> adapter) {
		// Depth-first over the view tree: only a ListView whose adapter is a HeaderViewListAdapter
		// is checked, and it matches when the adapter it wraps is an instance of the given class;
		// the first match in child order wins, and null comes back if none matches.
		if (root instanceof ListView && ((ListView) root).getAdapter() instanceof HeaderViewListAdapter
				&& adapter.isInstance(((HeaderViewListAdapter) ((ListView) root).getAdapter()).getWrappedAdapter()))
			return (ListView) root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			ListView l = tabList(((ViewGroup) root).getChildAt(i), adapter);
			if (l != null)
				return l;
		}
		return null;
	}

	/** The ShareActivity that the given screen started, with a title, a text and an image. */
	private static ShareActivity share(Activity from) throws Exception {
		ShareActivity s = next(from, ShareActivity.class);
		for (String k : new String[] { "title", "content", "imgurl" })
			assertFalse(k, s.getIntent().getStringExtra(k).isEmpty());
		return s;
	}

	/**
	 * Looks up by id in the list as it is now, and throws an AssertionError naming the key when no
	 * Lesson has it.
	 */
	private static Lesson task(String key) {
		for (Object o : MyApp.tasks)
			if (((Lesson) o).getId().equals(key))
				return (Lesson) o;
		throw new AssertionError(key);
	}

	@Test
	public void dailyTasksGoShareClaimOnceAndGoToTab() throws Exception {
		MainActivity a = startLoggedIn("tia@example.com", "secret1");
		// havenew is visible before the daily tasks are opened today; opening them stores today's
		// date in the "time" entry of "userinfo", in the format shown, and hides it.
		assertEquals(View.VISIBLE, a.slidingMenu.findViewById(R.id.havenew).getVisibility());
		menu(a, R.id.mytask);
		EveryDayTaskActivity t = next(a, EveryDayTaskActivity.class);
		String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
		assertEquals(today, t.getSharedPreferences("userinfo", 0).getString("time", ""));
		assertEquals(View.GONE, a.slidingMenu.findViewById(R.id.havenew).getVisibility());
		ListView list = (ListView) t.findViewById(R.id.listview);
		// Five tasks; row 0 is the share task with a reward of 20.
		assertEquals(5, list.getCount());
		assertEquals("分享一次", text(row(list, 0), R.id.name));
		assertEquals("X20", text(row(list, 0), R.id.costnum));
		// The button moves through three labels: the first opens ShareActivity, a QQ share turns
		// it into the claim label, and claiming credits 20 coins to the menu and leaves the button
		// on the claimed label, disabled.
		assertEquals("去完成", text(row(list, 0), R.id.taskbtn));
		row(list, 0).findViewById(R.id.taskbtn).performClick();
		share(t).findViewById(R.id.share_qq).performClick();
		serverIdle();
		assertEquals("领取", text(row(list, 0), R.id.taskbtn));
		row(list, 0).findViewById(R.id.taskbtn).performClick();
		serverIdle();
		assertEquals("奖励已领取！", toast());
		assertEquals("20", text(a.slidingMenu, R.id.goldnum));
		assertEquals("已领取", text(row(list, 0), R.id.taskbtn));
		assertFalse(row(list, 0).findViewById(R.id.taskbtn).isEnabled());
		// Row 1's button switches MainActivity to page 2, closes the menu and finishes the task
		// screen.
		row(list, 1).findViewById(R.id.taskbtn).performClick();
		serverIdle();
		assertEquals(2, a.viewPager.getCurrentItem());
		assertFalse(a.slidingMenu.isMenuShowing());
		assertTrue(t.isFinishing());
		// Called by hand because the task screen was finished without the lifecycle being driven;
		// afterwards isnew is hidden.
		a.onResume();
		assertEquals(View.GONE, a.findViewById(R.id.isnew).getVisibility());
	}

	@Test
	public void shareFromTopBarToastsForEachPlatformAndReportsTask() throws Exception {
		MainActivity a = startLoggedIn("sam@example.com", "secret1");
		click(a.getWindow().getDecorView(), R.id.share_btn);
		ShareActivity s = share(a);
		// The first share completes the share task, so it gives the task-done toast and "share1"
		// reaches state 1; the four platforms after it give only SHARED.
		s.findViewById(R.id.share_weixin).performClick();
		serverIdle();
		assertEquals("分享一次已完成！", toast());
		assertEquals(1, task("share1").getState());
		for (int id : new int[] { R.id.share_weixinfriend, R.id.share_qq, R.id.login_zone, R.id.share_weibo }) {
			s.findViewById(id).performClick();
			serverIdle();
			assertEquals(SHARED, toast());
		}
		click(s.getWindow().getDecorView(), R.id.cancelbtn);
		assertTrue(s.isFinishing());
	}

	@Test
	public void shareButtonsOfJokeAndPictureRowsGiveTitleTextAndImage() throws Exception {
		MainActivity a = startMain();
		View decor = a.getWindow().getDecorView();
		click(decor, R.id.tab_joke);
		// tabList finds each tab's list inside the pager by its adapter class; the share button of
		// row 0 passes that row's text or image on to ShareActivity.
		row(tabList(a.viewPager, JokeListAdapter.class), 0).findViewById(R.id.share).performClick();
		assertEquals("老师：你为什么迟到？学生：因为路上有个牌子写着“学校前方，慢行”。", share(a).getIntent().getStringExtra("content"));
		click(decor, R.id.tab_picture);
		row(tabList(a.viewPager, PictureListAdapter.class), 0).findViewById(R.id.share).performClick();
		assertTrue(share(a).getIntent().getStringExtra("imgurl").endsWith("/files/pic1.png"));
	}

	@Test
	public void myCollectionsPageVoteCommentShareOpenAndDelete() throws Exception {
		MainActivity a = startLoggedIn("col@example.com", "secret1");
		// Ids starting with "p" are collected with 024 and the others with 025, each with the
		// argument 1.
		for (String id : new String[] { "j3004", "p2005", "j3006", "p2004", "j3005" })
			if (id.startsWith("p"))
				GameServerClient.sendCommand024(id, 1);
			else
				GameServerClient.sendCommand025(id, 1);
		serverIdle();
		menu(a, R.id.mycollect);
		MyCollectActivity c = next(a, MyCollectActivity.class);
		// The first page holds four of the five; the pull-up loads the fifth.
		assertEquals(4, c.items.size());
		assertEquals(c.getString(R.string.title_joke), text(row(c.listView, 0), R.id.type));
		assertEquals(c.getString(R.string.title_picture), text(row(c.listView, 1), R.id.type));
		pullUp(c.pullRefreshListView);
		assertEquals(5, c.items.size());
		// Row 2 is a joke whose praise count goes from 21 to 22 after a tap, and whose buttons
		// open a share, JokeDetialActivity with its id, and CommentActivity with type 2.
		View joke = row(c.listView, 2);
		assertEquals("21", text(joke, R.id.priasenum));
		joke.findViewById(R.id.priaseicon).performClick();
		serverIdle();
		assertEquals("22", text(row(c.listView, 2), R.id.priasenum));
		row(c.listView, 2).findViewById(R.id.share).performClick();
		share(c);
		row(c.listView, 2).findViewById(R.id.description).performClick();
		JokeDetialActivity d = next(c, JokeDetialActivity.class);
		assertEquals("j3006", d.getIntent().getStringExtra("id"));
		d.finish();
		row(c.listView, 2).findViewById(R.id.commenticon).performClick();
		CommentActivity cm = next(c, CommentActivity.class);
		assertEquals(2, cm.getIntent().getIntExtra("type", 0));
		((EditText) cm.findViewById(R.id.edittext_comment)).setText("好笑");
		click(cm.getWindow().getDecorView(), R.id.appdetails_submitbtn);
		// After the comment is submitted, the row's comment count reads "(2)".
		assertEquals("(2)", text(row(c.listView, 2), R.id.commenttext));
		// Deleting row 1 shows a toast and drops that item, so both the item count and the adapter
		// count without header and footer fall from 5 to 4.
		row(c.listView, 1).findViewById(R.id.delete).performClick();
		serverIdle();
		assertEquals("取消收藏成功", toast());
		assertEquals(4, c.items.size());
		assertEquals(4, c.listView.getAdapter().getCount() - c.listView.getHeaderViewsCount() - c.listView.getFooterViewsCount());
	}

	@Test
	public void commentCompletesTaskAndMainReloadsTasks() throws Exception {
		MainActivity a = startLoggedIn("kim@example.com", "secret1");
		// One joke is collected so that the collections list has a row to comment on.
		GameServerClient.sendCommand025("j3001", 1);
		serverIdle();
		menu(a, R.id.mycollect);
		MyCollectActivity c = next(a, MyCollectActivity.class);
		row(c.listView, 0).findViewById(R.id.commenticon).performClick();
		CommentActivity cm = next(c, CommentActivity.class);
		// Kept to show that the comment's task report made MyApp.tasks reload: the "joke1" entry
		// becomes state 1 and is a different object, while "picture1" stays at 0.
		Lesson before = task("joke1");
		((EditText) cm.findViewById(R.id.edittext_comment)).setText("哈哈");
		click(cm.getWindow().getDecorView(), R.id.appdetails_submitbtn);
		serverIdle();
		assertEquals("评论笑话已完成！", toast());
		assertEquals(1, task("joke1").getState());
		assertNotSame(before, task("joke1"));
		assertEquals(0, task("picture1").getState());
	}

	@Test
	public void feedbackShowsHistorySendsTextAndThanks() throws Exception {
		MainActivity a = startLoggedIn("fay@example.com", "secret1");
		// Feedback sent earlier through 046 appears as the first history row.
		GameServerClient.sendCommand046("第一条");
		serverIdle();
		menu(a, R.id.myfeeback);
		FeeBackActivity f = next(a, FeeBackActivity.class);
		assertEquals("第一条", text(row(f.listView, 0), R.id.usercontent));
		// Sending with an empty box shows the failure toast and adds no row; sending text adds a
		// row after the first one and empties the box.
		click(f.getWindow().getDecorView(), R.id.sendbtn);
		assertEquals("反馈已提交失败！", toast());
		assertEquals(1, f.listView.getCount());
		f.feedbackEdit.setText("第二条");
		click(f.getWindow().getDecorView(), R.id.sendbtn);
		assertEquals("谢谢您的反馈，反馈已提交，我们会第一时间回复您！", toast());
		assertEquals("第二条", text(row(f.listView, 1), R.id.usercontent));
		assertEquals("", f.feedbackEdit.getText().toString());
	}

	@Test
	public void screensNothingStartsAreDeclaredAndWork() throws Exception {
		MainActivity a = startLoggedIn("dan@example.com", "secret1");
		// Each class must resolve to an activity declared in the manifest even though nothing
		// starts it.
		for (Class<?> cls : new Class<?>[] { UserInfoActivity.class, MakeGoldActivity.class, QualificationTipDlg.class })
			assertNotNull(cls.getName(), a.getPackageManager().resolveActivity(new Intent(a, cls), 0));
		UserInfoActivity u = Robolectric.buildActivity(UserInfoActivity.class, new Intent(a, UserInfoActivity.class)).setup().get();
		click(u.getWindow().getDecorView(), R.id.btn_userinfo);
		next(u, SetUserInfoActivity.class);
		click(u.getWindow().getDecorView(), R.id.btn_back);
		assertTrue(u.isFinishing());
		MakeGoldActivity m = Robolectric.buildActivity(MakeGoldActivity.class, new Intent(a, MakeGoldActivity.class)).setup().get();
		assertNotNull(m.findViewById(R.id.pull_refresh_listview));
		// The dialog's static leftNum and tipText are set before it is built, and the texts it
		// shows match them.
		QualificationTipDlg.leftNum = "3";
		QualificationTipDlg.tipText = "分享后获得参赛资格";
		QualificationTipDlg q = Robolectric.buildActivity(QualificationTipDlg.class, new Intent(a, QualificationTipDlg.class)).setup().get();
		assertEquals("3", text(q.getWindow().getDecorView(), R.id.leftnum));
		assertEquals("分享后获得参赛资格", text(q.getWindow().getDecorView(), R.id.tip));
		// Each share button gives SHARED, and cancel finishes the dialog.
		for (int id : new int[] { R.id.share_weixin, R.id.share_qq, R.id.share_weibo }) {
			click(q.getWindow().getDecorView(), id);
			assertEquals(SHARED, toast());
		}
		click(q.getWindow().getDecorView(), R.id.cancelbtn);
		assertTrue(q.isFinishing());
	}
}
