/*
 * Accepts an H5 games reply only when its page parts[3] is the next expected page. It then records
 * the total from parts[2], parses the games and posts a JokeListUpdate to refreshHandler.
 */
package com.mirorix.dyyule.data;

import java.util.ArrayList;

class JokeParseTask implements Runnable {
	final GameCenterFragment owner;
	private final String[] parts;
	
	JokeParseTask(GameCenterFragment fragment, String[] parts) {
		owner = fragment;
		this.parts = parts;
	}
	
	public void run()
	{
		// With h5Page 2, only page 3 passes, and repeated replies are dropped.
		if (owner.h5Page + 1 == Integer.parseInt(parts[3])) {
			owner.totalH5Pages = Integer.parseInt(parts[2]);
			owner.h5Page = Integer.parseInt(parts[3]);
			ArrayList games = owner.parseH5Games(parts);
			owner.refreshHandler.post(new JokeListUpdate(this, games));
		}
	}
}
