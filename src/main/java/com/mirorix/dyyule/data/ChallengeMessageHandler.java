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
                    if(!"600".equals(parts[1]))
                    {
                        Log.e("test", "getdata state error");
                        if(type.equals("041")) // the start dialog waits for this reply
                            AppUtils.dismissProgressDialog();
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
                        AppUtils.dismissProgressDialog();
                        if(parts[2].equalsIgnoreCase("1"))
                        {
                            Intent intent = new Intent();
                            intent.setClassName(((Game)ChallengeFragment.games.get(0)).getPackageName(), ((Game)ChallengeFragment.games.get(0)).getClassName());
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("gameId", ((Game)ChallengeFragment.games.get(0)).getId());
                            intent.putExtra("userId", MyApp.state.getAccount());
                            intent.putExtra("curStep", ((Game)ChallengeFragment.games.get(0)).getPeriod());
                            if(intent != null)
                                fragment.context.startActivity(intent);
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
