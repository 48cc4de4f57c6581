/*
 * Handles server replies for the gift screen. Message 0 carries a "#"-separated reply and its
 * command type, and message 255 a network failure. Only a 036 reply with status 600 updates the
 * screen, by posting GiftDataRunnable. Other statuses are logged, and an empty or null reply goes
 * to hideProgressLater with the progress bar.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.util.AppUtils;

class GiftHandler extends Handler
{
	final ChallengeGift gift;
	GiftHandler(ChallengeGift gift) {
		super();
		this.gift = gift;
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
     					Log.e("test", "getdata state error");
     				}
     				else
     				{
    					if (commandType.equals("036"))
     					{
     						// The whole split array is passed on, so populateGift receives the
     						// status at index 1 as well as the fields after it.
     						gift.handler.post(new GiftDataRunnable(this, data));
     					}
     				}
     			}
     			else 
     				AppUtils.hideProgressLater(gift.context, gift.handler, gift.progressBar);
     			break;
     		}
	     	case 255:
			{	//网络连接异常，移除等待对话框
	     		// The network-error views are changed inside the posted runnable rather than here.
	     		gift.handler.post(new GiftNetworkErrorRunnable(this));
				break;
			}
     	}
	}
}
