/*
 * Used when the text fits the screen: it centres the text and sets all of it at once.
 */
package com.mirorix.dyyule.scrollmsg;

import android.view.Gravity;

class CenterTextTask implements Runnable {
	final ScrollText owner;

	CenterTextTask(ScrollText owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.textView.setGravity(Gravity.CENTER);
		owner.textView.setText(owner.text);
	}
}
