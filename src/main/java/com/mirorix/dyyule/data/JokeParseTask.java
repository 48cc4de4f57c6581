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
		if (mainActivity.h5Page + 1 == Integer.parseInt(parts[3])) {
			mainActivity.totalH5Pages = Integer.parseInt(parts[2]);
			mainActivity.h5Page = Integer.parseInt(parts[3]);
			ArrayList temp = mainActivity.parseH5Games(parts);
			mainActivity.refreshHandler.post(new JokeListUpdate(this, temp));
		}
	}
}
