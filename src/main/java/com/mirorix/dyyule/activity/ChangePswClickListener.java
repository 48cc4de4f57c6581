/*
 * Handles the back and confirm buttons of the change-password screen. Confirm checks both fields
 * locally before sending command 003, type 2, to the server.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

class ChangePswClickListener implements View.OnClickListener {

	final ChangePswActivity activity;
	ChangePswClickListener(ChangePswActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.btn_back:
			{
				activity.finish();
				break;
			}
			case R.id.confirmbtn:
			{
				String oldPsw = activity.oldPassword.getText().toString();
				String newPsw = activity.newPassword.getText().toString();
				// The empty check comes first, so an empty field gets the empty message rather
				// than the length one. For example, old "" and new "12345678" shows the empty
				// toast.
				if(oldPsw.equals("") || newPsw.equals(""))
					AppUtils.showToast(activity.context, "密码不能为空！");
				else if(oldPsw.length() < 6 || newPsw.length() < 6)
					AppUtils.showToast(activity.context, "密码长度不能小于六位！");
				else 
				{
				//发送密码修改
				AppUtils.showProgressDialog(activity.context);
				// The progress dialog shown just before stays up until a reply or a network-error
				// message dismisses it.
				GameServerClient.sendCommand003Type2(oldPsw, newPsw);     			
				}
				break;
			}
		}
	}
}
