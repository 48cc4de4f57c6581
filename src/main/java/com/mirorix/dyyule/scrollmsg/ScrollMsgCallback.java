/*
 * Notified with the banner after its view has been removed.
 */
package com.mirorix.dyyule.scrollmsg;

public interface ScrollMsgCallback {
	public void onMsgDismissed(ScrollText scrollText);
}
