/*
 * Stand-in for the app's server, which can't be had here. Plain Java on com.sun.net.httpserver,
 * bound to 127.0.0.1 on the port of server_url (src/main/res/values/config.xml). It answers the
 * commands of server.GameServerClient (POST interface/cmd.aspx: cmd, a1..aN, sid), the avatar
 * upload, the version check, and serves files/. Its data live in memory, seeded from data.json
 * beside this file; both paths are taken from the working directory, the project's root.
 * start() / stop() / reset() are for the launcher and the tests.
 */
package com.mirorix.dyyule.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer implements HttpHandler {
	public static final String DIR = "stubs/com/mirorix/dyyule/standin/";
	private static final StandInServer INSTANCE = new StandInServer();
	private static HttpServer server;

	/** Starts it on the configured port (the data are seeded once; a restart keeps them). */
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			if (INSTANCE.rules == null) {
				reset();
			}
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", new URL(url()).getPort()), 0);
			server.createContext("/", INSTANCE);
			server.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Stops it: the app's requests then fail as a network failure does. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Back to the seed: no users, no sessions, the counts and lists of data.json. */
	public static void reset() {
		synchronized (INSTANCE) {
			try {
				INSTANCE.load();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The stored version record (verno, name, file, updates, ismustupdate), for a test to change. */
	public static JSONObject version() {
		synchronized (INSTANCE) {
			return INSTANCE.version;
		}
	}

	/** server_url of config.xml, e.g. http://127.0.0.1:18080/ */
	public static String url() throws IOException {
		String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("name=\"server_url\">\\s*([^<\\s]+)").matcher(xml);
		m.find();
		return m.group(1).endsWith("/") ? m.group(1) : m.group(1) + "/";
	}

	static class Session {
		final String id = UUID.randomUUID().toString();
		JSONObject user;
		int notice;
		final Map<String, String> seen = new HashMap<String, String>();
	}

	/** Sorts by an int field, largest first. */
	static class By implements Comparator<JSONObject> {
		final String key;

		By(String key) {
			this.key = key;
		}

		public int compare(JSONObject a, JSONObject b) {
			return b.optInt(key) - a.optInt(key);
		}
	}

	String base;
	JSONObject rules;
	List<JSONObject> banners, games, challenges, jokes, pictures, tasks;
	List<String> notices;
	JSONObject version;
	Map<String, JSONObject> items, comments, users;
	Map<String, Session> sessions;
	Map<String, Integer> taskStates;
	Map<String, List<String>> feedback;
	Map<String, String> claims;
	Map<String, byte[]> uploads;
	public List<String> devices, outbox;
	int seq;
	final Random random = new Random();

	void load() throws Exception {
		base = url();
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR + "data.json")), StandardCharsets.UTF_8));
		rules = seed.getJSONObject("rules");
		banners = list(seed, "banners");
		games = list(seed, "games");
		challenges = list(seed, "challenges");
		jokes = list(seed, "jokes");
		pictures = list(seed, "pictures");
		tasks = list(seed, "tasks");
		version = seed.getJSONObject("version");
		notices = new ArrayList<String>();
		for (int i = 0; i < seed.getJSONArray("notices").length(); i++) {
			notices.add(seed.getJSONArray("notices").getString(i));
		}
		items = new HashMap<String, JSONObject>();
		comments = new HashMap<String, JSONObject>();
		users = new HashMap<String, JSONObject>();
		sessions = new HashMap<String, Session>();
		taskStates = new HashMap<String, Integer>();
		feedback = new HashMap<String, List<String>>();
		claims = new HashMap<String, String>();
		uploads = new HashMap<String, byte[]>();
		devices = new ArrayList<String>();
		outbox = new ArrayList<String>();
		for (JSONObject o : games) {
			items.put(o.getString("id"), o);
		}
		for (JSONObject o : jokes) {
			o.put("kind", "TXT");
			items.put(o.getString("id"), o);
		}
		for (JSONObject o : pictures) {
			o.put("kind", "IMG");
			items.put(o.getString("id"), o);
		}
		List<JSONObject> owners = new ArrayList<JSONObject>(items.values());
		owners.addAll(challenges);
		for (JSONObject o : owners) {
			for (JSONObject c : list(o, "comments")) {
				comments.put(c.getString("id"), c);
			}
		}
	}

	/** A list of the data, kept in its object as a java List so that it can be added to in front. */
	@SuppressWarnings("unchecked")
	static List<JSONObject> list(JSONObject o, String key) throws Exception {
		Object v = o.opt(key);
		if (v instanceof List) {
			return (List<JSONObject>) v;
		}
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; v instanceof JSONArray && i < ((JSONArray) v).length(); i++) {
			l.add(((JSONArray) v).optJSONObject(i));
		}
		o.put(key, l);
		return l;
	}

	public void handle(HttpExchange ex) throws IOException {
		byte[] body;
		int status = 200;
		String type = "text/plain; charset=UTF-8";
		try {
			synchronized (this) {
				String path = ex.getRequestURI().getPath();
				Map<String, String> q = form(ex.getRequestURI().getRawQuery());
				q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				if (path.equalsIgnoreCase("/interface/cmd.aspx")) {
					Session s = sessions.get(q.get("sid"));
					if (s == null) {
						s = new Session();
						sessions.put(s.id, s);
					}
					ex.getResponseHeaders().set("X-Session", s.id);
					String[] a = new String[8];
					for (int i = 0; i < a.length; i++) {
						a[i] = q.containsKey("a" + (i + 1)) ? q.get("a" + (i + 1)) : "";
					}
					body = command(s, q.get("cmd"), a).getBytes(StandardCharsets.UTF_8);
				} else if (path.equalsIgnoreCase("/interface/uploadImage.aspx")) {
					String name = "upload/" + q.get("userid").replaceAll("[^A-Za-z0-9_.-]", "_") + "-" + (++seq) + ".png";
					uploads.put(name, Base64.getMimeDecoder().decode(q.get("image")));
					body = url(name).getBytes(StandardCharsets.UTF_8);
				} else if (path.equalsIgnoreCase("/InterFace/SingleGameVersionInfo.aspx")) {
					JSONObject v = new JSONObject(version.toString());
					v.put("url", url(v.getString("file")));
					v.remove("file");
					body = new JSONObject().put("version", v).toString().getBytes(StandardCharsets.UTF_8);
				} else {
					String name = path.startsWith("/files/") && !path.contains("..") ? path.substring(7) : "-";
					body = uploads.containsKey(name) ? uploads.get(name) : Files.readAllBytes(Paths.get(DIR + "files/" + name));
					type = name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
				}
			}
		} catch (Exception e) {
			status = 404;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static Map<String, String> form(String s) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		for (String kv : s == null ? new String[0] : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		}
		return m;
	}

	String command(Session s, String c, String[] a) throws Exception {
		JSONObject u = s.user, o;
		List<JSONObject> l;
		StringBuilder b = new StringBuilder();
		String p = c + "#600#";
		switch (c) {
		case "000": // device info
		case "027": // package info
			devices.add(String.join(" ", a).trim());
			return p + "1";
		case "001": // register: 1 ok, 0 e-mail taken, 2 bad e-mail, 3 bad password
			if (!a[0].matches("[^@\\s#&,]+@[^@\\s#&,]+\\.[^@\\s#&,]+")) {
				return p + "2";
			}
			if (a[1].length() < 6 || a[1].matches(".*[\\s#&,].*")) {
				return p + "3";
			}
			if (users.containsKey(a[0])) {
				return p + "0";
			}
			u = user(a[0], 0, a[0].substring(0, a[0].indexOf('@')));
			u.put("password", a[1]);
			s.user = u;
			return p + "1#" + record(u, false);
		case "002": // login: 1 ok, 2 no such account, 3 wrong password, 4 disabled
			u = users.get(a[0]);
			if (u == null || u.optInt("type") != 0) {
				return p + "2";
			}
			if (!u.optString("password").equals(a[1])) {
				return p + "3";
			}
			if (u.optBoolean("disabled")) {
				return p + "4";
			}
			s.user = u;
			return p + "1#" + record(u, false);
		case "054": // QQ (1) / Weibo (2) login: the account is made on first use
			if (!a[0].matches("[12]") || a[1].isEmpty()) {
				return p + "2";
			}
			String account = (a[0].equals("1") ? "qq_" : "wb_") + clean(a[1]);
			u = users.containsKey(account) ? users.get(account) : user(account, Integer.parseInt(a[0]), a[4]);
			if (u.optBoolean("disabled")) {
				return p + "3";
			}
			u.put("avatar", a[2].isEmpty() ? u.getString("avatar") : clean(a[2]));
			u.put("gender", "1".equals(a[3]) ? "1" : "0");
			u.put("nick", clean(a[4]));
			s.user = u;
			return p + "1#" + record(u, true);
		case "003": // a[0] 1: avatar, nickname, sex; 2: old and new password
			if (u == null) {
				return p + a[0] + "#0";
			}
			if (a[0].equals("1")) {
				if (!a[1].isEmpty()) {
					u.put("avatar", clean(a[1]));
				}
				u.put("nick", clean(a[2]));
				u.put("gender", "1".equals(a[3]) ? "1" : "0");
				return p + "1#1";
			}
			boolean ok = u.optInt("type") == 0 && u.optString("password").equals(a[1]) && a[2].length() >= 6;
			if (ok) {
				u.put("password", a[2]);
			}
			return p + "2#" + (ok ? "1" : "0");
		case "004": // a new password, "mailed" to the outbox
			u = users.get(a[0]);
			if (u == null || u.optInt("type") != 0) {
				return p + "0";
			}
			u.put("password", String.format("%06d", random.nextInt(1000000)));
			outbox.add(a[0] + " " + u.getString("password"));
			return p + "1";
		case "005":
			for (JSONObject x : banners) {
				b.append('#').append(x.getInt("action")).append('&').append(x.getString("target")).append('&').append(url(x.getString("image")));
			}
			return c + "#600" + b;
		case "006":
		case "007":
			l = new ArrayList<JSONObject>();
			for (JSONObject x : games) {
				if (c.endsWith(x.optString("list"))) {
					l.add(x);
				}
			}
			return page(s, c, c, a[0], l);
		case "008":
			o = need(a[0]);
			return p + url(o.getString("apk")) + "&" + o.getString("name") + "&" + score(o) + "&" + o.getInt("players") + "&"
					+ url(o.getString("apk")) + "&" + o.getString("pkg") + "&" + o.getString("cls") + "&" + url(o.getString("icon")) + "&"
					+ o.getString("intro") + "&" + urls(o.getJSONArray("shots"));
		case "009":
			return page(s, c, c, a[0], pictures);
		case "012":
			return page(s, c, c, a[0], jokes);
		case "010": // latest comments of a picture / joke / game
		case "013":
		case "015":
			return page(s, c, c + a[1], a[0], list(need(a[1]), "comments"));
		case "016":
			l = new ArrayList<JSONObject>(list(need(a[1]), "ranks"));
			Collections.sort(l, new By("score"));
			return page(s, c, c + a[1], a[0], l);
		case "011": // hot comments
		case "014":
			for (JSONObject x : hot(need(a[1]))) {
				b.append('#').append(row(c, s, x));
			}
			return p + "1#1" + b;
		case "017": // a game comment with its rating
		case "018":
		case "019":
		case "033": // a challenge comment with its rating
			o = c.equals("033") ? challenge(a[0]) : need(a[0]);
			if ((c.equals("017") || c.equals("033") ? a[2] : a[1]).trim().isEmpty()) {
				return p + "0"; // a comment without text is not taken
			}
			JSONObject cm = comment(u, c.equals("017") || c.equals("033") ? a[2] : a[1]);
			if (c.equals("017") || c.equals("033")) {
				float r = Math.max(0, Math.min(5, Float.parseFloat(a[1])));
				cm.put("rating", String.format(Locale.US, "%.1f", r));
				JSONObject g = need(c.equals("033") ? o.getString("game") : a[0]);
				g.put("score", (g.getDouble("score") * g.getInt("votes") + r) / (g.getInt("votes") + 1));
				g.put("votes", g.getInt("votes") + 1);
			}
			list(o, "comments").add(0, cm);
			return p + "1#" + row(c, s, cm);
		case "020": // votes: "1" praise, "0" depraise
		case "021":
		case "034":
			o = c.equals("034") ? comments.get(a[0]) : items.get(a[0]);
			if (o == null) {
				return p + "0";
			}
			add(o, "1".equals(a[1]) ? "praise" : "depraise", 1);
			return p + "1";
		case "022": // a comment's praise
		case "023":
			if (!comments.containsKey(a[0])) {
				return p + "0";
			}
			add(comments.get(a[0]), "praise", 1);
			return p + "1";
		case "024": // favourites: 1 add, 0 remove
		case "025":
			o = items.get(a[0]);
			if (u == null || o == null || o.has("list")) {
				return p + "0#" + a[0] + "#0";
			}
			favourites(u).remove(a[0]);
			if ("1".equals(a[1])) {
				favourites(u).add(0, a[0]);
			}
			return p + "1#" + a[0] + "#" + ("1".equals(a[1]) ? "1" : "0");
		case "026":
			l = new ArrayList<JSONObject>();
			for (String id : u == null ? new ArrayList<String>() : favourites(u)) {
				l.add(items.get(id));
			}
			return page(s, c, c, a[0], l);
		case "030": // the challenges, the first one's banners first
			for (JSONObject ch : challenges) {
				JSONObject g = need(ch.getString("game"));
				b.append('#').append(g.getString("id")).append('&').append(ch.getString("title")).append('&').append(g.getString("name"))
						.append('&').append(url(g.getString("apk"))).append('&').append(g.getString("pkg")).append('&').append(g.getString("cls"))
						.append('&').append(g.getString("size")).append('&').append(url(g.getString("icon"))).append('&').append(rank(period(ch, 0), u))
						.append('&').append(rank(period(ch, 0), u) > 0 ? "1" : "0").append('&').append(ch.getInt("state"))
						.append('&').append(ch.getString("start")).append('&').append(ch.getInt("period"));
			}
			return p + (challenges.isEmpty() ? "-" : urls(challenges.get(0).getJSONArray("banners"))) + b;
		case "031":
			o = need(a[0]);
			return p + score(o) + "&" + o.getInt("players") + "&" + urls(o.getJSONArray("shots")) + "&" + o.getString("intro") + "&1";
		case "032":
			return page(s, c, c + a[1], a[0], list(challenge(a[1]), "comments"));
		case "035": { // my score, rank, prize, claimed, prize text, status, period, then the ranking
			o = challenge(a[0]);
			JSONObject per = period(o, 0);
			int me = rank(per, u);
			String prize = prize(o, me);
			b.append(p).append(me > 0 ? ranked(per).get(me - 1).getInt("score") : 0).append('#').append(me > 0 ? "" + me : "-")
					.append('#').append(prize.equals("-") ? "0" : "1").append('#').append(claims.containsKey(claim(o, per, u)) ? "1" : "0")
					.append('#').append(prize).append('#').append(o.getString("status")).append('#').append(per.getInt("no"));
			return b.append(ranking(o, per, "null")).toString();
		}
		case "036":
			o = challenge(a[0]);
			for (JSONObject x : list(o, "prizes")) {
				b.append('#').append(url(x.getString("image"))).append('&').append(x.getString("label"));
			}
			return p + urls(o.getJSONArray("prizeImages")) + "#" + o.getString("prizeText") + b;
		case "037": // each notice once a session
			return s.notice < notices.size() ? p + notices.get(s.notice++) : c + "#600";
		case "039":
			o = challenge(a[0]);
			for (JSONObject x : list(o, "prizes")) {
				b.append('#').append(url(x.getString("image"))).append('&').append(x.getString("label"));
			}
			return p + o.getString("nextPrize") + b;
		case "041": // "1" when joined this period, else my gold, the fee and a tip
			o = challenge(a[0]);
			if (rank(period(o, 0), u) > 0) {
				return p + "1";
			}
			return p + "0#" + (u == null ? 0 : u.getInt("gold")) + "#" + o.getInt("fee") + "#本期参赛需要" + o.getInt("fee") + "欧币";
		case "042": { // an earlier period
			o = challenge(a[0]);
			JSONObject per = period(o, Integer.parseInt(a[1]));
			return p + per.getInt("no") + "#" + per.getString("start") + "#" + per.getString("end") + ranking(o, per, "");
		}
		case "043": { // a prize claim, once
			o = challenge(a[0]);
			JSONObject per = period(o, Integer.parseInt(a[1]));
			if (prize(o, rank(per, u)).equals("-") || claims.containsKey(claim(o, per, u))) {
				return p + "0";
			}
			claims.put(claim(o, per, u), clean(a[2]) + " " + clean(a[3]) + " " + clean(a[4]));
			return p + "1";
		}
		case "044":
			return p + (u == null ? "0#0" : u.getInt("gold") + "#" + (1 + u.getInt("exp") / rules.getInt("levelExp")));
		case "045":
			for (String x : feedback(s)) {
				b.append('#').append(x);
			}
			return p + (b.length() == 0 ? "null" : b.substring(1));
		case "046":
			if (a[0].trim().isEmpty()) {
				return p + "0"; // a feedback without text is not kept
			}
			feedback(s).add("0&" + clean(a[0]));
			return p + "1";
		case "049": // today's tasks: key, title, text, type, level, path, rank, reward, state, step
			for (JSONObject t : tasks) {
				b.append('#').append(t.getString("key")).append('&').append(t.getString("title")).append('&').append(t.getString("desc"))
						.append('&').append(t.getInt("type")).append('&').append(t.getInt("level")).append("&-&0&").append(t.getInt("reward"))
						.append('&').append(state(u, t)).append('&').append(t.getInt("step"));
			}
			return c + "#600" + b;
		case "050": { // a task event (type, action): the task it completes
			String key = complete(u, a[0], a[0] + "." + a[1]);
			return p + (key == null ? "-#0" : key + "#1");
		}
		case "051": // a completed task's reward, once
			for (JSONObject t : tasks) {
				if (t.getString("key").equals(a[0]) && state(u, t) == 1) {
					taskStates.put(today(u, t), 2);
					add(u, "gold", t.getInt("reward"));
					add(u, "exp", t.getInt("exp"));
					return p + a[0] + "#1";
				}
			}
			return p + a[0] + "#0";
		case "052": // my periods per challenge: period,game,name,rank,score,state,prize
			for (JSONObject ch : challenges) {
				StringBuilder g = new StringBuilder();
				for (JSONObject per : list(ch, "periods")) {
					int r = rank(per, u), no = per.getInt("no");
					if (r > 0) {
						String prize = prize(ch, r);
						int state = no == ch.getInt("period") && ch.getInt("state") != 1 ? 1 : prize.equals("-") ? 2
								: claims.containsKey(claim(ch, per, u)) ? 3 : date(0).compareTo(per.getString("claimBy")) > 0 ? 4 : 5;
						g.insert(0, "&" + no + "," + ch.getString("game") + ",第" + no + "期," + r + "," + ranked(per).get(r - 1).getInt("score")
								+ "," + state + "," + prize);
					}
				}
				if (g.length() > 0) {
					b.append('#').append(ch.getString("title")).append(g);
				}
			}
			return c + "#600" + b;
		case "053": // a game opened
			add(need(a[0]), "players", 1);
			return p + "1";
		case "055": // pay the fee and join this period
			o = challenge(a[0]);
			if (u == null || rank(period(o, 0), u) == 0 && u.getInt("gold") < o.getInt("fee")) {
				return p + "0";
			}
			if (rank(period(o, 0), u) == 0) {
				add(u, "gold", -o.getInt("fee"));
				list(period(o, 0), "ranking").add(new JSONObject().put("uid", u.getString("account")).put("nick", u.getString("nick")).put("score", 0));
				complete(u, "join", "join");
			}
			return p + "1";
		default:
			throw new IllegalArgumentException("no command " + c);
		}
	}

	/** One entry of a list reply, in the layout of its command. */
	String row(String c, Session s, JSONObject o) throws Exception {
		switch (c) {
		case "006":
		case "007":
			return o.getString("category") + "&" + o.getString("id") + "&" + o.getString("pkg") + "&" + o.getString("cls") + "&" + o.getString("name")
					+ "&" + o.getString("size") + "&" + url(o.getString("icon")) + "&" + url(o.getString("apk")) + "&" + o.getInt("players") + "&" + o.getInt("badge");
		case "009":
			return "IMG&" + o.getString("id") + "&" + url(o.getString("pic")) + "&" + o.getString("text") + "&" + o.getInt("praise") + "&"
					+ list(o, "comments").size() + "&" + o.getInt("depraise") + "&" + favourite(s, o);
		case "012": {
			List<JSONObject> h = hot(o);
			JSONObject top = h.isEmpty() ? new JSONObject().put("id", "").put("nick", "").put("text", "") : h.get(0);
			return o.getString("time") + "&" + o.getString("id") + "&" + url(o.getString("pic")) + "&" + o.getString("text") + "&" + o.getInt("praise")
					+ "&" + o.getInt("depraise") + "&" + list(o, "comments").size() + "&" + top.getString("id") + "&" + top.getString("nick")
					+ "&" + top.getString("text") + "&" + favourite(s, o);
		}
		case "015":
		case "017":
			return o.getString("id") + "&" + o.getString("text") + "&" + o.getString("time") + "&" + o.getString("rating") + "&" + o.getString("nick")
					+ "&" + url(o.getString("avatar"));
		case "016":
			return o.getString("uid") + "&" + o.getString("nick") + "&" + url(o.getString("avatar")) + "&" + o.getInt("score");
		case "026":
			return o.getString("id") + "&" + url(o.getString("pic")) + "&" + o.getString("text") + "&" + o.getInt("praise") + "&" + o.getInt("depraise")
					+ "&" + list(o, "comments").size() + "&" + o.getString("kind");
		case "032":
		case "033":
			return o.getString("id") + "&" + o.getString("rating") + "&" + url(o.getString("avatar")) + "&" + o.getString("nick") + "&" + o.getString("text")
					+ "&" + o.getString("time") + "&" + o.getInt("praise") + "&" + o.getInt("depraise");
		default: // 010, 011, 013, 014, 018, 019
			return o.getString("id") + "&" + o.getString("text") + "&" + o.getString("time") + "&" + o.getInt("praise") + "&" + o.getString("uid")
					+ "&" + o.getString("nick") + "&" + url(o.getString("avatar"));
		}
	}

	/** [2] the page count, [3] the page; page 0: those newer than the newest this session got. */
	String page(Session s, String c, String key, String pageText, List<JSONObject> l) throws Exception {
		int page = Integer.parseInt(pageText.trim()), size = rules.getInt("pageSize");
		int from = (page - 1) * size, to = Math.min(l.size(), page * size);
		if (page == 0) {
			from = 0;
			to = s.seen.containsKey(key) ? indexOf(l, s.seen.get(key)) : 0;
		}
		StringBuilder b = new StringBuilder(c + "#600#" + ((l.size() + size - 1) / size) + "#" + page);
		for (int i = Math.max(0, from); i < to; i++) {
			b.append('#').append(row(c, s, l.get(i)));
		}
		if (page <= 1 && to > from && from >= 0) {
			s.seen.put(key, l.get(0).optString("id"));
		}
		return b.toString();
	}

	static int indexOf(List<JSONObject> l, String id) {
		for (int i = 0; i < l.size(); i++) {
			if (l.get(i).optString("id").equals(id)) {
				return i;
			}
		}
		return 0;
	}

	JSONObject user(String account, int type, String nick) throws Exception {
		JSONObject u = new JSONObject().put("account", account).put("type", type).put("nick", clean(nick)).put("avatar", rules.getString("avatar"))
				.put("gender", "1").put("gold", rules.getInt("newUserGold")).put("exp", 0).put("disabled", false).put("favourites", new ArrayList<String>());
		users.put(account, u);
		return u;
	}

	/** [type&]account&nickname&avatar&gender&level&gold&experience */
	String record(JSONObject u, boolean withType) throws Exception {
		return (withType ? u.getInt("type") + "&" : "") + u.getString("account") + "&" + u.getString("nick") + "&" + url(u.getString("avatar")) + "&"
				+ u.getString("gender") + "&" + (1 + u.getInt("exp") / rules.getInt("levelExp")) + "&" + u.getInt("gold") + "&" + u.getInt("exp");
	}

	@SuppressWarnings("unchecked")
	static List<String> favourites(JSONObject u) {
		return (List<String>) u.opt("favourites");
	}

	static String favourite(Session s, JSONObject o) throws Exception {
		return s.user != null && favourites(s.user).contains(o.getString("id")) ? "1" : "0";
	}

	JSONObject comment(JSONObject u, String text) throws Exception {
		JSONObject c = new JSONObject().put("id", "c" + (++seq)).put("text", clean(text)).put("time", date(1)).put("praise", 0).put("depraise", 0)
				.put("uid", u == null ? "-" : u.getString("account")).put("nick", u == null ? rules.getString("guest") : u.getString("nick"))
				.put("avatar", u == null ? rules.getString("avatar") : u.getString("avatar"));
		comments.put(c.getString("id"), c);
		return c;
	}

	/** The most praised comments (with at least one praise). */
	List<JSONObject> hot(JSONObject o) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject c : list(o, "comments")) {
			if (c.optInt("praise") > 0) {
				l.add(c);
			}
		}
		Collections.sort(l, new By("praise"));
		return l.subList(0, Math.min(l.size(), rules.getInt("hot")));
	}

	JSONObject need(String id) throws Exception {
		if (!items.containsKey(id)) {
			throw new IllegalArgumentException("no item " + id);
		}
		return items.get(id);
	}

	JSONObject challenge(String game) throws Exception {
		for (JSONObject ch : challenges) {
			if (ch.getString("game").equals(game)) {
				return ch;
			}
		}
		throw new IllegalArgumentException("no challenge " + game);
	}

	/** A period by number, 0 the current one. */
	static JSONObject period(JSONObject ch, int no) throws Exception {
		for (JSONObject per : list(ch, "periods")) {
			if (per.getInt("no") == (no == 0 ? ch.getInt("period") : no)) {
				return per;
			}
		}
		throw new IllegalArgumentException("no period " + no);
	}

	static List<JSONObject> ranked(JSONObject per) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>(list(per, "ranking"));
		Collections.sort(l, new By("score"));
		return l;
	}

	/** My place in a period, 0 when I'm not in it. */
	static int rank(JSONObject per, JSONObject u) throws Exception {
		List<JSONObject> l = ranked(per);
		for (int i = 0; u != null && i < l.size(); i++) {
			if (l.get(i).getString("uid").equals(u.getString("account"))) {
				return i + 1;
			}
		}
		return 0;
	}

	/** The prize of a place, "-" for none. */
	static String prize(JSONObject ch, int rank) throws Exception {
		return rank > 0 && rank <= list(ch, "prizes").size() ? list(ch, "prizes").get(rank - 1).getString("label") : "-";
	}

	/** #rank&nick&uid&score&prize per player, or #none when there is none. */
	static String ranking(JSONObject ch, JSONObject per, String none) throws Exception {
		StringBuilder b = new StringBuilder();
		List<JSONObject> l = ranked(per);
		for (int i = 0; i < l.size(); i++) {
			b.append('#').append(i + 1).append('&').append(l.get(i).getString("nick")).append('&').append(l.get(i).getString("uid"))
					.append('&').append(l.get(i).getInt("score")).append('&').append(prize(ch, i + 1).equals("-") ? "0" : "1");
		}
		return b.length() == 0 && !none.isEmpty() ? "#" + none : b.toString();
	}

	static String claim(JSONObject ch, JSONObject per, JSONObject u) throws Exception {
		return ch.getString("game") + "|" + per.getInt("no") + "|" + (u == null ? "-" : u.getString("account"));
	}

	String today(JSONObject u, JSONObject task) throws Exception {
		return u.getString("account") + "|" + date(0) + "|" + task.getString("key");
	}

	/** 0 to do, 1 done (reward to claim), 2 claimed; every day anew. */
	int state(JSONObject u, JSONObject task) throws Exception {
		return u == null || !taskStates.containsKey(today(u, task)) ? 0 : taskStates.get(today(u, task));
	}

	/** Marks done the first open task of one of the events; its key, or null. */
	String complete(JSONObject u, String event, String detailed) throws Exception {
		for (JSONObject t : tasks) {
			if ((t.getString("event").equals(event) || t.getString("event").equals(detailed)) && u != null && state(u, t) == 0) {
				taskStates.put(today(u, t), 1);
				return t.getString("key");
			}
		}
		return null;
	}

	List<String> feedback(Session s) throws Exception {
		String key = s.user == null ? s.id : s.user.getString("account");
		if (!feedback.containsKey(key)) {
			feedback.put(key, new ArrayList<String>());
		}
		return feedback.get(key);
	}

	static void add(JSONObject o, String key, int n) throws Exception {
		o.put(key, o.getInt(key) + n);
	}

	static String score(JSONObject game) throws Exception {
		return String.format(Locale.US, "%.1f", game.getDouble("score"));
	}

	/** A name of files/ as a URL of this server; a full URL and "" stay as they are. */
	String url(String name) {
		return name.isEmpty() || name.contains("://") ? name : base + "files/" + name;
	}

	String urls(JSONArray names) throws Exception {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < names.length(); i++) {
			b.append(i == 0 ? "" : ",").append(url(names.getString(i)));
		}
		return b.toString();
	}

	/** Stored text loses the reply's separators. */
	static String clean(String s) {
		s = s == null ? "" : s.replaceAll("[#&,]", "").replaceAll("\\s+", " ").trim();
		return s.isEmpty() ? "-" : s;
	}

	static String date(int withTime) {
		return new SimpleDateFormat(withTime == 0 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
