/*
 * Dialog of share buttons for the title, content and image URL passed as extras. Each button gets
 * its own listener holding the values it uses. The activity also implements the share SDK's
 * PlatformActionListener. A completed share reports a task event for the platform and then sends
 * message 1 to ShareResultHandler. A WeChat error with no valid client sends message 0, and errors
 * on other platforms show a failure toast.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.util.AppUtils;

import java.util.HashMap;

public class ShareActivity extends Activity implements PlatformActionListener{
	private Handler handler = new ShareResultHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		final String title = intent.getStringExtra("title");
		final String content = intent.getStringExtra("content");
		final String imgUrl = intent.getStringExtra("imgurl");
		setContentView(R.layout.share_tip_dlg);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		Button cancelBtn = (Button)findViewById(R.id.cancelbtn);  
		cancelBtn.setOnClickListener(new ShareCloseListener(this));
		ImageButton wechat = (ImageButton)findViewById(R.id.share_weixin);
		wechat.setOnClickListener(new WechatShareListener(this,title,content,imgUrl));
		ImageButton qq = (ImageButton)findViewById(R.id.share_qq);
		qq.setOnClickListener(new QqShareListener(this,title,content,imgUrl));
		ImageButton weibo = (ImageButton)findViewById(R.id.share_weibo);
		weibo.setOnClickListener(new WeiboShareListener(this, content, imgUrl));
		ImageButton wechatFriend = (ImageButton)findViewById(R.id.share_weixinfriend);
		wechatFriend.setOnClickListener(new WechatMomentsShareListener(this, title, content, imgUrl));
		ImageButton qzone = (ImageButton)findViewById(R.id.login_zone);
		// The Qzone listener takes content, image URL and title in that order, unlike the WeChat
		// and QQ listeners.
		qzone.setOnClickListener(new QzoneShareListener(this, content, imgUrl, title));
	}



	@Override
	public void onCancel(Platform platform, int action) {
		// A cancelled share is only logged and nothing is shown to the user.
		Log.e("test","error:"+action + ";"+platform.isClientValid());
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		 // The task-event code depends on the platform: QQ 1, Weibo 2, WeChat 3, Moments 4. Any
		 // other platform name reports no event but still sends message 1.
		 if(platform.getName().equals(QQ.NAME))
		 {
			 MyApp.reportTaskEvent(1,
						1, "");
		 }else if(platform.getName().equals(SinaWeibo.NAME))
		 {
			 MyApp.reportTaskEvent(1,
						2, "");
		 }else if(platform.getName().equals(Wechat.NAME))
		 {
			 MyApp.reportTaskEvent(1,
						3, "");
		 }else if(platform.getName().equals(WechatMoments.NAME))
		 {
			 MyApp.reportTaskEvent(1,
						4, "");
		 }
		 Message message = handler.obtainMessage(1);
		 handler.sendMessage(message);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Log.e("test","error:"+throwable.getMessage() + ";"+platform.isClientValid());
		// A WeChat or Moments error with a valid client sends no message and shows no toast.
		if(platform.getName().equals(Wechat.NAME)|| platform.getName().equals(WechatMoments.NAME))
		{
			if(platform.isClientValid()== false)
			{
				Message message = handler.obtainMessage(0);
				handler.sendMessage(message);
			}
		}else
		{
			AppUtils.showToast(this,"分享失败！" );
		}
	}
	
}
