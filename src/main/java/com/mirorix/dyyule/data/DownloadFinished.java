/*
 * Runnable that refreshes the owning fragment's game information after a download state change has
 * been stored.
 */
package com.mirorix.dyyule.data;

class DownloadFinished implements Runnable{
	final DownloadProgressHandler handler;
	
	DownloadFinished(DownloadProgressHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.fragment.refreshGameInfo();
	}
}
