/*
 * Activity shown as a tip screen. It fills two text views from the static leftNum and tipText,
 * which must be set before it starts, and wires a close button and WeChat, QQ and Weibo share
 * buttons. It is the PlatformActionListener for all three share listeners, so ShareSDK reports
 * each share's result here.
 */
package com.mirorix.dyyule.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.util.AppUtils;

import java.util.HashMap;

public class QualificationTipDlg extends Activity implements PlatformActionListener {
	/**
	 * Static, so these values last for the whole process and each later instance shows them until
	 * they are reassigned.
	 */
	public static String leftNum;
	public static String tipText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qualification_tip_dlg);
		TextView leftnum = (TextView) findViewById(R.id.leftnum);
		leftnum.setText(leftNum);
		TextView tip = (TextView) findViewById(R.id.tip);
		tip.setText(tipText);

		Button cancel = (Button) findViewById(R.id.cancelbtn);
		cancel.setOnClickListener(new QualificationCloseListener(this));

		ImageButton weixin = (ImageButton) findViewById(R.id.share_weixin);
		weixin.setOnClickListener(new WechatShareListener(this));
		ImageButton qq = (ImageButton) findViewById(R.id.share_qq);
		qq.setOnClickListener(new QqShareListener(this));
		ImageButton weibo = (ImageButton) findViewById(R.id.share_weibo);
		weibo.setOnClickListener(new WeiboShareListener(this));
	}

	@Override
	public void onCancel(Platform platform, int action) {
		
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap result) {
		AppUtils.showToast(this, "分享成功，赶快叫小伙伴激活参赛吧！");
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Log.e("test", "error:" + throwable.getMessage());
		// A toast appears only when the platform reports it is not valid; every error is logged.
		if (!platform.isValid()) {
			AppUtils.showToast(this, "未检测到客户端或版本过低，需要安装最新版本才能分享！");
		}
	}
}
