/*
 * Robolectric tests of the challenge screens, reached from the first tab and the sliding menu and
 * run against the seeded data of StandInServer. Rows are read by asking the adapter for a new view
 * at a position past the headers, so each read shows the adapter's current data. pullUp sends real
 * touch events, so the pull-to-refresh list loads its next page. Logged-in tests use the seeded
 * ranked account, whose periods give a current rank, a claimable prize and an expired one. Claims,
 * comments and votes go to the server and are checked again from a newly opened screen.
 */
package com.mirorix.dyyule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RatingBar;

import com.mirorix.dyyule.Harness;
import com.mirorix.dyyule.R;
import com.mirorix.dyyule.Screen;
import com.mirorix.dyyule.carousel.Carousel;
import com.mirorix.dyyule.data.ChallengeFragment;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.service.InstallRegistry;
import com.mirorix.dyyule.service.Receiver;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 22-29: the challenge's details, comments, ranking, prizes, records and prize claim. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeScreensTest extends Harness {
	/** 小明 of the seed: 2nd now (period 3), 1st in period 2 (claimable), 2nd in period 1 (expired). */
	private static final String RANKED = "xiaoming@example.com";

	/** A fresh process holds no challenge yet (the list is static). */
	private static View tab0() {
		// The challenge tab's fragment is kept in a static field, and its view exists only once a
		// main screen has been set up.
		return ChallengeFragment.instance.getView();
	}

	private static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	private ChallengeDetailsActivity details(MainActivity main) throws Exception {
		click(tab0(), R.id.gameitem);
		return next(main, ChallengeDetailsActivity.class);
	}

	private ChallengeDetailsActivity commentsOf(MainActivity main) throws Exception {
		ChallengeDetailsActivity a = details(main);
		// The comment tab sits in the list header, not in the activity layout.
		click(a.headerView, R.id.radiobutton_game_comment);
		return a;
	}

	/** The row of the i-th entry of a list, as the list draws it. */
	private static View row(ListView lv, int i) {
		// getView with no view to reuse builds a new row from the adapter's current data, so a row
		// must be fetched again after each change.
		return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
	}

	private static int rows(ListView lv) {
		// Counts data rows only; the list's header and footer views are left out.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** A finger drags the list up from its foot: it scrolls to its end, then pulls for more. */
	private static void pullUp(PullToRefreshListView list) throws Exception {
		ListView lv = list.getRefreshableView();
		for (int n = 0; n < 6; n++) {
			// Whether the list was already at its end is taken before the drag, so the loop stops
			// after the drag made at the end, the one that pulls for more.
			boolean atEnd = lv.getLastVisiblePosition() == lv.getCount() - 1;
			// Each drag starts 10 px above the foot and moves 18 steps of 20 px, 16 ms apart, 360
			// px in all, and lifts at 300 ms.
			int y = list.getHeight() - 10;
			long t = SystemClock.uptimeMillis();
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
			for (int i = 1; i <= 18; i++)
				list.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, 100, y - 20 * i, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, y - 360, 0));
			// Moving the clock on 1 s lets the scroll or pull animation run to its end.
			Screen.advance(1000);
			if (atEnd)
				break;
		}
		// After the server's page arrives, another second lets delayed refresh work on the looper
		// run.
		serverIdle();
		Screen.advance(1000);
	}

	@Test
	public void detailsShowHeaderIntroAndCommentsPageByPage() throws Exception {
		// Three comments are posted before the start; the newest is expected first.
		for (int i = 1; i <= 3; i++)
			GameServerClient.sendCommand033("g1001", "4.5", "评论" + i);
		ChallengeDetailsActivity a = details(startMain());
		List<String> head = Screen.visibleTexts(a.headerView);
		assertTrue(head.toString(), head.containsAll(Arrays.asList("跳跳乐", "1K", "附近230人在玩", "下载")));
		assertEquals(4.5f, ((RatingBar) a.headerView.findViewById(R.id.ratingbar_game_grade)).getRating(), 0.01);
		// Two screenshots, one child view each, in the intro part of the list.
		assertEquals(2, ((ViewGroup) a.listView.findViewById(R.id.linearlayout_game_screenshots)).getChildCount());
		assertEquals("点击屏幕跳过障碍，跳得越远分数越高。", text(a.listView, R.id.textview_introduction));

		click(a.headerView, R.id.radiobutton_game_comment);
		assertEquals(View.VISIBLE, a.findViewById(R.id.writecommentbtn).getVisibility());
		// The first page holds four comments; pulling up loads the fifth, a seeded one, and the
		// tab label then counts all five.
		assertEquals(4, a.adapter.getCount());
		assertEquals("评论3", text(row(a.listView, 0), R.id.textview_comment));
		pullUp(a.refreshList);
		assertEquals(5, a.adapter.getCount());
		assertEquals("上期拿了第一", text(row(a.listView, 4), R.id.textview_comment));
		assertEquals("评论(5)", text(a.headerView, R.id.radiobutton_game_comment));
	}

	@Test
	public void joinButtonDownloadsAfterTheTipInstallsThenLaunchesTheGame() throws Exception {
		// The game intent carries the account, so this flow starts logged in.
		MainActivity main = startLoggedIn(RANKED, "secret1");
		ChallengeDetailsActivity a = details(main);
		// the stand-in's APK is a placeholder: the host is told which package it holds
		PackageInfo jump = new PackageInfo();
		// The registered archive path must match where the download is written, filesDir/jump.apk.
		jump.packageName = "com.example.jump";
		jump.applicationInfo = new ApplicationInfo();
		jump.applicationInfo.packageName = jump.packageName;
		shadowOf(a.getPackageManager()).setPackageArchiveInfo(new File(a.getFilesDir(), "jump.apk").getPath(), jump);
		Button join = a.joinButton;
		assertEquals("下载", join.getText().toString());

		join.performClick();
		// The tip dialog must be confirmed before the download starts; the label changes once the
		// file is written.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmbtn).performClick();
		Screen.waitFor(() -> "安装".equals(join.getText().toString()));
		assertTrue(new File(a.getFilesDir(), "jump.apk").exists());

		// The second tap opens the system installer with the package-archive MIME type.
		join.performClick();
		Screen.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent installer = shadowOf(a).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// Installing the package in the shadow package manager and then sending PACKAGE_ADDED to
		// Receiver moves the button to its join label and drops the pending install.
		shadowOf(a.getPackageManager()).installPackage(jump);
		// the system tells the manifest's receiver (Robolectric's manifest filter keeps no data scheme)
		a.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.jump"))
				.setComponent(new ComponentName(a, Receiver.class)));
		Screen.waitFor(() -> "参赛".equals(join.getText().toString()));
		assertFalse(InstallRegistry.pendingInstalls.containsKey("com.example.jump"));

		// The third tap starts the game's MainActivity with the game id, the account and the
		// current period, 3.
		join.performClick();
		Intent game = shadowOf(a).getNextStartedActivity();
		assertEquals("com.example.jump.MainActivity", game.getComponent().getClassName());
		assertEquals("g1001", game.getStringExtra("gameId"));
		assertEquals(RANKED, game.getStringExtra("userId"));
		assertEquals(3, game.getIntExtra("curStep", 0));
	}

	@Test
	public void commentNeedsTextAndThePostedOneComesFirst() throws Exception {
		ChallengeDetailsActivity a = commentsOf(startMain());
		click(root(a), R.id.writecommentbtn);
		// peek leaves the request queued so that next can start CommentActivity; the intent kept
		// here is used later to send its result back.
		ShadowActivity.IntentForResult asked = shadowOf(a).peekNextStartedActivityForResult();
		CommentActivity c = next(a, CommentActivity.class);
		assertEquals(View.VISIBLE, c.ratingBar.getVisibility());
		// Submitting with no rating and no text fails, and the screen stays open.
		click(root(c), R.id.appdetails_submitbtn);
		assertEquals("评论发表失败！", toast());
		assertFalse(c.isFinishing());

		c.ratingBar.setRating(4);
		// The text holds '#' and '&', the separators of the replies; the row below is expected to
		// show it without them.
		c.commentEdit.setText("冲#刺&前三");
		click(root(c), R.id.appdetails_submitbtn);
		assertEquals("评论发表成功！", toast());
		assertTrue(c.isFinishing());
		// The comment screen's result is handed to the details screen as the host would; the new
		// comment is then listed above the two seeded ones.
		shadowOf(a).receiveResult(asked.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		assertEquals(3, a.adapter.getCount());
		assertEquals("冲刺前三", text(row(a.listView, 0), R.id.textview_comment));
		assertEquals("这期一定进前三", text(row(a.listView, 1), R.id.textview_comment));
	}

	@Test
	public void commentVotesCountOnceLightTheIconAndReachTheServer() throws Exception {
		MainActivity main = startMain();
		ChallengeDetailsActivity a = commentsOf(main);
		// The row view is built again after the click to see the raised count and the lit icon.
		row(a.listView, 0).findViewById(R.id.priaseicon).performClick();
		View first = row(a.listView, 0);
		assertEquals("4", text(first, R.id.priasenum));
		ImageButton praise = (ImageButton) first.findViewById(R.id.priaseicon);
		assertEquals(R.drawable.ic_praise_hi, shadowOf(praise.getDrawable()).getCreatedFromResId());
		// A second vote on the same comment, either way, is refused with a toast naming the first
		// vote.
		first.findViewById(R.id.depriaseicon).performClick();
		assertEquals("你已顶过了", toast());
		praise.performClick();
		assertEquals("你已顶过了", toast());

		// Voting down the second comment counts the dislike and leaves its praise count alone.
		row(a.listView, 1).findViewById(R.id.depriaseicon).performClick();
		View second = row(a.listView, 1);
		assertEquals("2", text(second, R.id.depriasenum));
		assertEquals("5", text(second, R.id.priasenum));
		ImageButton depraise = (ImageButton) second.findViewById(R.id.depriaseicon);
		assertEquals(R.drawable.ic_depraise_hi, shadowOf(depraise.getDrawable()).getCreatedFromResId());
		second.findViewById(R.id.priaseicon).performClick();
		assertEquals("你已踩过了", toast());
		// The votes reach the server here; the reopened screen below shows the same counts read
		// back from it.
		serverIdle();

		a.finish();
		ChallengeDetailsActivity again = commentsOf(main);
		assertEquals("4", text(row(again.listView, 0), R.id.priasenum));
		assertEquals("2", text(row(again.listView, 1), R.id.depriasenum));
	}

	@Test
	public void rankShowsMineListPrizesEarlierPeriodsAndLeadsToTheClaim() throws Exception {
		MainActivity main = startLoggedIn(RANKED, "secret1");
		click(tab0(), R.id.rankbtn);
		ChallengeRankActivity r = next(main, ChallengeRankActivity.class);
		// The ranking shows the current period, the user's name and rank, the next date, three
		// prize items and two ranked rows.
		assertEquals("第3期进行中", text(root(r), R.id.statetip));
		assertEquals("xiaoming", text(root(r), R.id.myname));
		assertEquals("排名:2", text(root(r), R.id.myrank));
		assertEquals("2024-05-19", text(root(r), R.id.nextdate));
		ViewGroup strip = (ViewGroup) r.findViewById(R.id.linearlayout_game_screenshots);
		assertEquals(3, strip.getChildCount());
		assertEquals("第2名 100欧币", text(strip.getChildAt(1), R.id.text));
		assertEquals(2, rows(r.listView));
		assertEquals("积分:6600", text(row(r.listView, 0), R.id.score));

		// Each pull adds an earlier period as a title row followed by its ranks.
		pullUp(r.pullRefreshList);
		assertEquals("第2期：2024-05-06--2024-05-12", text(row(r.listView, 2), R.id.title));
		assertEquals("积分:1.2万", text(row(r.listView, 3), R.id.score));
		pullUp(r.pullRefreshList);
		// The third pull finds no earlier period, leaving eleven data rows in all.
		pullUp(r.pullRefreshList); // period 1 is the first: nothing more
		assertEquals(11, rows(r.listView));

		// The claim opens with this game's id and the current period, 3.
		click(root(r), R.id.getgift);
		ReceiveGiftActivity g = next(r, ReceiveGiftActivity.class);
		assertEquals("g1001", g.gameId);
		assertEquals(3, g.curStep);
		assertEquals("您获得的奖品：第2名 100欧币", text(root(g), R.id.giftinfo));
		fill(g, "13800000000", "xm@alipay", "北京");
		assertEquals("信息已提交成功，请保通信畅通！", toast());
		// A newly opened ranking screen shows the prize as claimed.
		r.finish();
		click(tab0(), R.id.rankbtn);
		assertEquals("已领奖", text(root(next(main, ChallengeRankActivity.class)), R.id.getgift));
	}

	@Test
	public void rankWithoutPrizeShowsScoreAndNoClaim() throws Exception {
		MainActivity main = startMain();
		click(tab0(), R.id.rankbtn);
		ChallengeRankActivity r = next(main, ChallengeRankActivity.class);
		// Logged out: no name, score 0, and no claim button in the layout at all.
		assertEquals("未登录", text(root(r), R.id.myname));
		assertEquals("积分:0", text(root(r), R.id.myscore));
		assertEquals(null, r.findViewById(R.id.getgift));
	}

	@Test
	public void prizesShowCarouselDescriptionAndItems() throws Exception {
		MainActivity main = startMain();
		click(tab0(), R.id.awardbtn);
		ChallengeGift g = next(main, ChallengeGift.class);
		Carousel carousel = (Carousel) g.findViewById(R.id.carousel);
		// Two prize pictures in the carousel, a description and three prize items.
		assertEquals(2, carousel.getChildCount());
		assertEquals("每期前三名可领奖品，奖品在每期结束后七天内领取。", text(root(g), R.id.introduction));
		ViewGroup items = (ViewGroup) g.findViewById(R.id.linearlayout_game_screenshots);
		assertEquals(3, items.getChildCount());
		assertEquals("第1名 手机一部", text(items.getChildAt(0), R.id.text));

		// 20 ms of looper time lets the carousel settle before its start position is read.
		Screen.advance(20);
		int first = carousel.getScrollX();
		long t = SystemClock.uptimeMillis();
		// A left swipe from x 250 to x 70 over 200 ms.
		carousel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 50, 0));
		for (int x = 230; x >= 70; x -= 20)
			carousel.dispatchTouchEvent(MotionEvent.obtain(t, t + 250 - x, MotionEvent.ACTION_MOVE, x, 50, 0));
		carousel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 70, 50, 0));
		Screen.advance(1000);
		View second = carousel.getChildAt(1);
		// After the swipe the carousel centres its second child, so scrollX equals that child's
		// centre minus half the carousel's width.
		assertEquals(second.getLeft() + second.getWidth() / 2 - carousel.getWidth() / 2, carousel.getScrollX());
		assertTrue(carousel.getScrollX() > first);
	}

	private ChallengeRecordActivity records(MainActivity main) throws Exception {
		// The record entry is clicked in the sliding menu's view directly, without the menu
		// button.
		click(main.slidingMenu, R.id.mychallenge);
		return next(main, ChallengeRecordActivity.class);
	}

	@Test
	public void recordsShowGroupedStatesAndClaimWhereAllowed() throws Exception {
		MainActivity main = startLoggedIn(RANKED, "secret1");
		ChallengeRecordActivity rec = records(main);
		ListView lv = (ListView) rec.findViewById(R.id.listview);
		// Five rows: the game title, the column header, then periods 3, 2 and 1.
		assertEquals(5, lv.getCount());
		assertEquals("  跳跳乐挑战赛", text(row(lv, 0), R.id.title));
		assertEquals("积分", text(row(lv, 1), R.id.score));
		assertEquals("第3期", text(row(lv, 2), R.id.name));
		assertEquals("正在进行", text(row(lv, 2), R.id.state));
		// Period 2 can be claimed; period 1 has expired and its button is disabled.
		Button claim = (Button) row(lv, 3).findViewById(R.id.taskbtn);
		assertEquals("领取", claim.getText().toString());
		Button expired = (Button) row(lv, 4).findViewById(R.id.taskbtn);
		assertEquals("已过期", expired.getText().toString());
		assertFalse(expired.isEnabled());

		// Claiming from the record opens the claim for period 2 and its first prize.
		claim.performClick();
		ReceiveGiftActivity g = next(rec, ReceiveGiftActivity.class);
		assertEquals("g1001", g.gameId);
		assertEquals(2, g.curStep);
		assertEquals("您获得的奖品：第1名 手机一部", text(root(g), R.id.giftinfo));
	}

	private static void fill(ReceiveGiftActivity g, String phone, String alipay, String address) throws Exception {
		g.phoneEdit.setText(phone);
		g.alipayEdit.setText(alipay);
		g.addressEdit.setText(address);
		// One submit per fill, and click runs serverIdle after it.
		click(root(g), R.id.submit);
	}

	@Test
	public void claimNeedsPhoneAlipayAddressInOrderAndIsTakenOnce() throws Exception {
		MainActivity main = startLoggedIn(RANKED, "secret1");
		ChallengeRecordActivity rec = records(main);
		row((ListView) rec.findViewById(R.id.listview), 3).findViewById(R.id.taskbtn).performClick();
		ReceiveGiftActivity g = next(rec, ReceiveGiftActivity.class);
		// Each empty field is refused in order, phone, then payment account, then address, and the
		// screen stays open.
		fill(g, "", "xm@alipay", "北京");
		assertEquals("手机号码不能为空！", toast());
		fill(g, "13800000000", "", "北京");
		assertEquals("支付宝帐号不能为空！", toast());
		fill(g, "13800000000", "xm@alipay", "");
		assertEquals("邮寄地址不能为空！", toast());
		assertFalse(g.isFinishing());
		// A full form is accepted and the claim screen closes.
		fill(g, "13800000000", "xm@alipay", "北京市海淀区");
		assertEquals("信息已提交成功，请保通信畅通！", toast());
		assertTrue(g.isFinishing());

		// A new record screen shows the period as claimed and disables its button.
		ChallengeRecordActivity after = records(main);
		Button claimed = (Button) row((ListView) after.findViewById(R.id.listview), 3).findViewById(R.id.taskbtn);
		assertEquals("已领取", claimed.getText().toString());
		assertFalse(claimed.isEnabled());
		// the screen behind still offers the claim; the server takes it once
		row((ListView) rec.findViewById(R.id.listview), 3).findViewById(R.id.taskbtn).performClick();
		ReceiveGiftActivity again = next(rec, ReceiveGiftActivity.class);
		// The second submit gets the upload-failure toast, and its screen stays open.
		fill(again, "13800000000", "xm@alipay", "北京市海淀区");
		assertEquals("数据上传失败！", toast());
		assertFalse(again.isFinishing());
	}
}
