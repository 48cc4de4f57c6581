/*
 * Adds a parsed page of H5 games to GameCenterFragment's shared list when the owner knows of any
 * H5 pages. It notifies the owner only while list 1 is shown, then schedules a list refresh.
 */
package com.mirorix.dyyule.data;

import com.mirorix.dyyule.util.AppUtils;

import java.util.ArrayList;

class JokeListUpdate implements Runnable {
	final JokeParseTask task;
	private final ArrayList items;
	
	JokeListUpdate(JokeParseTask task, ArrayList list) {
		this.task = task;
		this.items = list;
	}
	
	public void run()
	{
		if (task.owner.totalH5Pages > 0) {
			GameCenterFragment.h5Games.addAll(items);
			if (GameCenterFragment.shownList == 1) {
				task.owner.notifyGamesChanged();
			}
			AppUtils.refreshListLater(task.owner.listView);
		}
	}
}
