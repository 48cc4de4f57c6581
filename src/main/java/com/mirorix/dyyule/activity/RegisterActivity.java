/*
 * Registration screen whose back, register and terms buttons all share one click listener. The
 * agreement checkbox has a listener of its own. The handler is registered with GameServerClient
 * for the activity's life. handleRegisterResult turns the server's status field into a toast or,
 * on success, into saved credentials and closing the screen.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

public class RegisterActivity extends Activity {
	Context context;
	EditText usernameEdit;
	EditText passwordEdit;
	private CheckBox agreeCheckBox;
	Button registerButton;
	Handler handler = new RegisterHandler(this);
	
	private View.OnClickListener clickListener = new RegisterClickListener(this);
	
	private CompoundButton.OnCheckedChangeListener checkedListener = new AgreementCheckListener(this);
	
	final void handleRegisterResult(String[] data)
	{
		// Index 2 of the split reply holds the status. "1" is success, and "0", "2" and "3" show
		// the matching error toast. Any other value shows nothing and leaves the screen open.
		String status = data[2];
		if(!status.equalsIgnoreCase("1"))
		{
			if(status.equalsIgnoreCase("0"))
			{
				//邮箱已注册。
				AppUtils.showToast(context, "此邮箱已注册！");
			}else if(status.equalsIgnoreCase("2"))
			{
				//邮箱格式不正确。
				AppUtils.showToast(context, "邮箱格式不正确！");
			}else if(status.equalsIgnoreCase("3"))
			{
				//密码格式不正确。
				AppUtils.showToast(context, "密码格式不正确！");
			}
		}else{
			//注册成功
				UserPrefs.getInstance().setAccount(usernameEdit.getText().toString());
				// The saved account and password are whatever the two fields hold when the reply
				// arrives.
				UserPrefs.getInstance().setPassword(passwordEdit.getText().toString());
				AppUtils.showToast(context, "注册成功!");
				finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_register);
		Button closeBtn = (Button)findViewById(R.id.btn_back);
		closeBtn.setOnClickListener(clickListener);
		usernameEdit = (EditText)findViewById(R.id.username);
		passwordEdit = (EditText)findViewById(R.id.passwd);
		registerButton = (Button)findViewById(R.id.register_btn);
		registerButton.setOnClickListener(clickListener);
		agreeCheckBox = (CheckBox)findViewById(R.id.issgree);
		agreeCheckBox.setOnCheckedChangeListener(checkedListener);
		
		Button serviceTerm = (Button)findViewById(R.id.serviceterms);
		serviceTerm.setOnClickListener(clickListener);
		
		GameServerClient.registerHandler(handler);
	}

	@Override
	protected void onDestroy() {
		GameServerClient.unregisterHandler(handler);
		super.onDestroy();
	}
	
}
