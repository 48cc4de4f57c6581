/*
 * Runnable that MenuHandler posts for 001 or 002 replies; it sets the side menu's icon and user
 * name from the '#'-split reply.
 */
package com.mirorix.dyyule.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.util.AppUtils;

class LoginInfoUpdater implements Runnable {
	private final String[] data;
	final MenuHandler handler;

	LoginInfoUpdater(final MenuHandler handler, final String[] userdata) {
		this.handler = handler;
		data = userdata;
	}

	@Override
	public void run() {
		if (data[2].equalsIgnoreCase("1")) {
			// Field 3 must hold at least three '&' parts. For example, "a&Tom&img" shows the name
			// "Tom" and loads the avatar URL "img".
			String[] userinfo = data[3].split("&");

			ImageView icon = (ImageView) handler.helper.menu
					.findViewById(R.id.icon);
			AppUtils.imageLoader.displayImage(userinfo[2], icon,
					AppUtils.userIconOptions,
					new ProfileAvatarListener(this));
			((TextView) handler.helper.menu.findViewById(R.id.username)).setText(userinfo[1]);
		}
	}
}
