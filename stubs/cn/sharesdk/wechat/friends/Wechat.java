/*
 * Stand-in for ShareSDK's Wechat platform (the share and sign-in service), which no package
 * registry serves. Its NAME, and ShareParams as the callers fill them; see Platform.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	public Wechat() {
		super(NAME);
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
