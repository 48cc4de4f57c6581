/*
 * Dispatches server replies for the rank screen. Message 0 carries a "#"-separated reply and its
 * command type, and message 255 a network failure. A status-600 reply is routed by type: 035 to
 * RankListRunnable, 039 to RankDetailRunnable and 042 to RankFinishRunnable, each posted to the
 * activity's handler. A bad status, or an empty or null reply, hides the progress bar through
 * hideProgressLater. A 600 reply of any other type is dropped.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.util.AppUtils;

class RankHandler extends Handler
{
	final ChallengeRankActivity activity;
	RankHandler(ChallengeRankActivity activity) {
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
     			if (reply != null && !"".equals(reply))
     			{
     				String[] data = reply.split("#");
     				
     				//第二段为状态，600表示成功
     				if(!"600".equals(data[1]))
     				{
     					// On a bad status this handler hides the progress bar as well as logging,
     					// which the gift and record handlers do not do.
     					AppUtils.hideProgressLater(activity.context, activity.handler, activity.progressBar);
     					Log.e("test", "getdata state error");
     				}
     				else
     				{
     					if (commandType.equals("035"))
     					{
     						activity.handler.post(new RankListRunnable(this, data));
     					}
     					else if (commandType.equals("039"))
     					{
     						activity.handler.post(new RankDetailRunnable(this, data));
     					}
     					else if (commandType.equals("042"))
     					{
     						activity.handler.post(new RankFinishRunnable(this, data));
     					}
     				}
     			}
     			else
     				AppUtils.hideProgressLater(activity.context, activity.handler, activity.progressBar);
     			break;
     		}
	     	case 255:
			{	//网络连接异常，移除等待对话框
	     		// Views are changed only inside the posted RankNetworkErrorRunnable.
	     		activity.handler.post(new RankNetworkErrorRunnable(this));
				break;
			}
     	}
	}
}
