/*
 * Opens ShareActivity with a fixed title, promotional text and image URL, so it shares the app
 * itself rather than any item on screen.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

final class MainShareClickListener implements View.OnClickListener {
	final MainActivity owner;

	MainShareClickListener(MainActivity activity) {
		this.owner = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		// SINGLE_TOP avoids stacking a second ShareActivity when one is already at the top of the
		// task.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("title", "示例应用:实实在在的免费游戏!");
		intent.putExtra("content", "现金豪礼,实物大奖只为您的驾临;挑战赛,游戏,段子,美图娱乐乐翻天!");
		intent.putExtra("imgurl", "http://www.app.example/web/share/app.png");
		intent.setClass(this.owner.context, ShareActivity.class);
		this.owner.context.startActivity(intent);
	}
}
