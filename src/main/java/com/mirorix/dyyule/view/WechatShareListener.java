/*
 * Shares a web-page link to WeChat friends through ShareSDK, with the account from MyApp.state in
 * the link's userid parameter plus a title, text and image URL. QualificationTipDlg receives the
 * result callbacks.
 */
package com.mirorix.dyyule.view;

import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mirorix.dyyule.app.MyApp;

class WechatShareListener implements View.OnClickListener {
	final QualificationTipDlg activity;

	WechatShareListener(QualificationTipDlg activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		// Unlike the QQ and Weibo listeners, this one uses setUrl, with a different page and
		// parameter name.
		sp.setUrl("http://www.gameshare.example/web/share/share.jsp?userid=" + MyApp.state.getAccount());
		sp.setTitle("现金豪礼大挑战");
		sp.setText("第一娱乐挑战赛，现金红包大放送,再不来抢就被抢光了!绝不坑爹,就是这么任性!");
		sp.setImageUrl("http://www.gameshare.example/web/share/ChallengeShare.jpg");
		Platform plat = ShareSDK.getPlatform(Wechat.NAME);
		sp.setShareType(4); // a web page: the link above
		plat.setPlatformActionListener(activity);
		plat.share(sp);
		Log.e("test", "weixinclick");
	}
}
