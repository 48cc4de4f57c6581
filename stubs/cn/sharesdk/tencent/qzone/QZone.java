/*
 * Stand-in for ShareSDK's QZone platform (the share and sign-in service), which no package
 * registry serves. Its NAME, and ShareParams as the callers fill them; see Platform.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
	public static final String NAME = "QZone";

	public QZone() {
		super(NAME);
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
