/*
 * Click handler for a banner that picks its action from the banner's title string. Only "3" and
 * "4" do anything: "3" switches the main activity to tab 0, and "4" opens the share screen with a
 * fixed title, text and logo URL. "1", "2" and any other title do nothing.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.MainActivity;
import com.mirorix.dyyule.activity.ShareActivity;
import com.mirorix.dyyule.model.Banner;

class MainNavClickListener implements View.OnClickListener
{
    private final Banner banner;
    final ImagePagerAdapter adapter;

	MainNavClickListener(final ImagePagerAdapter adapter, final Banner banner)
	{
	    this.adapter = adapter;
	    this.banner = banner;
	}

    @Override
	public void onClick(View view)
    {
		if ("1".equals(banner.getTitle()))
		{
		}
		else if ("2".equals(banner.getTitle()))
		{
		}
		else if ("3".equals(banner.getTitle()))
		{
			MainActivity.instance.selectTab(0);
		}
		else if ("4".equals(banner.getTitle()))
		{
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("title", "示例应用:让娱乐回归单纯");
			intent.putExtra("content", "实实在在的免费游戏,更有现金豪礼,实物大奖相送;激情四射的挑战赛,第一手段子,美图娱乐乐翻天!");
			intent.putExtra("imgurl", "http://share.example/web/share/logo.png");
			intent.setClass(adapter.context, ShareActivity.class);
			adapter.context.startActivity(intent);
		}
	}
}
