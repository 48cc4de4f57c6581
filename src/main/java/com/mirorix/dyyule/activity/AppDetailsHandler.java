/*
 * Turns server replies into UI work for an AppDetailsActivity. A message with what 0 carries a
 * "#"-separated reply and a type code in its data bundle, and an accepted reply is wrapped in a
 * runnable posted to the activity's own handler. A message with what 255 posts a load-error
 * runnable instead.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.util.AppUtils;

class AppDetailsHandler extends Handler 
{
	final AppDetailsActivity activity;
	AppDetailsHandler(AppDetailsActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) 
	{
		switch (msg.what) 
		{
			case 0:
				Bundle bundle = msg.getData();
				String reply = bundle.getString("data");
				String type = bundle.getString("type");
				// A null or empty reply hides the progress bar. Otherwise field 1 must be "600",
				// or the reply is only logged; for example "x#600#..." with type "015" posts a
				// ListUpdateRunnable.
				if(reply!=null && ! "".equals(reply))
				{				
					String[] data = reply.split("#");
					if(! "600".equals(data[1]))
					{
						Log.e("test", "getdata state error");
					}else{
						// equals is called on type, so a "type" entry must be present. Codes other
						// than 015, 016 and 008 post nothing.
						if(type.equals("015"))
						{
							activity.handler.post(new ListUpdateRunnable(this,data));
						}else if(type.equals("016")){
							activity.handler.post(new DataApplyRunnable(this,data));
						}else if(type.equals("008")){
							activity.handler.post(new ListUpdateRunnable2(this,data));
						}
					}
				}else{
					AppUtils.hideProgressLater(activity.context, activity.handler, activity.progressBar);
				}
				break;
			case 255:
				activity.handler.post(new RecordLoadErrorRunnable(this));
				break;
			default:
				break;
		}		
	}
}
