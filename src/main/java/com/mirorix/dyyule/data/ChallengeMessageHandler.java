package com.mirorix.dyyule.data;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.activity.QualificationActivity;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.util.AppUtils;

class ChallengeMessageHandler extends android.os.Handler {
    final ChallengeFragment outer;

    ChallengeMessageHandler(ChallengeFragment outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message message)
    {
        try {
            int what = message.what;
            switch(what)
            {
            case 0: 
                Bundle locBundle = message.getData();
                String locData = locBundle.getString("data");
                String locType = locBundle.getString("type");
                if(locData != null && !"".equals(locData))
                {
                    String locArr[] = locData.split("#");
                    if(!"600".equals(locArr[1]))
                    {
                        Log.e("test", "getdata state error");
                        if(locType.equals("041")) // the start dialog waits for this reply
                            AppUtils.dismissProgressDialog();
                        return;
                    }
                    if(locType.equals("030"))
                    { // 加载挑战赛
                        outer.loadHandler.post(new ChallengeListUpdater(this, locArr, locData));
                    } else
                    if(locType.equals("037"))
                        outer.showScrollMessage(1, 1, locArr[2]);
                    else
                    if(locType.equals("041")) //启动挑战平台状态
                    {
                        AppUtils.dismissProgressDialog();
                        if(locArr[2].equalsIgnoreCase("1"))
                        {
                            Intent locIntent = new Intent();
                            locIntent.setClassName(((Game)ChallengeFragment.games.get(0)).getExt(), ((Game)ChallengeFragment.games.get(0)).getClassName());
                            locIntent.setFlags(0x20000000);
                            locIntent.putExtra("gameId", ((Game)ChallengeFragment.games.get(0)).getGameId());
                            locIntent.putExtra("userId", MyApp.state.getUserId());
                            locIntent.putExtra("curStep", ((Game)ChallengeFragment.games.get(0)).getRank());
                            if(locIntent != null)
                                outer.context.startActivity(locIntent);
                        } else
                        {
                            Intent locIntent = new Intent();
                            locIntent.setFlags(0x20000000);
                            locIntent.putExtra("mygold", Integer.parseInt(locArr[3]));
                            locIntent.putExtra("needgold", Integer.parseInt(locArr[4]));
                            locIntent.putExtra("tip", locArr[5]);
                            locIntent.putExtra("gameId", ((Game)ChallengeFragment.games.get(0)).getGameId());
                            locIntent.setClass(outer.context, QualificationActivity.class);
                            outer.context.startActivity(locIntent);
                        }
                    }
                } else
                {
                    AppUtils.hideProgressLater(outer.context, outer.loadHandler, outer.progressBar);
                }
                break;
            }
        }
        catch(Exception locEx) { 
            locEx.printStackTrace();
        }
    }
}
