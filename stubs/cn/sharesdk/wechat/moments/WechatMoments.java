/*
 * Stand-in for ShareSDK's WechatMoments platform (the share and sign-in service), which no package
 * registry serves. Its NAME, and ShareParams as the callers fill them; see Platform.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
	public static final String NAME = "WechatMoments";

	public WechatMoments() {
		super(NAME);
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
