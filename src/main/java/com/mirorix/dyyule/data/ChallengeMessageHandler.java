/*
 * Routes server replies for the challenge screen. Each message of what 0 carries a "type" and a
 * "#"-separated "data" string, whose second field must be "600". Type 030 is handed to
 * ChallengeListUpdater, 037 is shown as a scrolling message, and 041 is the answer to a join
 * request. Any exception from missing fields or bad numbers is caught and printed.
 */
package com.mirorix.dyyule.data;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.activity.QualificationActivity;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.util.AppUtils;

class ChallengeMessageHandler extends android.os.Handler {
    final ChallengeFragment fragment;

    ChallengeMessageHandler(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        try {
            switch(message.what)
            {
            case 0: 
                Bundle bundle = message.getData();
                String data = bundle.getString("data");
                String type = bundle.getString("type");
                if(data != null && !"".equals(data))
                {
                    String parts[] = data.split("#");
                    // This runs before the status check, so the join dialog closes even when the
                    // reply status is not 600.
                    if(type.equals("041")) // the start dialog waits for this reply
                        AppUtils.dismissProgressDialog();
                    // For example, "x#600#1" passes this check, while "x#500#1" is logged and
                    // dropped.
                    if(!"600".equals(parts[1]))
                    {
                        Log.e("test", "getdata state error");
                        return;
                    }
                    if(type.equals("030"))
                    { // 加载挑战赛
                        fragment.loadHandler.post(new ChallengeListUpdater(this, parts, data));
                    } else
                    if(type.equals("037"))
                        fragment.showScrollMessage(1, 1, parts[2]);
                    else
                    if(type.equals("041")) //启动挑战平台状态
                    {
                        // "1" in the third field lets the game start. Otherwise fields 4 to 6 give
                        // the user's gold, the gold needed and a tip for the qualification screen;
                        // non-numeric gold values throw there and are caught below.
                        if(parts[2].equalsIgnoreCase("1"))
                        {
                            fragment.startGame();
                        } else
                        {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("mygold", Integer.parseInt(parts[3]));
                            intent.putExtra("needgold", Integer.parseInt(parts[4]));
                            intent.putExtra("tip", parts[5]);
                            intent.putExtra("gameId", ((Game)ChallengeFragment.games.get(0)).getId());
                            intent.setClass(fragment.context, QualificationActivity.class);
                            fragment.context.startActivity(intent);
                        }
                    }
                } else
                {
                    // An empty or missing data string only hides the progress bar.
                    AppUtils.hideProgressLater(fragment.context, fragment.loadHandler, fragment.progressBar);
                }
                break;
            }
        }
        catch(Exception e) { 
            e.printStackTrace();
        }
    }
}
