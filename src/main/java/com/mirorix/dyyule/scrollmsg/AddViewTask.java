/*
 * Posted by ScrollText.show; on the UI thread it adds the banner view with the shared layout
 * params and then starts slideIn.
 */
package com.mirorix.dyyule.scrollmsg;

import android.widget.AbsoluteLayout;

class AddViewTask implements Runnable {
	final ScrollText owner;
	private final AbsoluteLayout layout;

	AddViewTask(ScrollText owner, AbsoluteLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.addView(owner.textView, ScrollText.sharedParams);
		owner.slideIn();
	}
}
