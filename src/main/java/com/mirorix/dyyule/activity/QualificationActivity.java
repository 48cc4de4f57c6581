/*
 * Dialog-style screen, widened to the full window width, that compares the user's gold with the
 * gold a game needs. Both amounts come from intent extras. Enough gold turns the confirm button
 * into a join button that submits gameId. Otherwise the button sends the user to the daily-task
 * listener. The handler is registered with GameServerClient from create to destroy.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.server.GameServerClient;

public class QualificationActivity extends Activity  {
	Handler handler = new QualificationHandler(this);
	
	private int myGold;
	private int needGold;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qualification_tip_dlg);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Intent intent = this.getIntent();
		// Missing extras default to 0. With neither amount given, 0 >= 0 holds and the join path
		// is chosen.
		myGold  = intent.getIntExtra("mygold", 0);
		needGold  = intent.getIntExtra("needgold", 0);
		final String gameId = intent.getStringExtra("gameId");
		String tip  = intent.getStringExtra("tip");
		
		TextView tipView = (TextView)findViewById(R.id.leftnum);
		tipView.setText(tip);
		TextView myGoldView = (TextView)findViewById(R.id.mygold);
		myGoldView.setText("我的欧币："+myGold);
		
		Button cancelBtn = (Button)findViewById(R.id.cancelbtn);  
		cancelBtn.setOnClickListener(new QualificationCloseListener(this));
		
		Button confirmBtn = (Button)findViewById(R.id.confirmbtn);
		if(myGold >= needGold)
		{
			confirmBtn.setText("参赛");
			confirmBtn.setOnClickListener(new SubmitClickListener(this,gameId));
		}else{
			confirmBtn.setText("去获取");
			confirmBtn.setOnClickListener(new EveryDayTaskClickListener(this));
		}
		
		GameServerClient.registerHandler(handler);
	}

	@Override
	protected void onDestroy() 
	{
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}

}
