package com.mirorix.dyyule.scrollmsg;

/**
 * One queued message. kind picks the queue in ScrollMsgManager.enqueue: 0 for the dialog, 1 for
 * the banner.
 */
public class ScrollMessage {
	private String text;
	private int kind;
	private int sequence;
	private int yPosition;
	
	public ScrollMessage(String text2, int kind2, int yPosition) {
		this.text = text2;
		this.kind = kind2;
		this.yPosition = yPosition;
	}
	
	public String getText() {
		return text;
	}
	
	public int getKind() {
		return kind;
	}
	
	public void setSequence(int seq) {
		this.sequence = seq;
	}

	public int getYPosition() {
		return yPosition;
	}
}
