/*
 * Navigates by the task item's type. Types 2, 3 and 5 show the content of the shared MainActivity
 * instance, select a tab and finish the task activity. Types 1 and 4 open ShareActivity with a
 * fixed title, text and image address, and any other type does nothing.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.model.Lesson;

class TaskClickListener implements View.OnClickListener {
	final EveryDayTaskActivity.TaskAdapter adapter;
	private final Lesson item;

	TaskClickListener(EveryDayTaskActivity.TaskAdapter adapter, Lesson item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		switch (item.getType()) {
			case 2:
				MainActivity.instance.slidingMenu.showContent();
				// Type 2 selects tab 2 when the item's level is 1, and tab 3 for any other level.
				MainActivity.instance.selectTab(
						item.getLevel() == 1 ? 2 : 3);
				adapter.activity.finish();
				break;
			case 3:
				MainActivity.instance.slidingMenu.showContent();
				MainActivity.instance.selectTab(1);
				adapter.activity.finish();
				break;
			case 1:
				Intent intent = new Intent();
				// FLAG_ACTIVITY_SINGLE_TOP reuses a ShareActivity already on top of the stack
				// instead of starting another one.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("title", "第一娱乐:实实在在的免费游戏!");
				intent.putExtra("content",
						"现金豪礼,实物大奖只为您的驾临;挑战赛,游戏,段子,美图娱乐乐翻天!");
				intent.putExtra("imgurl", "http://www.app.example/web/share/logo.png");
				intent.setClass(adapter.context, ShareActivity.class);
				adapter.context.startActivity(intent);
				break;
			case 5:
				MainActivity.instance.slidingMenu.showContent();
				MainActivity.instance.selectTab(0);
				adapter.activity.finish();
				break;
			// Type 4 builds the same share intent as type 1.
			case 4:
				Intent intent1 = new Intent();
				intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent1.putExtra("title", "第一娱乐:实实在在的免费游戏!");
				intent1.putExtra("content",
						"现金豪礼,实物大奖只为您的驾临;挑战赛,游戏,段子,美图娱乐乐翻天!");
				intent1.putExtra("imgurl", "http://www.app.example/web/share/logo.png");
				intent1.setClass(adapter.context, ShareActivity.class);
				adapter.context.startActivity(intent1);
				break;
		}
	}
}
