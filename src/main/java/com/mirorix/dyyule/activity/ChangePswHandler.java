/*
 * Receives server replies for the change-password screen. Message 0 carries a "#"-separated reply
 * plus its command type, and message 255 signals a network failure. For a 003 reply with status
 * 600, variant "2" and flag "1", it saves the new password in UserPrefs and closes the screen.
 * Other outcomes show a toast or are only logged.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

class ChangePswHandler extends Handler {

	final ChangePswActivity activity;
	ChangePswHandler(ChangePswActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) 
	{			
		switch(msg.what)
		{
			case 0:
			{
				Bundle bundle = msg.getData();
				String reply = bundle.getString("data");
				String commandType = bundle.getString("type");
				// The dialog is dismissed for any 003 reply before its content is checked.
				if (commandType.equals("003"))
					AppUtils.dismissProgressDialog();
				if (reply != null && !"".equals(reply))
				{
					// For example, "x#600#2#1" splits into ["x","600","2","1"]. Index 1 is the
					// status, index 2 the variant and index 3 the success flag.
					String[] data = reply.split("#");
					
					//第二段为状态，600表示成功
					if(!"600".equals(data[1]))
					{
						Log.e("test", "getdata state error");
					}
					else
					{
						if (commandType.equals("003"))
     					{  //请求修改密码
      						AppUtils.dismissProgressDialog();
     						String variant = data[2];
     						if("2".equals(variant))
     						{
         						String success = data[3];
         						if("1".equals(success))
         						{
         							AppUtils.showToast(activity, "密码修改成功，请记住新密码！");
         							// The password saved is read again from the field when the
         							// reply arrives.
         							UserPrefs.getInstance().setPassword(activity.newPassword.getText().toString());
         							// This finishes the screen through the static
         							// ChangePswActivity.activity reference, not through this
         							// handler's activity field.
         							ChangePswActivity.activity.finish();
         						}
         						else
         						{
         							AppUtils.showToast(activity, "密码修改失败！");
         						}
     						}
     					}
					}
				}
				else 
					AppUtils.hideProgressLater(activity.context, activity.handler, null);
				break;
			}
			case 255:
			{	//网络连接异常，移除等待对话框	
				// The network-error work is posted to the activity's handler as a
				// ChangePswNetworkErrorRunnable, which dismisses the dialog and shows a toast.
				activity.handler.post(new ChangePswNetworkErrorRunnable(this));
				break;
			}
		}	
	}
}
