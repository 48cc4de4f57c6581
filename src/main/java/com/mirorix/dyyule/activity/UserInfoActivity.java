/*
 * Profile menu screen with a close button and five menu buttons that all share one click listener
 * built from this activity. The header shows a fixed drawable and the literal text 用户名 rather than
 * values read from the account. A UserInfoHandler is created for the activity, but this class
 * itself never registers it anywhere.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirorix.dyyule.R;

public class UserInfoActivity extends Activity {

	private Handler handler = new UserInfoHandler(this);
	Context context;
	
	/**
	 * Built when the field is initialised, before onCreate, so it must not need views in its
	 * constructor. Views are found only later, in onCreate.
	 */
	private View.OnClickListener clickListener = new UserInfoClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setContentView(R.layout.activity_userdetails);
		
		Button closeBtn = (Button)this.findViewById(R.id.btn_back);
		closeBtn.setOnClickListener(clickListener);
		
		ImageView headImageView = (ImageView)this.findViewById(R.id.icon);
		headImageView.setBackgroundResource(R.drawable.share_weixin);
		
		TextView userName = (TextView)this.findViewById(R.id.username);
		userName.setText("用户名");
		
		Button userInfo = (Button)this.findViewById(R.id.btn_userinfo);
		userInfo.setOnClickListener(clickListener);
		
		Button myGames = (Button)this.findViewById(R.id.btn_mygames);
		myGames.setOnClickListener(clickListener);
		
		Button myCollects = (Button)this.findViewById(R.id.btn_collects);
		myCollects.setOnClickListener(clickListener);
		
		Button feedback = (Button)this.findViewById(R.id.btn_feedback);
		feedback.setOnClickListener(clickListener);
		
		Button exitSign = (Button)this.findViewById(R.id.btn_exitsign);
		exitSign.setOnClickListener(clickListener);
		
	}
}
