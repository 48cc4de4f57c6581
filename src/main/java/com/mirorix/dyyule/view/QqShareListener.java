/*
 * Shares a promotional link to QQ through ShareSDK when its button is clicked. The link carries
 * the account from MyApp.state as its code parameter.
 */
package com.mirorix.dyyule.view;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.mirorix.dyyule.app.MyApp;

class QqShareListener implements View.OnClickListener {
	final QualificationTipDlg activity;

	QqShareListener(QualificationTipDlg activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		QQ.ShareParams sp = new QQ.ShareParams();
		String url = "http://www.gameshare.example/portal?code=" + MyApp.state.getAccount();
		sp.setTitle("现金豪礼大挑战");
		sp.setTitleUrl(url);
		sp.setText("第一娱乐挑战赛，现金红包大放送,再不来抢就被抢光了!绝不坑爹,就是这么任性!");
		sp.setImageUrl("http://www.gameshare.example/web/share/ChallengeShare.jpg");
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		// Set before share, so the result reaches QualificationTipDlg's onComplete, onError or
		// onCancel.
		qq.setPlatformActionListener(activity);
		qq.share(sp);
	}
}
