package com.mirorix.dyyule.activity;

final class MyCollectRefreshDoneRunnable implements Runnable {
	final MyCollectHandler owner;

	MyCollectRefreshDoneRunnable(MyCollectHandler mycollecthandler) {
		owner = mycollecthandler;
	}

	public void run() {
		owner.owner.progressBar.setVisibility(8);
		owner.owner.pullRefreshListView.onRefreshComplete();
	}
}
