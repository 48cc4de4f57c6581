/*
 * After a banner is dismissed, removes its message from scrollQueue and sets canShowScroll again,
 * so the timer can show the next head.
 */
package com.mirorix.dyyule.scrollmsg;

class MsgDismissCallback implements ScrollMsgCallback {
	final ScrollMsgManager owner;
	private final ScrollMessage message;

	MsgDismissCallback(ScrollMsgManager owner, ScrollMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onMsgDismissed(ScrollText scrollText) {
		ScrollMsgManager.scrollQueue.remove(message);
		owner.canShowScroll = true;
	}
}
