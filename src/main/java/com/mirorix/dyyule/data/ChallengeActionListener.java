/*
 * Decides what the challenge's main button does, based on the first game in
 * ChallengeFragment.games. It reads the game's download state: 0 starts a download, or asks first
 * when Wi-Fi is off. State 2 installs, and state 3 starts or joins the challenge. While a download
 * runs (state 1) a click does nothing. Joining sends request 041 and shows a progress dialog;
 * ChallengeMessageHandler closes that dialog when the 041 reply arrives. The reply then either
 * starts the game or opens the qualification screen.
 */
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

    final ChallengeFragment fragment;

    ChallengeActionListener(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Assumes ChallengeFragment.games has an entry at index 0; no size check is made here.
        if(((Game)ChallengeFragment.games.get(0)).getDownloadState() != 1)
        {
            switch(((Game)ChallengeFragment.games.get(0)).getDownloadState())
            {
            case 0: 
                if(AppUtils.isWifiConnected())
                    fragment.startDownload();
                else
                { // 需要下载,但不是在WIFI状态下，弹出提示窗，确认和取消
                    // Confirming the dialog starts the download through NetTipCallback; cancelling
                    // it leaves the state at 0.
                    NetTipDlg dialog = new NetTipDlg(fragment.context, new NetTipCallback(this));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                break;
            case 3: 
                // Challenge state 2 means only the start time is shown, and nothing else happens,
                // so the break sits inside this branch.
                if(((Game)ChallengeFragment.games.get(0)).getState() == 2)
                {
                    StringBuilder message = new StringBuilder("挑战赛开始时间为:");
                    message.append(((Game)ChallengeFragment.games.get(0)).getStartTime());
                    AppUtils.showToast(fragment.context, message.toString());
                    break;
                }
                if(MyApp.state.isLoggedIn())
                { // 已登录环境下进行跳转       
                    // Not yet joined: the 041 reply decides between starting the game and opening
                    // the qualification screen.
                    if(!((Game)ChallengeFragment.games.get(0)).isJoined())
                    {
                        GameServerClient.sendCommand041(((Game)ChallengeFragment.games.get(0)).getId());
                        AppUtils.showProgressDialog(fragment.context);
                    } else
                    {
                        try {
                            Intent intent = new Intent();
                            // Launches the game by explicit package and class. If that activity
                            // cannot be found, startActivity throws, and the catch below treats
                            // the game as not downloaded.
                            intent.setClassName(((Game)ChallengeFragment.games.get(0)).getPackageName(), ((Game)ChallengeFragment.games.get(0)).getClassName());
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("gameId", ((Game)ChallengeFragment.games.get(0)).getId());
                            intent.putExtra("userId", MyApp.state.getAccount());
                            intent.putExtra("curStep", ((Game)ChallengeFragment.games.get(0)).getPeriod());
                            fragment.context.startActivity(intent);
                        }
                        catch(Exception e)
                        {
                            ((Game)ChallengeFragment.games.get(0)).setDownloadState(0);
                            // Redraws the button so it offers the download again after the state
                            // reset.
                            fragment.refreshGameInfo();
                        }
                    }
                } else
                { // 未登录状态，跳转到登录界面
                    Intent intent = new Intent();
                    intent.setClass(fragment.context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    fragment.context.startActivity(intent);
                }
                break;
            case 2: 
              // 17 is passed through as the downloadFrom value that installGame receives.
              fragment.installGame((Game)ChallengeFragment.games.get(0), fragment.installHandler, 17);
                break;
                
            }
        }
    }
}
