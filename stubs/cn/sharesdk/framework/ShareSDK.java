/*
 * Stand-in for ShareSDK's entry class (the share and sign-in service), which no package registry
 * serves. Plain: it reaches no service. It hands out one Platform per name, so what a test puts
 * into a platform's db stays there.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	/** The stand-in has no keys or service to set up. */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return getPlatform(name);
	}

	/** The platform of that name (one object per name), or null for a name it does not know. */
	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			if (QQ.NAME.equals(name))
				platform = new QQ();
			else if (QZone.NAME.equals(name))
				platform = new QZone();
			else if (SinaWeibo.NAME.equals(name))
				platform = new SinaWeibo();
			else if (Wechat.NAME.equals(name))
				platform = new Wechat();
			else if (WechatMoments.NAME.equals(name))
				platform = new WechatMoments();
			else
				return null;
			platforms.put(name, platform);
		}
		return platform;
	}
}
