package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

final class MainShareClickListener implements View.OnClickListener {
	final MainActivity owner;

	MainShareClickListener(MainActivity paramMainActivity) {
		this.owner = paramMainActivity;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.setFlags(536870912);
		localIntent.putExtra("title", "示例应用:实实在在的免费游戏!");
		localIntent.putExtra("content", "现金豪礼,实物大奖只为您的驾临;挑战赛,游戏,段子,美图娱乐乐翻天!");
		localIntent.putExtra("imgurl", "http://www.app.example/web/share/app.png");
		localIntent.setClass(this.owner.context, ShareActivity.class);
		this.owner.context.startActivity(localIntent);
	}
}
