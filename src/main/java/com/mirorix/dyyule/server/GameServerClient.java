/*
 * Callers on any thread use a sendCommand method. It packs the code and arguments, together with
 * the current server URL, into a CommandRunnable for the single worker. The worker's post builds
 * the form, sends it, reads the body and fans the result out to every handler registered at that
 * moment. With only one worker, commands go out and their replies are dispatched strictly in the
 * order sent, and the session and loggedIn fields are touched by post as it runs there. awaitIdle
 * blocks a caller until the queue drains; fetchPage skips the queue altogether.
 */
package com.mirorix.dyyule.server;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.app.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 服务器通信: every command is a POST of cmd=NNN, a1..aN (and sid, the session the server gave)
 * to <server_url>interface/cmd.aspx. One background worker sends them in order. Each reply goes
 * to every registered handler as what=0 with "type" (the code) and "data" (the reply); no reply,
 * an empty one or one not starting with a three-digit code goes to them as what=255.
 */
public class GameServerClient {
	/**
	 * post iterates a snapshot of this copy-on-write list. A handler registered or removed during
	 * a dispatch changes no iteration in progress, and one added mid-dispatch misses that reply.
	 */
	public static final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();
	/**
	 * One thread, so commands run strictly one at a time in submission order. It is a daemon
	 * thread so a pending command never keeps the VM alive.
	 */
	private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "GameServerClient");
			t.setDaemon(true);
			return t;
		}
	});
	/**
	 * Read once from resources and then cached for every later send.
	 */
	private static String serverUrl;
	/** the session the server keeps for this device; a login binds the user to it */
	private static String session;
	/**
	 * The login state seen by the previous post; comparing it with the current state detects a
	 * logout between two commands.
	 */
	private static boolean loggedIn;

	/** The base URL, the string resource server_url (e.g. http://127.0.0.1:18080/). */
	public static String getServerUrl() {
		// MyApp.instance must exist by the first call, because the resource lookup goes through
		// it.
		if (serverUrl == null) {
			serverUrl = MyApp.instance.getString(R.string.server_url);
		}
		return serverUrl;
	}

	public static void registerHandler(Handler handler) {
		// The duplicate check stops a handler registered twice from receiving every reply twice.
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public static void unregisterHandler(Handler handler) {
		handlers.remove(handler);
	}

	/** Waits until every command sent so far has been answered and handed to the handlers. */
	public static void awaitIdle() throws Exception {
		// The executor runs tasks in order, so this empty task runs only after every earlier
		// command. post sends its messages before returning, so get returns once those messages
		// are queued to the handlers. get blocks the calling thread and throws if interrupted.
		worker.submit(new Callable<Object>() {
			public Object call() {
				return null;
			}
		}).get();
	}

	static void send(String code, Object... args) {
		// The server URL is read on the caller's thread at send time. The varargs array is new for
		// each call, though the objects in it are shared.
		worker.execute(new CommandRunnable(getServerUrl(), code, args));
	}

	/** Runs on the worker. */
	static void post(String base, String code, Object[] args) {
		// Logout tells the server nothing: once the user is logged out the session is dropped,
		// and the server gives a new one that knows no user.
		boolean nowLoggedIn = MyApp.state != null && MyApp.state.isLoggedIn();
		// Example: the last command ran logged in and the state now reports logged out. The
		// session is dropped, no sid is sent, and the server's next X-Session starts one with no
		// user.
		if (loggedIn && !nowLoggedIn) {
			session = null;
		}
		loggedIn = nowLoggedIn;
		String reply = null;
		try {
			StringBuilder form = new StringBuilder("cmd=" + code);
			// Arguments are numbered from a1. send("003", 2, "x", null) builds
			// cmd=003&a1=2&a2=x&a3=, with null sent as empty text and every value URL-encoded as
			// UTF-8.
			for (int i = 0; i < args.length; i++) {
				form.append("&a").append(i + 1).append('=')
						.append(URLEncoder.encode(args[i] == null ? "" : String.valueOf(args[i]), "UTF-8"));
			}
			// sid goes last, and only once the server has supplied a session.
			if (session != null) {
				form.append("&sid=").append(URLEncoder.encode(session, "UTF-8"));
			}
			HttpURLConnection conn = open(base + "interface/cmd.aspx");
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Asking for the header makes the connection complete the request. A new X-Session
			// replaces the stored one; a reply without it keeps the old session.
			if (conn.getHeaderField("X-Session") != null) {
				session = conn.getHeaderField("X-Session");
			}
			reply = read(conn);
		} catch (Exception e) {
			// Any failure, such as a timeout, a refused connection or a non-200 status, ends as a
			// null reply and therefore as what=255.
			reply = null;
		}
		// (?s) lets the dot match line breaks, so multi-line replies still count, and matches
		// needs the whole string. "012#ok" passes, while "12#ok", "abc" and "" do not.
		boolean answered = reply != null && reply.matches("(?s)\\d{3}#.*");
		// Each handler gets its own Message from obtainMessage, because one Message can be sent
		// only once. The 255 message carries no code, so a handler cannot tell which command
		// failed.
		for (Handler h : handlers) {
			if (!answered) {
				h.sendEmptyMessage(255);
			} else {
				Message msg = h.obtainMessage(0);
				Bundle bundle = new Bundle();
				bundle.putString("type", code);
				bundle.putString("data", reply);
				msg.setData(bundle);
				h.sendMessage(msg);
			}
		}
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// 5 s to connect and 30 s between reads; a timeout throws into the caller's catch.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(30000);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws Exception {
		// getResponseCode waits for the status. Any status other than 200 returns null without
		// reading the body.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return null;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		// All bytes are decoded at once at the end, so a multi-byte UTF-8 character split across
		// two reads still decodes correctly.
		return bytes.toString("UTF-8");
	}

	/** A plain GET on the caller's thread; the body, or null when it fails. */
	public static String fetchPage(String url) {
		try {
			// Blocks the calling thread and uses neither the session nor the handlers. Any failure
			// returns null.
			return read(open(url));
		} catch (Exception e) {
			return null;
		}
	}

	/** 设备信息: model, system version, package. */
	public static void sendDeviceInfo() {
		// Build.MODEL and Build.VERSION.RELEASE become a1 and a2, and the package name becomes a3.
		send("000", Build.MODEL, Build.VERSION.RELEASE, MyApp.instance.getPackageName());
	}

	/** 应用信息 (027; no handler takes its reply) */
	public static void sendPackageInfo(String packageName, String version, String channel, String appCode) {
		send("027", packageName, version, channel, appCode);
	}

	/** 注册 */
	public static void sendCommand001(String email, String password) {
		send("001", email, password);
	}

	/** 登录 */
	public static void sendCommand002(String account, String password) {
		send("002", account, password);
	}

	/** 修改资料; the first argument tells the server the variant */
	public static void sendCommand003Type1(String avatarPath, String nickname, int sex) {
		// The leading 1 becomes a1, which shifts the avatar path, nickname and sex to a2 through
		// a4. The int sex is sent as its decimal text.
		send("003", 1, avatarPath, nickname, sex);
	}

	/** 修改密码 */
	public static void sendCommand003Type2(String oldPassword, String newPassword) {
		// Same code 003 as the profile edit, told apart only by a1=2.
		send("003", 2, oldPassword, newPassword);
	}

	/** 找回密码 */
	public static void sendCommand004(String email) {
		send("004", email);
	}

	/** 游戏中心广告 */
	public static void sendCommand005() {
		send("005");
	}

	public static void sendCommand006(int page) {
		send("006", page);
	}

	public static void sendCommand007(int page) {
		send("007", page);
	}

	/** 游戏详情 */
	public static void sendCommand008(String appId) {
		send("008", appId);
	}

	/** 图片; page 0 asks for the ones newer than those already received */
	public static void sendCommand009(int page) {
		// Sent as its decimal text, for example a1=0 for the newer-items request.
		send("009", page);
	}

	public static void sendCommand010(int page, String pictureId) {
		send("010", page, pictureId);
	}

	public static void sendCommand011(int page, String pictureId) {
		send("011", page, pictureId);
	}

	/** 笑话 */
	public static void sendCommand012(int page) {
		send("012", page);
	}

	public static void sendCommand013(int page, String jokeId) {
		send("013", page, jokeId);
	}

	public static void sendCommand014(int page, String jokeId) {
		send("014", page, jokeId);
	}

	/** 游戏评论 */
	public static void sendCommand015(int page, String appId) {
		send("015", page, appId);
	}

	/** 游戏排行 */
	public static void sendCommand016(int page, String appId) {
		send("016", page, appId);
	}

	public static void sendCommand017(String appId, String rating, String text) {
		send("017", appId, rating, text);
	}

	public static void sendCommand018(String pictureId, String text) {
		send("018", pictureId, text);
	}

	public static void sendCommand019(String jokeId, String text) {
		send("019", jokeId, text);
	}

	/** flag "1" praise, "0" depraise */
	public static void sendCommand020(String id, String flag) {
		// The id goes in a1 and the flag in a2, both as given.
		send("020", id, flag);
	}

	public static void sendCommand021(String jokeId, String flag) {
		send("021", jokeId, flag);
	}

	public static void sendCommand022(String commentId) {
		send("022", commentId);
	}

	public static void sendCommand023(String commentId) {
		send("023", commentId);
	}

	/** 收藏: add 1, remove 0 */
	public static void sendCommand024(String id, int add) {
		// The int is sent as "1" or "0" in a2 after the id in a1.
		send("024", id, add);
	}

	public static void sendCommand025(String id, int add) {
		send("025", id, add);
	}

	public static void sendCommand026(int page) {
		send("026", page);
	}

	/** 挑战赛 */
	public static void sendCommand030() {
		send("030");
	}

	public static void sendCommand031(String gameId) {
		send("031", gameId);
	}

	public static void sendCommand032(int page, String gameId) {
		send("032", page, gameId);
	}

	public static void sendCommand033(String gameId, String rating, String text) {
		send("033", gameId, rating, text);
	}

	public static void sendCommand034(String commentId, String flag) {
		send("034", commentId, flag);
	}

	/** 排名 */
	public static void sendCommand035(String gameId) {
		send("035", gameId);
	}

	public static void sendCommand036(String gameId) {
		send("036", gameId);
	}

	/** 系统消息 */
	public static void sendCommand037() {
		send("037");
	}

	public static void sendCommand039(String gameId) {
		send("039", gameId);
	}

	/** 参赛资格 */
	public static void sendCommand041(String gameId) {
		send("041", gameId);
	}

	public static void sendCommand042(String gameId, int period) {
		send("042", gameId, period);
	}

	/** 领奖 */
	public static void sendCommand043(String gameId, int curStep, String phone, String alipay, String address) {
		// curStep is sent as decimal text in a2. A null phone, alipay or address becomes an empty
		// field.
		send("043", gameId, curStep, phone, alipay, address);
	}

	/** 欧币和等级 */
	public static void sendCommand044() {
		send("044");
	}

	/** 反馈 */
	public static void sendCommand045() {
		send("045");
	}

	public static void sendCommand046(String text) {
		send("046", text);
	}

	/** 每日任务 */
	public static void sendCommand049() {
		send("049");
	}

	/** 任务事件: type 1 share, 2 comment, 3 game opened */
	public static void sendCommand050(int type, int action, String gameId) {
		// For example, sendCommand050(2, 1, null) sends cmd=050&a1=2&a2=1&a3= with an empty game
		// id.
		send("050", type, action, gameId);
	}

	public static void sendCommand051(String taskKey) {
		send("051", taskKey);
	}

	/** 我的挑战记录 */
	public static void sendCommand052() {
		send("052");
	}

	public static void sendCommand053(String gameId) {
		send("053", gameId);
	}

	/** QQ / 微博登录: platform "1" QQ, "2" Weibo */
	public static void sendCommand054(String platform, String uid, String avatarUrl, String gender, String nickname) {
		// All five values are strings, so the platform goes as "1" or "2" exactly as passed.
		send("054", platform, uid, avatarUrl, gender, nickname);
	}

	/** 参赛 */
	public static void sendCommand055(String gameId) {
		send("055", gameId);
	}
}
