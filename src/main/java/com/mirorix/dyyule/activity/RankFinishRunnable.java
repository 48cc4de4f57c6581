/*
 * Appends a page of rank data from a split 042 reply, then calls refreshListLater on the pull
 * list. The append is wrapped so that the list refresh is still reached if appending throws.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

class RankFinishRunnable implements Runnable {
	final RankHandler handler;
	private final String[] data;
	RankFinishRunnable(RankHandler handler, String[] data) {
		this.handler = handler;
		this.data = data;
	}

	@Override
	public void run() {
		 try{
			 handler.activity.appendRankPage(data);
  		}catch(Exception e){
  			
  		}
		
		AppUtils.refreshListLater(handler.activity.pullRefreshList);
	}
}
