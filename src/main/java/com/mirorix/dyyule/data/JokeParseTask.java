package com.mirorix.dyyule.data;

import java.util.ArrayList;

class JokeParseTask implements Runnable {
	final GameCenterFragment mainActivity;
	private final String[] parts;
	
	JokeParseTask(GameCenterFragment fragment, String[] parts) {
		mainActivity = fragment;
		this.parts = parts;
	}
	
	public void run()
	{
		if (mainActivity.challengePage + 1 == Integer.parseInt(parts[3])) {
			mainActivity.totalChallenges = Integer.parseInt(parts[2]);
			mainActivity.challengePage = Integer.parseInt(parts[3]);
			ArrayList temp = mainActivity.parseChallenges(parts);
			mainActivity.refreshHandler.post(new JokeListUpdate(this, temp));
		}
	}
}
