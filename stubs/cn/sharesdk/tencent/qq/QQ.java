/*
 * Stand-in for ShareSDK's QQ platform (the share and sign-in service), which no package
 * registry serves. Its NAME, and ShareParams as the callers fill them; see Platform.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
	public static final String NAME = "QQ";

	public QQ() {
		super(NAME);
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
