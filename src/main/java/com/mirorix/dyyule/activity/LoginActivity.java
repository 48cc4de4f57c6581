/*
 * Login screen that sends all of its buttons to one shared click listener and takes third-party
 * sign-in results through the PlatformActionListener callbacks. onCreate registers a handler with
 * GameServerClient so that server replies reach this screen, and onDestroy unregisters it, so the
 * two calls stay paired. When a QQ or Sina Weibo sign-in completes, it reads the user id, avatar,
 * gender and name, then forwards them to the server with sendCommand054, tagging QQ as "1" and
 * Weibo as "2". An error shows a failure toast, and a cancel is only logged.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

import java.util.HashMap;

public class LoginActivity extends Activity implements PlatformActionListener {
	EditText usernameInput;
	EditText passwordInput;
	Context context;
	/** 消息处理 */
	Handler handler = new LoginHandler(this);
	
	/**
	 * The six buttons set up in onCreate all share this one listener instance, which is given this
	 * activity.
	 */
	private View.OnClickListener clickListener = new LoginClickListener(this);
	private CompoundButton.OnCheckedChangeListener checkedListener = new LoginCheckedListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the callbacks below can pass the activity to ShareSDK.getPlatform and
		// AppUtils.showToast.
		context = this;
		setContentView(R.layout.activity_login);

		Button backBtn = (Button) findViewById(R.id.btn_back);
		backBtn.setOnClickListener(clickListener);

		Button registerBtn = (Button) findViewById(R.id.btn_register);
		registerBtn.setOnClickListener(clickListener);

		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.passwd);

		Button forgetPwdBtn = (Button) findViewById(R.id.losepasswd);
		forgetPwdBtn.setOnClickListener(clickListener);

		Button loginBtn = (Button) findViewById(R.id.login);
		loginBtn.setOnClickListener(clickListener);
		
		ImageButton qqBtn = (ImageButton) findViewById(R.id.qqlogin);
		qqBtn.setOnClickListener(clickListener);
		ImageButton sinaBtn = (ImageButton) findViewById(R.id.sinalogin);
		sinaBtn.setOnClickListener(clickListener);
		/** 注册网络数据接收侦听器 */
		GameServerClient.registerHandler(handler);
	}

	@Override
	protected void onDestroy() {
		// Removes the handler registered in onCreate, so GameServerClient stops delivering replies
		// to this activity once it is destroyed.
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Log.e("test", "onCancel:" + action);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Log.e("test", "oncomplete:" + res.toString());
		if (platform.getName().equals(QQ.NAME)) {
			// For QQ the avatar comes from the callback's result map under the key
			// "figureurl_qq_2", not from the platform's stored user data.
			Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
			Log.e("test", "qq:" + res.get("figureurl_qq_2").toString());
			String gender = qq.getDb().getUserGender();
			// Any case of "m" becomes "1", and any other value becomes "0". For example "M" sends
			// "1" and "f" sends "0".
			if (gender.equalsIgnoreCase("m"))
				gender = "1";
			else
				gender = "0";
			// The first argument "1" marks a QQ login. The user name goes through
			// AppUtils.filterValidChars before it is sent.
			GameServerClient.sendCommand054("1", qq.getDb().getUserId(), res.get("figureurl_qq_2").toString(), gender, AppUtils.filterValidChars(qq.getDb()
					.getUserName()));
		} else if (platform.getName().equals(SinaWeibo.NAME)) {
			Platform sinaWeibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
			String gender = sinaWeibo.getDb().getUserGender();
			if (gender.equalsIgnoreCase("m"))
				gender = "1";
			else
				gender = "0";
			// The first argument "2" marks a Weibo login. The avatar comes from getUserIcon, and
			// the name is sent without filtering.
			GameServerClient.sendCommand054("2", sinaWeibo.getDb().getUserId(), sinaWeibo.getDb().getUserIcon(), gender, sinaWeibo.getDb().getUserName());
			Log.e("test", "uid:" + sinaWeibo.getDb().getUserId() + ";" + sinaWeibo.getDb().getUserIcon() + ";" + sinaWeibo.getDb().getUserName());
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Log.e("test", "onCancel:" + action + ":" + throwable.toString());
		// Any platform error shows the same failure toast, whatever the action code.
		AppUtils.showToast(context, "登录失败！");
	}
}
