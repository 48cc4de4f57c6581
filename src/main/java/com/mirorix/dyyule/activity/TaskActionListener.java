/*
 * Click listener for a task row's action: shows a progress dialog on the adapter's context and
 * sends command 051 with the task's id. EveryDayTaskHandler reacts to replies of type "051".
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.model.Lesson;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

class TaskActionListener implements View.OnClickListener {
	final EveryDayTaskActivity.TaskAdapter adapter;
	private final Lesson item;

	TaskActionListener(EveryDayTaskActivity.TaskAdapter adapter, Lesson item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		AppUtils.showProgressDialog(adapter.context);
		GameServerClient.sendCommand051(item.getId());
	}
}
