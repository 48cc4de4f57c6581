/*
 * Robolectric tests of the account screens, driven as a user would drive them: the sliding menu
 * opens login or the profile, forms are typed and submitted, and each check reads the toast, the
 * menu texts, the saved UserPrefs or the raw reply to a login command. Replies are caught by a
 * temporary handler in reply. Server data is read or changed through serverData, and ShareSDK
 * platform databases are filled so they act as a signed-in QQ or Weibo user. Every test starts
 * from the Harness reset, so users made in one test don't exist in the next.
 */
package com.mirorix.dyyule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.mirorix.dyyule.Harness;
import com.mirorix.dyyule.R;
import com.mirorix.dyyule.Screen;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.standin.StandInServer;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Harness {
	private static final String EMAIL = "bob@example.com";
	/**
	 * Seven letters and digits, so it passes both the pattern check and the six-character minimum.
	 */
	private static final String PWD = "secret1";

	/** The login screen, as a logged-out user's menu entry opens it. */
	private static LoginActivity loginScreen(MainActivity a) throws Exception {
		// R.id.icon opens login only while logged out; on a logged-in start, profile uses the same
		// entry to open the profile.
		menu(a, R.id.icon);
		return next(a, LoginActivity.class);
	}

	/** Opens the user menu from the main screen and taps one of its entries. */
	private static void menu(MainActivity a, int id) throws Exception {
		// The menu button is clicked first, and the entry is then looked up in the sliding menu's
		// own view.
		click(a.getWindow().getDecorView(), R.id.userbtn);
		click(a.slidingMenu, id);
	}

	/**
	 * Sets the field's text without any click or focus change.
	 */
	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Types e-mail and password into the login screen, taps Login and returns the toast. */
	private static String login(LoginActivity l, String email, String pwd) throws Exception {
		type(l, R.id.username, email);
		type(l, R.id.passwd, pwd);
		click(l.getWindow().getDecorView(), R.id.login);
		// The toast is read after serverIdle, so the server's answer has already been shown.
		return toast();
	}

	/** Sends a command as the app does and returns the server's reply to it. */
	private static String reply(final String type, Runnable send) throws Exception {
		// A one-slot array lets the anonymous handler pass the reply back.
		final String[] data = new String[1];
		Handler h = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message m) {
				// Only replies of the asked type are kept; if several arrive, the last one wins.
				if (type.equals(m.getData().getString("type")))
					data[0] = m.getData().getString("data");
			}
		};
		// Registered before the send so the reply can't arrive unseen, and removed afterwards so
		// it takes no later replies; data[0] stays null if no reply of that type came.
		GameServerClient.registerHandler(h);
		send.run();
		serverIdle();
		GameServerClient.unregisterHandler(h);
		return data[0];
	}

	private static String loginReply(final String email, final String pwd) throws Exception {
		// The tests below expect a successful login reply to start with "002#600#1#" and a wrong
		// password to give "002#600#3".
		return reply("002", () -> GameServerClient.sendCommand002(email, pwd));
	}

	/** The host's media provider as far as a camera intent needs it: a scanned file keeps its file URI. */
	private static class MediaScanner extends ContentProvider {
		/**
		 * Every call, whatever the method, returns the arg path as a file URI under
		 * Intent.EXTRA_STREAM; the other operations return null or 0.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Disables an account on the server (the stand-in has no command for it). */
	@SuppressWarnings("unchecked")
	private static void disable(String account) throws Exception {
		((Map<String, JSONObject>) serverData("users")).get(account).put("disabled", true);
	}

	private static String menuText(MainActivity a, int id) {
		return text(a.slidingMenu, id);
	}

	/** Job 7. */
	@Test
	public void loginFromMenuChecksInputThenLogsIn() throws Exception {
		MainActivity a = startMain();
		registerUser(EMAIL, PWD);
		LoginActivity l = loginScreen(a);
		// An empty e-mail fails the e-mail check before the password is looked at.
		assertEquals("邮箱格式不对!", login(l, "", ""));
		assertEquals("邮箱格式不对!", login(l, "bob@", PWD));
		// The space fails the letters-and-digits pattern.
		assertEquals("密码格式不对!", login(l, EMAIL, "se cret1"));
		// "abc" matches the pattern, so the length check comes after the pattern check and gives
		// its own text.
		assertEquals("密码长度不能小于六位!", login(l, EMAIL, "abc"));
		// Only this attempt reaches the server, with the account registered above.
		assertEquals("登录成功!", login(l, EMAIL, PWD));
		assertTrue(l.isFinishing());
		assertTrue(MyApp.state.isLoggedIn());
		// The menu shows the part of the e-mail before the @ as the name.
		assertEquals("bob", menuText(a, R.id.username));
		assertEquals(EMAIL, UserPrefs.getInstance().getAccount());
		assertEquals(PWD, UserPrefs.getInstance().getPassword());
	}

	/** Job 7: the server's refusals, each with its text; the screen stays. */
	@Test
	public void loginRefusalsShowTheirTexts() throws Exception {
		MainActivity a = startMain();
		registerUser(EMAIL, PWD);
		// The second account is registered through the client and then switched off directly in
		// the server's data.
		registerUser("off@example.com", PWD);
		disable("off@example.com");
		// While logged out, the my-tasks entry also leads to the login screen.
		menu(a, R.id.mytask);
		LoginActivity l = next(a, LoginActivity.class);
		// An unknown account, a wrong password and a disabled account each get a different refusal
		// from the server.
		assertEquals("帐号不存在!", login(l, "nobody@example.com", PWD));
		assertEquals("密码不正确!", login(l, EMAIL, "wrong11"));
		assertEquals("帐号已停用!", login(l, "off@example.com", PWD));
		// After the refusals the login screen stays open and the state stays logged out.
		assertFalse(l.isFinishing());
		assertFalse(MyApp.state.isLoggedIn());
		assertEquals("未登录", menuText(a, R.id.username));
	}

	/** Job 8, and job 14 for a QQ login: the platform forgets the user. */
	@Test
	public void qqLoginNeedsASignedInUser() throws Exception {
		MainActivity a = startMain();
		LoginActivity l = loginScreen(a);
		// Harness removed any QQ account, so this first tap fails.
		click(l.getWindow().getDecorView(), R.id.qqlogin);
		assertEquals("登录失败！", toast());
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		// Filling the platform's database makes it act as a signed-in QQ user; the avatar URL
		// points at a file the server serves.
		qq.getDb().putUserId("4242");
		qq.getDb().put("nickname", "Q\ud83d\ude00Q");
		qq.getDb().put("gender", "f");
		qq.getDb().put("figureurl_qq_2", StandInServer.url() + "files/avatar.png");
		click(l.getWindow().getDecorView(), R.id.qqlogin);
		assertEquals("登录成功!", toast());
		assertTrue(l.isFinishing());
		// QQ logins are type 1, both in the state and in the saved preferences.
		assertEquals(1, MyApp.state.getLoginType());
		assertEquals(1, UserPrefs.getInstance().getLoginType());
		// The menu shows the platform name, not the nickname.
		assertEquals("QQ", menuText(a, R.id.username));
		SetUserInfoActivity p = profile(a);
		// Gender "f" from the platform shows as the female label in the profile.
		assertEquals("女", text(p.getWindow().getDecorView(), R.id.sex));
		// Logout also removes the platform account and sets the saved login type back to 0.
		click(p.getWindow().getDecorView(), R.id.loginout);
		assertFalse(qq.isValid());
		assertEquals(0, UserPrefs.getInstance().getLoginType());
		assertEquals("未登录", menuText(a, R.id.username));
	}

	/** Job 8: Weibo, and the saved login type signs in again at the next start. */
	@Test
	public void weiboLoginIsKeptForTheNextStart() throws Exception {
		MainActivity a = startMain();
		LoginActivity l = loginScreen(a);
		Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
		wb.getDb().putUserId("77");
		wb.getDb().put("nickname", "Wei");
		wb.getDb().put("gender", "m");
		click(l.getWindow().getDecorView(), R.id.sinalogin);
		assertEquals("登录成功!", toast());
		assertEquals("Wei", menuText(a, R.id.username));
		// Clearing the flag and starting a new main screen acts as the next start of the app; the
		// saved type 2 logs in again without the login screen.
		MyApp.state.setLoggedIn(false);
		MainActivity again = startMain();
		assertTrue(MyApp.state.isLoggedIn());
		assertEquals(2, MyApp.state.getLoginType());
		assertEquals("Wei", menuText(again, R.id.username));
	}

	/** Job 9. */
	@Test
	public void registerSavesTheAccountAndLogsIn() throws Exception {
		MainActivity a = startMain();
		LoginActivity l = loginScreen(a);
		click(l.getWindow().getDecorView(), R.id.btn_register);
		RegisterActivity r = next(l, RegisterActivity.class);
		// No dot after the domain name, so the e-mail check fails.
		type(r, R.id.username, "new@example");
		type(r, R.id.passwd, PWD);
		click(r.getWindow().getDecorView(), R.id.register_btn);
		assertEquals("邮箱格式不对!", toast());
		type(r, R.id.username, "new@example.com");
		// Five characters, so this time the length check refuses it.
		type(r, R.id.passwd, "12345");
		click(r.getWindow().getDecorView(), R.id.register_btn);
		assertEquals("密码长度不能小于六位!", toast());
		type(r, R.id.passwd, PWD);
		click(r.getWindow().getDecorView(), R.id.register_btn);
		// Success finishes both the register and the login screens, saves the credentials and logs
		// in.
		assertEquals("注册成功!", toast());
		assertTrue(r.isFinishing());
		assertTrue(l.isFinishing());
		assertEquals("new@example.com", UserPrefs.getInstance().getAccount());
		assertEquals(PWD, UserPrefs.getInstance().getPassword());
		assertEquals("new", menuText(a, R.id.username));
		// The new account also works for a direct login command.
		assertTrue(loginReply("new@example.com", PWD).startsWith("002#600#1#"));
	}

	/** Job 9: register waits for the agreement. */
	@Test
	public void registerIsOnlyEnabledWhileTheAgreementIsTicked() throws Exception {
		LoginActivity l = loginScreen(startMain());
		click(l.getWindow().getDecorView(), R.id.btn_register);
		RegisterActivity r = next(l, RegisterActivity.class);
		// The first click unticks the box, so the agreement starts ticked.
		r.findViewById(R.id.issgree).performClick();
		assertFalse(r.findViewById(R.id.register_btn).isEnabled());
		r.findViewById(R.id.issgree).performClick();
		assertTrue(r.findViewById(R.id.register_btn).isEnabled());
	}

	/** Job 9: an e-mail already registered. */
	@Test
	public void registerRefusesATakenEmail() throws Exception {
		MainActivity a = startMain();
		registerUser(EMAIL, PWD);
		LoginActivity l = loginScreen(a);
		click(l.getWindow().getDecorView(), R.id.btn_register);
		RegisterActivity r = next(l, RegisterActivity.class);
		type(r, R.id.username, EMAIL);
		type(r, R.id.passwd, "other12");
		click(r.getWindow().getDecorView(), R.id.register_btn);
		// The server refuses the e-mail, and the register screen stays open.
		assertEquals("此邮箱已注册！", toast());
		assertFalse(r.isFinishing());
		// The first registration's password still logs in, so the refusal changed nothing.
		assertTrue(loginReply(EMAIL, PWD).startsWith("002#600#1#"));
	}

	/** Job 10. */
	@Test
	public void recoverPasswordByEmail() throws Exception {
		MainActivity a = startMain();
		registerUser(EMAIL, PWD);
		LoginActivity l = loginScreen(a);
		click(l.getWindow().getDecorView(), R.id.losepasswd);
		GetPswActivity g = next(l, GetPswActivity.class);
		// An empty field is refused before anything is sent.
		click(g.getWindow().getDecorView(), R.id.confirmbtn);
		assertEquals("邮箱不能为空！", toast());
		// An e-mail with no account gets the server's refusal.
		type(g, R.id.email, "other@example.com");
		click(g.getWindow().getDecorView(), R.id.confirmbtn);
		assertEquals("提交的邮箱错误，请确认是否为注册邮箱！", toast());
		type(g, R.id.email, EMAIL);
		click(g.getWindow().getDecorView(), R.id.confirmbtn);
		assertEquals("新密码已发送到您的邮箱，请查收修改您的密码！", toast());
		assertTrue(g.isFinishing());
		// Each outbox entry is the address, a space, then the new password; the text after the
		// space is used to log in.
		String mailed = ((java.util.List<String>) serverData("outbox")).get(0);
		assertTrue(mailed.startsWith(EMAIL + " "));
		assertTrue(loginReply(EMAIL, mailed.substring(EMAIL.length() + 1)).startsWith("002#600#1#"));
	}

	/** Opens the profile from the menu of a logged-in start. */
	private SetUserInfoActivity profile(MainActivity a) throws Exception {
		// R.id.icon leads here only while logged in.
		menu(a, R.id.icon);
		return next(a, SetUserInfoActivity.class);
	}

	/** Job 11. */
	@Test
	public void editProfileSavesNicknameAndGender() throws Exception {
		MainActivity a = startLoggedIn(EMAIL, PWD);
		SetUserInfoActivity p = profile(a);
		// The account field shows the e-mail used for the login at the start.
		assertEquals(EMAIL, text(p.getWindow().getDecorView(), R.id.account));
		// An empty nickname is refused before anything is saved.
		type(p, R.id.nikename, "");
		click(p.getWindow().getDecorView(), R.id.btn_save);
		assertEquals("昵称不能为空!", toast());
		type(p, R.id.nikename, "Neo");
		// Ticking the woman box stores gender "0", as asserted below.
		click(p.getWindow().getDecorView(), R.id.cb_woman);
		click(p.getWindow().getDecorView(), R.id.btn_save);
		assertEquals("信息修改成功！", toast());
		assertTrue(p.isFinishing());
		assertEquals("Neo", menuText(a, R.id.username));
		assertEquals("0", MyApp.state.getGender());
		// The fourth '#' field of a login reply is the user record; split on '&', index 1 is the
		// nickname, 2 the avatar URL and 3 the gender.
		String[] record = loginReply(EMAIL, PWD).split("#")[3].split("&");
		assertEquals("Neo", record[1]);
		assertEquals("0", record[3]);
	}

	/** Job 12: camera or gallery, the crop, the round avatar uploaded; Save keeps it. */
	@Test
	public void changeAvatarUploadsTheCroppedPicture() throws Exception {
		MainActivity a = startLoggedIn(EMAIL, PWD);
		final SetUserInfoActivity p = profile(a);
		// Storage is set mounted again, and MediaScanner is registered under MediaStore.AUTHORITY
		// so the app's calls to the media provider get an answer.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
		click(p.getWindow().getDecorView(), R.id.btn_icon);
		Dialog dlg = ShadowDialog.getLatestDialog();
		// Choosing the camera closes the chooser dialog and starts the capture intent for a
		// result.
		dlg.findViewById(R.id.fromcamera).performClick();
		assertFalse(dlg.isShowing());
		Intent camera = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A cancelled capture must not lead to the crop.
		shadowOf(p).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertNotEquals("com.android.camera.action.CROP", shadowOf(p).getNextStartedActivityForResult().intent.getAction()); // no crop
		// An accepted capture crops the file named in the capture's EXTRA_OUTPUT; the result
		// intent may be null.
		shadowOf(p).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());

		click(p.getWindow().getDecorView(), R.id.btn_icon);
		ShadowDialog.getLatestDialog().findViewById(R.id.frompicture).performClick();
		Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// A gallery pick crops the picked content URI as it is.
		shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		crop = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals(picked, crop.getData());

		// The crop result brings a 250 by 250 bitmap in the "data" extra; the upload ends
		// asynchronously, so the test polls for the toast.
		Bitmap photo = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
		shadowOf(p).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		Screen.waitFor(() -> "上传成功!".equals(toast()));
		Bitmap shown = ((BitmapDrawable) p.iconView.getDrawable()).getBitmap();
		// The view shows a new bitmap of the same width, not the one returned by the crop.
		assertNotSame(photo, shown);
		assertEquals(250, shown.getWidth());
		// avatarPath becomes a URL under the server's files/upload/ folder.
		assertTrue(p.avatarPath.startsWith(StandInServer.url() + "files/upload/"));
		// Only Save writes the new avatar to the state and to the server record.
		click(p.getWindow().getDecorView(), R.id.btn_save);
		assertEquals("信息修改成功！", toast());
		assertEquals(p.avatarPath, MyApp.state.getAvatarUrl());
		assertEquals(p.avatarPath, loginReply(EMAIL, PWD).split("#")[3].split("&")[2]);
		// The server sends the uploaded file back as PNG data.
		assertTrue(GameServerClient.fetchPage(p.avatarPath).startsWith("\ufffdPNG"));
		// With the server stopped, the same crop result ends in a failure toast and the progress
		// dialog is closed.
		StandInServer.stop();
		shadowOf(p).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		Screen.waitFor(() -> "上传失败".equals(toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Job 13. */
	@Test
	public void changePasswordReplacesTheOldOne() throws Exception {
		MainActivity a = startLoggedIn(EMAIL, PWD);
		SetUserInfoActivity p = profile(a);
		click(p.getWindow().getDecorView(), R.id.btn_changepw);
		ChangePswActivity c = next(p, ChangePswActivity.class);
		type(c, R.id.oldpasswd, PWD);
		// An empty new password is refused first, then one of five characters.
		click(c.getWindow().getDecorView(), R.id.confirmbtn);
		assertEquals("密码不能为空！", toast());
		type(c, R.id.newpasswd, "new12");
		click(c.getWindow().getDecorView(), R.id.confirmbtn);
		assertEquals("密码长度不能小于六位！", toast());
		type(c, R.id.newpasswd, "newpwd1");
		// With the server stopped, the request fails with a network toast and the progress dialog
		// is closed.
		StandInServer.stop();
		click(c.getWindow().getDecorView(), R.id.confirmbtn);
		assertEquals("网络连接失败！", toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		StandInServer.start();
		// The server refuses a wrong old password.
		type(c, R.id.oldpasswd, "wrong11");
		click(c.getWindow().getDecorView(), R.id.confirmbtn);
		assertEquals("密码修改失败！", toast());
		type(c, R.id.oldpasswd, PWD);
		click(c.getWindow().getDecorView(), R.id.confirmbtn);
		assertEquals("密码修改成功，请记住新密码！", toast());
		assertTrue(c.isFinishing());
		// The saved password follows the change.
		assertEquals("newpwd1", UserPrefs.getInstance().getPassword());
		// The old password now gets the wrong-password reply.
		assertEquals("002#600#3", loginReply(EMAIL, PWD));
		assertTrue(loginReply(EMAIL, "newpwd1").startsWith("002#600#1#"));
	}

	/** Job 14. */
	@Test
	public void logoutClearsTheLogin() throws Exception {
		MainActivity a = startLoggedIn(EMAIL, PWD);
		// Waits until the level reply that follows the login has reached the menu.
		Screen.waitFor(() -> "LV1".equals(menuText(a, R.id.level)));
		SetUserInfoActivity p = profile(a);
		click(p.getWindow().getDecorView(), R.id.loginout);
		assertTrue(p.isFinishing());
		// Logout leaves the state logged out, resets the menu texts and saves an empty password.
		assertFalse(MyApp.state.isLoggedIn());
		assertEquals("未登录", menuText(a, R.id.username));
		assertEquals("LV0", menuText(a, R.id.level));
		assertEquals("", UserPrefs.getInstance().getPassword());
		// Asked while logged out, command 044 answers with zeros.
		assertEquals("044#600#0#0", reply("044", () -> GameServerClient.sendCommand044()));
		// The menu entry leads to login again; the menu view is clicked directly, without the menu
		// button.
		click(a.slidingMenu, R.id.icon);
		next(a, LoginActivity.class);
	}
}
