/*
 * Handles server replies for the challenge record screen. Message 0 carries a "#"-separated reply
 * and its command type, and message 255 a network failure. A 052 reply with status 600 posts
 * RecordDataRunnable. A bad status is only logged, and an empty or null reply goes to
 * hideProgressLater with no progress bar. Any exception thrown while handling a message is caught
 * and ignored.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.util.AppUtils;

class RecordHandler extends Handler 
{
	final ChallengeRecordActivity activity;
	RecordHandler(ChallengeRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) 
    {
		try{
			switch(msg.what)
	     	{
	     		case 0:
	     		{
	     			Bundle bundle = msg.getData();
	     			String reply = bundle.getString("data");
	     			String commandType = bundle.getString("type");
	     			if (reply != null && !"".equals(reply))
	     			{
	     				String[] data = reply.split("#");
	     				//第二段为状态，600表示成功
	     				if(!"600".equals(data[1]))
	     				{
	     					Log.e("test", "getdata state error");
	     				}
	     				else
	     				{
	    					if (commandType.equals("052"))
	     					{
	    						activity.handler.post(new RecordDataRunnable(this, data));
	     					}
	     				}
	     			}
	     			else 
	     				AppUtils.hideProgressLater(activity.context, activity.handler, null);
	     			break;
	     		}
		     	case 255:
				{	//网络连接异常，移除等待对话框
					activity.handler.post(new RecordNetworkErrorRunnable(this));
					break;
				}
	     	}
		}catch(Exception e)
		{  
		}
	}
}
