package com.mirorix.dyyule.data;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.LoginActivity;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.view.NetTipDlg;

class ChallengeActionListener implements android.view.View.OnClickListener {

    final ChallengeFragment outer;

    ChallengeActionListener(ChallengeFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view)
    {
        if(((Game)ChallengeFragment.games.get(0)).getStepCount() != 1)
        {
            switch(((Game)ChallengeFragment.games.get(0)).getStepCount())
            {
            case 0: 
                if(AppUtils.isWifiConnected())
                    outer.startDownload();
                else
                { // 需要下载,但不是在WIFI状态下，弹出提示窗，确认和取消
                    NetTipDlg locDlg = new NetTipDlg(outer.context, new NetTipCallback(this));
                    locDlg.setCanceledOnTouchOutside(false);
                    locDlg.show();
                }
                break;
            case 3: 
                if(((Game)ChallengeFragment.games.get(0)).getPlayerCount() == 2)
                {
                    StringBuilder locBuilder = new StringBuilder("挑战赛开始时间为:");
                    locBuilder.append(((Game)ChallengeFragment.games.get(0)).getPackageName());
                    AppUtils.showToast(outer.context, locBuilder.toString());
                    break;
                }
                if(MyApp.state.isLoggedIn())
                { // 已登录环境下进行跳转       
                    if(!((Game)ChallengeFragment.games.get(0)).isStarted())
                    {
                        GameServerClient.sendCommand041(((Game)ChallengeFragment.games.get(0)).getGameId());
                        AppUtils.showProgressDialog(outer.context);
                    } else
                    {
                        try {
                            Intent locIntent = new Intent();
                            locIntent.setClassName(((Game)ChallengeFragment.games.get(0)).getExt(), ((Game)ChallengeFragment.games.get(0)).getClassName());
                            locIntent.setFlags(0x20000000);
                            locIntent.putExtra("gameId", ((Game)ChallengeFragment.games.get(0)).getGameId());
                            locIntent.putExtra("userId", MyApp.state.getUserId());
                            locIntent.putExtra("curStep", ((Game)ChallengeFragment.games.get(0)).getRank());
                            outer.context.startActivity(locIntent);
                        }
                        catch(Exception locEx)
                        {
                            ((Game)ChallengeFragment.games.get(0)).setStepCount(0);
                            outer.refreshGameInfo();
                        }
                    }
                } else
                { // 未登录状态，跳转到登录界面
                    Intent locIntent = new Intent();
                    locIntent.setClass(outer.context, LoginActivity.class);
                    locIntent.setFlags(0x20000000);
                    outer.context.startActivity(locIntent);
                }
                break;
            case 2: 
              outer.installGame((Game)ChallengeFragment.games.get(0), outer.installHandler, 17);
                break;
                
            }
        }
    }
}
