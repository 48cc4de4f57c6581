/*
 * Stand-in for ShareSDK's SinaWeibo platform (the share and sign-in service), which no package
 * registry serves. Its NAME, and ShareParams as the callers fill them; see Platform.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
	public static final String NAME = "SinaWeibo";

	public SinaWeibo() {
		super(NAME);
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
