/*
 * Robolectric tests that drive the picture tab of MainActivity, the picture detail screen and the
 * full-screen preview against StandInServer, then check both the screens and the server's stored
 * records. Each test starts the app through Harness and reaches the fragment with tab(). It finds
 * rows by their position tag and taps them with click. Lists are pulled with synthetic touch
 * sequences built by pull, drag and touch, while Screen.advance lets queued main-thread work run
 * after every step. Server state is read back from the serverData maps (items, comments, users,
 * pictures) to prove that votes, favourites and comments were sent exactly once.
 */
package com.mirorix.dyyule.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirorix.dyyule.Harness;
import com.mirorix.dyyule.R;
import com.mirorix.dyyule.Screen;
import com.mirorix.dyyule.activity.CommentActivity;
import com.mirorix.dyyule.activity.ImagePreviewActivity;
import com.mirorix.dyyule.activity.LoginActivity;
import com.mirorix.dyyule.activity.MainActivity;
import com.mirorix.dyyule.activity.PictureDetialActivity;
import com.mirorix.dyyule.activity.ShareActivity;
import com.mirorix.dyyule.adapter.CommentListAdapter;
import com.mirorix.dyyule.adapter.FragmentListPagerAdapter;
import com.mirorix.dyyule.model.Comment;
import com.mirorix.dyyule.model.Module;
import com.mirorix.dyyule.model.ShippingAddress;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.standin.StandInServer;
import com.mirorix.dyyule.util.FileCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Tab 3, the picture detail and the full-screen preview (jobs 43-47). */
@RunWith(RobolectricTestRunner.class)
public class PictureTest extends Harness {
	@Test
	public void listShowsCacheThenServerPullDownPrependsNewestPullUpAppendsNextPage() throws Exception {
		// Seeds the "history" preferences with one cached picture record before the app starts, so
		// the first list can only show p1000 with that description.
		RuntimeEnvironment.getApplication().getSharedPreferences("history", 0).edit()
				.putString("picture", "009#600#2#1#IMG&p1000&-&旧图&1&0&0&0").commit();
		// With the server down, anything the tab shows must come from the cache and not from a
		// reply.
		StandInServer.stop();
		MainActivity a = startMain();
		PictureFragment f = tab(a);
		assertEquals(Arrays.asList("p1000"), ids(f));
		assertEquals("旧图", text(row(f, 0), R.id.description));
		StandInServer.start();
		// Once the server is back, leaving the tab and tapping it again inside tab() reloads it,
		// and the first server page holds four pictures, newest first.
		click(decor(a), R.id.tab_challenge);
		f = tab(a);
		assertEquals(Arrays.asList("p2005", "p2004", "p2003", "p2002"), ids(f));

		// Pull-up appends the next page, which holds only p2001 at index 4; a second pull-up finds
		// nothing more, so the size stays at 5.
		pull(f.refreshView, false);
		assertEquals("p2001", ids(f).get(4));
		pull(f.refreshView, false);
		assertEquals(5, ids(f).size());

		// p2006 is put at the head of the server's list after the app has loaded it, so only a
		// pull-down reveals it: it lands at index 0 and the count goes from 5 to 6.
		addPicture("p2006");
		pull(f.refreshView, true);
		assertEquals("p2006", ids(f).get(0));
		assertEquals(6, ids(f).size());
	}

	@Test
	public void voteCountsOnceFromRowAndDetailHeader() throws Exception {
		PictureFragment f = tab(startMain());
		// A device may vote once per picture in either direction: the depraise tap lifts the count
		// to 2, and the later praise tap is refused with a toast while praise stays at 12.
		click(row(f, 0), R.id.depriaseicon);
		assertEquals("2", text(row(f, 0), R.id.depriasenum));
		assertEquals(R.drawable.ic_depraise_hi, icon(row(f, 0), R.id.depriaseicon));
		click(row(f, 0), R.id.priaseicon);
		assertEquals("你已踩过了", toast());
		assertEquals("12", text(row(f, 0), R.id.priasenum));
		// The server's counts match the row, so the refused tap sent nothing.
		assertEquals("12/2", votes("p2005"));

		// Row 1 is p2004; the detail header follows the same rule, so praise reaches 9 and the
		// depraise tap is refused with the server left at 9/0.
		PictureDetialActivity d = detail(f, 1);
		click(decor(d), R.id.praisebtn);
		assertEquals("9", text(decor(d), R.id.praisenum));
		assertEquals(R.drawable.ic_praise_hi, icon(decor(d), R.id.praiseicon));
		click(decor(d), R.id.depriasebtn);
		assertEquals("你已顶过了", toast());
		assertEquals("9/0", votes("p2004"));

		// the votes are kept on the device: after a new start they are still blocked
		f = tab(startMain());
		// Even after a fresh start the blocked tap leaves p2005 at 12/2 on the server.
		click(row(f, 0), R.id.depriaseicon);
		assertEquals("你已踩过了", toast());
		assertEquals("12/2", votes("p2005"));
	}

	@Test
	public void favouriteFromRowTogglesAndDetailStarShowsInTheList() throws Exception {
		PictureFragment f = tab(startLoggedIn("pat@example.com", "secret1"));
		// The first tap on the row star adds p2005 to pat's server favourites and the second
		// removes it, and the icon flips between the highlighted and plain drawables each time.
		click(row(f, 0), R.id.favor);
		assertEquals("收藏成功", toast());
		assertEquals(R.drawable.ic_favor_hi, icon(row(f, 0), R.id.favor));
		assertEquals("[p2005]", String.valueOf(favourites("pat@example.com")));
		click(row(f, 0), R.id.favor);
		assertEquals("取消收藏成功", toast());
		assertEquals(R.drawable.ic_favor, icon(row(f, 0), R.id.favor));

		// The detail screen uses the large star; afterwards the server list is only [p2004],
		// because p2005 was removed above.
		PictureDetialActivity d = detail(f, 1);
		click(decor(d), R.id.faver);
		assertEquals("收藏成功", toast());
		assertEquals(R.drawable.ic_favor_big_hi, icon(decor(d), R.id.faver));
		assertEquals("[p2004]", String.valueOf(favourites("pat@example.com")));
		// Closing the detail with back must leave row 1 showing the highlighted star, so the list
		// picks up the change made in the detail.
		click(decor(d), R.id.btn_back);
		assertTrue(d.isFinishing());
		assertEquals(R.drawable.ic_favor_hi, icon(row(f, 1), R.id.favor));
	}

	@Test
	public void loggedOutFavouriteAndCommentOpenLogin() throws Exception {
		MainActivity a = startMain();
		PictureFragment f = tab(a);
		// Each of the four taps, two from the row and two from the detail, must start
		// LoginActivity while nobody is logged in.
		click(row(f, 0), R.id.favor);
		next(a, LoginActivity.class);
		click(row(f, 0), R.id.commenticon);
		next(a, LoginActivity.class);
		PictureDetialActivity d = detail(f, 0);
		click(decor(d), R.id.faver);
		next(d, LoginActivity.class);
		click(decor(d), R.id.writecommentbtn);
		next(d, LoginActivity.class);
	}

	@Test
	public void detailShowsHotAndLatestPagesPraisesACommentOnceAndTakesANewOne() throws Exception {
		// Three comments are posted before the app starts; with the two already on p2005 this
		// makes the row's count (5).
		for (int i = 1; i <= 3; i++) {
			GameServerClient.sendCommand018("p2005", "评论" + i);
		}
		PictureFragment f = tab(startLoggedIn("pat@example.com", "secret1"));
		assertEquals("(5)", text(row(f, 0), R.id.commenttext));
		PictureDetialActivity d = detail(f, 0);
		Module m = module(d);
		// The hot list holds one comment, and the latest list's first page holds four, newest
		// first; a pull-up brings the fifth.
		assertEquals("[真美]", bodies(m.hotComments));
		assertEquals("[评论3, 评论2, 评论1, 真美]", bodies(m.comments));
		pull((PullToRefreshListView) d.findViewById(R.id.pull_refresh_listview), false);
		assertEquals("[评论3, 评论2, 评论1, 真美, 在哪拍的]", bodies(m.comments));

		// Rows are found by their text, because the list's order and headers shift positions; a
		// second praise of the same comment is refused, and the server keeps praise at 1.
		click(commentRow(d, "评论3"), R.id.priaseicon);
		assertEquals("1", text(commentRow(d, "评论3"), R.id.priasenum));
		click(commentRow(d, "评论3"), R.id.priaseicon);
		assertEquals("你已经点赞过了", toast());
		assertEquals(1, comment(m.comments.get(0).getId()).getInt("praise"));

		click(decor(d), R.id.writecommentbtn);
		CommentActivity c = next(d, CommentActivity.class);
		// The write button passes type 3 to CommentActivity.
		assertEquals(3, c.getIntent().getIntExtra("type", 0));
		((EditText) c.findViewById(R.id.edittext_comment)).setText("好看");
		click(decor(c), R.id.appdetails_submitbtn);
		assertTrue(ShadowToast.showedToast("评论发表成功！"));
		assertTrue(c.isFinishing());
		// Robolectric does not route a finished activity's result back by itself, so receiveResult
		// hands it to the detail; the new comment then heads the list and the row's count in the
		// fragment rises to (6).
		shadowOf(d).receiveResult(c.getIntent(), Activity.RESULT_OK, shadowOf(c).getResultIntent());
		assertEquals("好看", m.comments.get(0).getContent());
		assertEquals("(6)", text(row(f, 0), R.id.commenttext));

		click(decor(d), R.id.share);
		Intent share = shadowOf(d).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// The share intent carries the image path, whose file name must equal the item's pic
		// field.
		assertEquals(item("p2005").getString("pic"), new File(share.getStringExtra("imgurl")).getName());
	}

	@Test
	@Config(shadows = Wallpaper.class)
	public void previewZoomsSetsWallpaperAndOffersSetAs() throws Exception {
		PictureDetialActivity d = detail(tab(startMain()), 0);
		click(decor(d), R.id.picture);
		ImagePreviewActivity p = next(d, ImagePreviewActivity.class);
		final ImageView image = (ImageView) p.findViewById(R.id.imagepreview);
		// Waits for the preview's bitmap to arrive, since both the zoom check and the wallpaper
		// check need it.
		Screen.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);

		float before = scale(image);
		// Pinch: the two pointers start 100 px apart (100 and 200) and move to 50 and 250, which
		// is 200 px apart; the distance doubles, so the X scale must double within 0.01.
		touch(image, MotionEvent.ACTION_DOWN, 100, 200);
		// Pointer index 1 is packed into the action bits by shifting it with
		// ACTION_POINTER_INDEX_SHIFT.
		touch(image, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 200, 200);
		touch(image, MotionEvent.ACTION_MOVE, 50, 200, 250, 200);
		touch(image, MotionEvent.ACTION_UP, 50, 200);
		assertEquals(2 * before, scale(image), 0.01);

		// The "more" button offers a chooser that wraps an ACTION_ATTACH_DATA intent pointing at a
		// file: URI.
		click(decor(p), R.id.setwallpapermore);
		Intent chooser = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, target.getAction());
		assertEquals("file", target.getData().getScheme());

		// Setting the wallpaper must hand the exact displayed bitmap to the shadowed
		// WallpaperManager, save a copy named after the item's pic under dyyule/bigmap in
		// FileCache's storage root, and finish the preview.
		click(decor(p), R.id.setwallpaper);
		assertEquals("设置成功！", toast());
		assertSame(((BitmapDrawable) image.getDrawable()).getBitmap(), Wallpaper.bitmap);
		assertTrue(new File(FileCache.getInstance().storageRoot, "dyyule/bigmap/" + item("p2005").getString("pic")).isFile());
		assertTrue(p.isFinishing());
	}

	private static PictureFragment tab(MainActivity a) throws Exception {
		click(decor(a), R.id.tab_picture);
		ViewPager pager = (ViewPager) a.findViewById(R.id.main_viewpager);
		// The picture fragment is page 3 of the pager's adapter.
		return (PictureFragment) ((FragmentListPagerAdapter) pager.getAdapter()).getItem(3);
	}

	/** Taps a row's picture and opens the detail it starts. */
	private static PictureDetialActivity detail(PictureFragment f, int position) throws Exception {
		click(row(f, position), R.id.picture);
		return next(f.getActivity(), PictureDetialActivity.class);
	}

	private static View decor(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** The row the list shows for this position (rows carry their position as tag). */
	private static View row(PictureFragment f, int position) {
		// Lets pending layout run first; only rows laid out as children can be found, so a
		// position scrolled off screen throws.
		Screen.advance(20);
		ListView list = f.listView;
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Integer.valueOf(position).equals(list.getChildAt(i).getTag())) return list.getChildAt(i);
		}
		throw new AssertionError("no row " + position);
	}

	private static View commentRow(Activity d, String body) {
		Screen.advance(20);
		ViewGroup list = ((PullToRefreshListView) d.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(R.id.comment);
			// Children without a comment view, such as headers, give null and are skipped.
			if (t != null && body.equals(t.getText().toString())) return list.getChildAt(i);
		}
		throw new AssertionError("no comment " + body);
	}

	private static Module module(Activity d) {
		ListView list = ((PullToRefreshListView) d.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
		// The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter; unwrapping it
		// reaches CommentListAdapter's commentData, the Module holding both the hot and the latest
		// comments.
		return ((CommentListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).commentData;
	}

	private static String bodies(List<Comment> l) {
		List<String> out = new ArrayList<String>();
		for (Comment c : l) out.add(c.getContent());
		// Gives a string such as "[a, b]" that compares directly with the expected literal.
		return out.toString();
	}

	private static List<String> ids(PictureFragment f) {
		Screen.advance(20);
		List<String> l = new ArrayList<String>();
		// Each entry in the fragment's pictures list is a ShippingAddress whose id names the
		// picture.
		for (Object o : f.pictures) l.add(((ShippingAddress) o).getId());
		return l;
	}

	private static int icon(View root, int id) {
		// Compares the drawable by the resource id Robolectric records at creation, so a
		// highlighted icon and a plain one tell apart as ids.
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static float scale(ImageView image) {
		float[] v = new float[9];
		image.getImageMatrix().getValues(v);
		// The matrix's X scale is the horizontal zoom factor of the image.
		return v[Matrix.MSCALE_X];
	}

	/** Pull-down or pull-up: drags the list to that end, then once more. */
	private static void pull(PullToRefreshListView v, boolean down) throws Exception {
		ListView list = v.getRefreshableView();
		// Up to ten drags move the list to the requested end (1 moves the finger down for
		// pull-down, -1 moves it up), and the extra drag past the edge triggers the refresh.
		for (int n = 0; n < 10 && !atEdge(list, down); n++) drag(v, down ? 1 : -1);
		drag(v, down ? 1 : -1);
		// Waits for the server's reply and then for the list to settle.
		serverIdle();
		Screen.advance(1000);
	}

	private static boolean atEdge(ListView list, boolean top) {
		// Top means the first adapter position is visible with its view not scrolled above the
		// list; bottom means the last position is visible with its bottom inside the list's
		// height.
		if (top) return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0;
		View last = list.getChildAt(list.getChildCount() - 1);
		return list.getLastVisiblePosition() == list.getCount() - 1 && last.getBottom() <= list.getHeight();
	}

	private static void drag(View v, int direction) {
		// Ten moves of one tenth of the height drag the finger one full view height; for a height
		// of 800, dy is 80 and the finger ends 800 px below the centre.
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f, dy = direction * v.getHeight() / 10f;
		touch(v, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 10; i++) touch(v, MotionEvent.ACTION_MOVE, x, y + i * dy);
		touch(v, MotionEvent.ACTION_UP, x, y + 10 * dy);
		Screen.advance(1000);
	}

	/** One touch event with a pointer at each (x, y) pair. */
	private static void touch(View v, int action, float... xy) {
		// Pointer ids run 0 to n-1 in pair order, and a trailing odd value is ignored.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		// Advances one 16 ms frame so the view handles the event before the next one.
		Screen.advance(16);
	}

	@SuppressWarnings("unchecked")
	private static JSONObject item(String id) throws Exception {
		return ((Map<String, JSONObject>) serverData("items")).get(id);
	}

	private static String votes(String id) throws Exception {
		// Formats the counts as praise/depraise, for example "12/2".
		return item(id).getInt("praise") + "/" + item(id).getInt("depraise");
	}

	@SuppressWarnings("unchecked")
	private static JSONObject comment(String id) throws Exception {
		return ((Map<String, JSONObject>) serverData("comments")).get(id);
	}

	@SuppressWarnings("unchecked")
	private static List<String> favourites(String user) throws Exception {
		// Gives null when the user has no favourites entry, which String.valueOf prints as "null".
		return (List<String>) ((Map<String, JSONObject>) serverData("users")).get(user).opt("favourites");
	}

	/** A picture the operator posts after the app has loaded the list. */
	@SuppressWarnings("unchecked")
	private static void addPicture(String id) throws Exception {
		// The same object goes at the head of pictures, which gives the listing order, and into
		// items, which gives the lookup by id, so votes and the detail screen see it too.
		JSONObject p = new JSONObject("{\"id\":\"" + id + "\",\"pic\":\"pic1.png\",\"text\":\"新图\",\"praise\":0,\"depraise\":0,\"comments\":[],\"kind\":\"IMG\"}");
		((List<JSONObject>) serverData("pictures")).add(0, p);
		((Map<String, JSONObject>) serverData("items")).put(id, p);
	}

	/** The host's wallpaper service (Robolectric's ShadowWallpaperManager names an SDK 36 class and can't load on SDK 35). */
	@Implements(WallpaperManager.class)
	public static class Wallpaper {
		/**
		 * Static, so the test can read what the app passed after the call returns.
		 */
		static Bitmap bitmap;

		@Implementation
		protected int setBitmap(Bitmap image, Rect crop, boolean backup, int which) {
			// Keeps the bitmap instead of setting a real wallpaper and returns 1 as the wallpaper
			// id.
			bitmap = image;
			return 1;
		}
	}
}
