/*
 * Dispatches network replies for the challenge screen. A what of 0 carries a bundle holding a
 * '#'-separated data string and a request type. The second field must be "600", or the reply is
 * logged and dropped. Type 032 loads comments, 031 posts a detail update, and 041 only dismisses
 * the progress dialog. A what of 255 posts the network-error handling, and every other value is
 * ignored.
 */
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
            	Bundle bundle = msg.getData();
            	String data = bundle.getString("data");
            	String type = bundle.getString("type");
            	// A missing or empty reply only hides the progress indicator and goes no further.
            	if ((data == null) || ("".equals(data)))
            	{
            		AppUtils.hideProgressLater(this.activity.context, this.activity.handler, this.activity.progressBar);
            		return;
            	}
            	String[] parts = data.split("#");
            	if (!"600".equals(parts[1]))
            	{
          		  Log.e("test", "getdata state error");
          		  return;
            	}
            	if (type.equals("032"))
            	{
            	  // Comments are handed to the activity right here, while the loading bar is
            	  // hidden later in a posted task.
            	  this.activity.onCommentsLoaded(parts);
            	  this.activity.handler.post(new HideLoadingRunnable(this));
            	  return;
            	}
            	if (type.equals("031"))
            	{
            	  this.activity.handler.post(new UpdateChallengeDataRunnable(this, parts));
            	  return;
            	}
            	if (type.equals("041"))
            	  AppUtils.dismissProgressDialog();
            	return;
            case 255:
        	this.activity.handler.post(new NetworkErrorRunnable(this));
        	return;
        }
    }
}
