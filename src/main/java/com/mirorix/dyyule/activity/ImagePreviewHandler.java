/*
 * Handler that has the preview activity apply the wallpaper when a message with what 0 arrives; it
 * ignores other codes.
 */
package com.mirorix.dyyule.activity;

import android.os.Handler;
import android.os.Message;

class ImagePreviewHandler extends Handler {
	final ImagePreviewActivity activity;

	ImagePreviewHandler(ImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

			case 0: {
				activity.applyWallpaper();
				break;
			}

		}
	}
}
