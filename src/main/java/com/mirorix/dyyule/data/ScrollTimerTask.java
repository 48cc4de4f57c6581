/*
 * Timer task that advances the shared banner index and signals adHandler; the index wraps, so with
 * 3 ads index 2 becomes 0. adList must not be empty, or the modulo throws ArithmeticException.
 */
package com.mirorix.dyyule.data;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {

	final GameCenterFragment owner;
	
	ScrollTimerTask(GameCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		GameCenterFragment.adIndex = (GameCenterFragment.adIndex + 1) % owner.adList.size();
		GameCenterFragment.adHandler.obtainMessage().sendToTarget();
	}

}
