/*
 * Stand-in for ShareSDK's Platform (one share and sign-in platform), which no package registry
 * serves. Plain: it reaches no service and knows no user. showUser completes only once a user
 * has been put into getDb() (its result map is a copy of the db's values), else reports an error;
 * share completes when the params name something to share (text, image or url), else reports an
 * error. Results reach the listener on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
	/**
	 * Private here; public in ShareSDK.
	 */
	private static final int ACTION_USER_INFOR = 8;
	private static final int ACTION_SHARE = 9;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Signed in: a user has been put into the db. */
	public boolean isValid() {
		return db.getUserId().length() > 0;
	}

	/** The stand-in has no native client app. */
	public boolean isClientValid() {
		return false;
	}

	public void showUser(String account) {
		// Ignores account and never signs in, whereas ShareSDK signs in first when needed and
		// fetches the user's data from the platform.
		if (isValid())
			post(new Result(this, listener, ACTION_USER_INFOR, db.copy(), null));
		else
			post(new Result(this, listener, ACTION_USER_INFOR, null, new Throwable("no user signed in to " + name)));
	}

	public void share(ShareParams params) {
		// Ignores title and shareType and never calls onCancel, unlike ShareSDK, which sends the
		// content out and reports a cancel by the user.
		if (notEmpty(params.text) || notEmpty(params.imageUrl) || notEmpty(params.url) || notEmpty(params.titleUrl))
			post(new Result(this, listener, ACTION_SHARE, new HashMap<String, Object>(), null));
		else
			post(new Result(this, listener, ACTION_SHARE, null, new Throwable("nothing to share")));
	}

	/** Signs out: clears the db. */
	public void removeAccount(boolean removeCookie) {
		// Ignores removeCookie, which in ShareSDK also clears the sign-in cookies.
		db.clear();
	}

	private static boolean notEmpty(String s) {
		return s != null && s.length() > 0;
	}

	private static void post(Result result) {
		if (result.listener != null)
			new Handler(Looper.getMainLooper()).post(result);
	}

	public static class ShareParams {
		String title;
		String titleUrl;
		String text;
		String imageUrl;
		String url;
		int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}

	/** One callback, run on the main thread. */
	static final class Result implements Runnable {
		final Platform platform;
		final PlatformActionListener listener;
		final int action;
		final HashMap<String, Object> res;
		final Throwable error;

		Result(Platform platform, PlatformActionListener listener, int action, HashMap<String, Object> res, Throwable error) {
			this.platform = platform;
			this.listener = listener;
			this.action = action;
			this.res = res;
			this.error = error;
		}

		@Override
		public void run() {
			if (error == null)
				listener.onComplete(platform, action, res);
			else
				listener.onError(platform, action, error);
		}
	}
}
