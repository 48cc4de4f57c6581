package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.util.AppUtils;

class ChallengeMessageHandler extends Handler
{
    final ChallengeDetailsActivity activity;

    ChallengeMessageHandler(ChallengeDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            default:
                return;
            case 0:
            	Bundle localBundle = msg.getData();
            	String str1 = localBundle.getString("data");
            	String str2 = localBundle.getString("type");
            	if ((str1 == null) || ("".equals(str1)))
            	{
            		AppUtils.hideProgressLater(this.activity.context, this.activity.handler, this.activity.progressBar);
            		return;
            	}
            	String[] parts = str1.split("#");
            	String str3 = parts[1];
            	if (!"600".equals(str3))
            	{
          		  Log.e("test", "getdata state error");
          		  return;
            	}
            	if (str2.equals("032"))
            	{
            	  this.activity.onCommentsLoaded(parts);
            	  this.activity.handler.post(new HideLoadingRunnable(this));
            	  return;
            	}
            	if (str2.equals("031"))
            	{
            	  this.activity.handler.post(new UpdateChallengeDataRunnable(this, parts));
            	  return;
            	}
            	if (str2.equals("041"))
            	  AppUtils.dismissProgressDialog();
            	return;
            case 255:
        	this.activity.handler.post(new NetworkErrorRunnable(this));
        	return;
        }
    }
}
