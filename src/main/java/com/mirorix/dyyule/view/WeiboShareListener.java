/*
 * Posts a Sina Weibo share through ShareSDK. The post text ends with a link carrying the account
 * from MyApp.state, and QualificationTipDlg receives the result callbacks.
 */
package com.mirorix.dyyule.view;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.mirorix.dyyule.app.MyApp;

class WeiboShareListener implements View.OnClickListener {
	final QualificationTipDlg activity;

	WeiboShareListener(QualificationTipDlg activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		String url = "http://www.gameshare.example/portal?code=" + MyApp.state.getAccount();
		// The link goes both at the end of the post text and into the title URL set below.
		sp.setText("第一娱乐挑战赛，现金红包大放送,再不来抢就被抢光了!绝不坑爹,就是这么任性!" + url);
		sp.setImageUrl("http://www.gameshare.example/web/share/ChallengeShare.jpg");
		sp.setTitleUrl(url);
		Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
		sina.setPlatformActionListener(activity);
		sina.share(sp);
	}
}
