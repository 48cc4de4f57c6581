/*
 * Turns a tap on a game-center banner into an action picked by the banner's title, which is read
 * as a number: open an app's details screen, switch the main screen's tab, or open a share screen.
 */
package com.mirorix.dyyule.data;

import android.content.Intent;
import android.util.Log;

import com.mirorix.dyyule.activity.AppDetailsActivity;
import com.mirorix.dyyule.activity.MainActivity;
import com.mirorix.dyyule.activity.ShareActivity;
import com.mirorix.dyyule.model.Banner;
import com.mirorix.dyyule.view.MyPagerView;

class BannerClickListener implements MyPagerView.OnSingleTouchListener{

	final GameCenterFragment owner;
	
	BannerClickListener(GameCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSingleTouch(int pos) {

		Log.e("test", "index:" + pos);
		// The title must be a numeric code, or parseInt throws NumberFormatException; codes other
		// than 1, 3 and 4 fall through and do nothing.
		switch (Integer.parseInt((((Banner) owner.adList.get(pos))
				.getTitle()))) {
		case 1:
			Intent detailsIntent = new Intent();
			detailsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// For code 1 the banner's URL field carries the app id handed to the details screen.
			detailsIntent.putExtra("appId",
					(((Banner) owner.adList.get(pos)).getUrl()));
			detailsIntent.setClass(owner.context, AppDetailsActivity.class);
			owner.context.startActivity(detailsIntent);
			break;
		case 3:
			MainActivity.instance.selectTab(0);
			break;
		case 4:
			Intent shareIntent = new Intent();
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			shareIntent.putExtra("title", "星游:让娱乐回归单纯");
			shareIntent.putExtra("content",
					"实实在在的免费游戏,更有现金豪礼,实物大奖相送;激情四射的挑战赛,第一手段子,美图娱乐乐翻天!");
			shareIntent.putExtra("imgurl",
					"http://www.portal.example/web/share/logo.png");
			shareIntent.setClass(owner.context, ShareActivity.class);
			owner.context.startActivity(shareIntent);
			break;
		}

	}

}
