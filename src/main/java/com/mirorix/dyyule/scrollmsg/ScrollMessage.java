/*
 * Holds a message's text, its kind (0 dialog, 1 banner in ScrollMsgManager) and its y position;
 * enqueue assigns the sequence.
 */
package com.mirorix.dyyule.scrollmsg;

public class ScrollMessage {
	private String text;
	private int kind;
	private int sequence;
	private int yPosition;
	
	public ScrollMessage(String text, int kind, int yPosition) {
		this.text = text;
		this.kind = kind;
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
