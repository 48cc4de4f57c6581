/*
 * Background loop that calls showDialog with the manager's context about every 200 ms while
 * dialogRunning stays true.
 */
package com.mirorix.dyyule.scrollmsg;

class DialogPumpThread extends Thread {
	final ScrollMsgManager owner;
	
	DialogPumpThread(ScrollMsgManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		while (owner.dialogRunning) {
			owner.showDialog(owner.context);
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
