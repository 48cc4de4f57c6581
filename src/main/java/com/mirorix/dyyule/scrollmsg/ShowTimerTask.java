package com.mirorix.dyyule.scrollmsg;

import java.util.TimerTask;

/**
 * Timer tick every 200 ms: shows the next banner only when scrollQueue has one and no banner is on
 * screen.
 */
class ShowTimerTask extends TimerTask {
	final ScrollMsgManager owner;
	
	ShowTimerTask(ScrollMsgManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (ScrollMsgManager.scrollQueue.size() > 0 && owner.canShowScroll) {
			owner.showScrollMessage();
		}
	}
}
