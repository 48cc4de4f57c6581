/*
 * Password change screen: the back and confirm buttons share one ChangePswClickListener, and
 * handler is registered with GameServerClient for replies until onDestroy removes it.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.server.GameServerClient;

public class ChangePswActivity extends Activity{

	Handler handler = new ChangePswHandler(this);
	Context context;
	/**
	 * Static, and set in onCreate, so it refers to the most recently created instance.
	 */
	static Activity activity;
	
	
	EditText oldPassword;
	EditText newPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		activity=this;
		setContentView(R.layout.activity_changepsw);
		
		Button backBtn = (Button)findViewById(R.id.btn_back);
		backBtn.setOnClickListener(clickListener);

		Button confirmBtn= (Button)findViewById(R.id.confirmbtn);
		confirmBtn.setOnClickListener(clickListener);
		
		oldPassword = (EditText)findViewById(R.id.oldpasswd);
		newPassword = (EditText)findViewById(R.id.newpasswd);
		
		GameServerClient.registerHandler(handler);
	}
	
	

	@Override
	protected void onDestroy() {
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}



	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this listener
	 * already exists when onCreate attaches it even though it is declared last.
	 */
	private View.OnClickListener clickListener = new ChangePswClickListener(this);
}
