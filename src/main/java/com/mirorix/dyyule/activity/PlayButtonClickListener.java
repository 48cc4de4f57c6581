/*
 * Handles the details screen's main button according to the game's download state. State 1 means a
 * download is running, so the click is ignored. State 0 starts a download, at once on Wi-Fi or
 * after the user confirms the network tip dialog. State 2 asks GameCenterFragment to install the
 * package, and state 3 launches the installed game. Any other state does nothing.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.data.GameCenterFragment;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.view.NetTipDlg;

/**
 * 下载及安装按钮点击监听
 */
class PlayButtonClickListener implements View.OnClickListener {
    final AppDetailsActivity activity;

    PlayButtonClickListener(AppDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.gameInfo.getDownloadState() == 1) {
            return;
        } else {
            switch (this.activity.gameInfo.getDownloadState()) {
                case 0://点击下载
                    if (AppUtils.isWifiConnected()) {
                        this.activity.startDownload();
                        return;
                    }
                    // Off Wi-Fi, the download waits for confirmation through NetTipCallback, and
                    // touching outside the dialog cannot dismiss it.
                    NetTipDlg dlg = new NetTipDlg(this.activity.context, new NetTipCallback(this));
                    dlg.setCanceledOnTouchOutside(false);
                    dlg.show();
                    return;
                case 2://点击安装
                    Log.i("AppDetailsActivity", "安装应用。。。");
                    // Passes the screen's uiHandler and source value 16, the value
                    // DownloadProgressListener filters on.
                    GameCenterFragment.instance.installGame(this.activity.gameInfo, this.activity.uiHandler, 16);
                    return;
                case 3://游戏
                    try {
                        Intent gameIntent = new Intent();
                        gameIntent.setClassName(this.activity.gameInfo.getPackageName(), this.activity.gameInfo.getClassName());
                        gameIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        gameIntent.putExtra("gameId", this.activity.gameInfo.getId());
                        // Without a logged-in account, the game receives "&" as its userId.
                        String userId = "&";
                        if ((MyApp.state != null) && (MyApp.state.isLoggedIn()))
                            userId = MyApp.state.getAccount();
                        gameIntent.putExtra("userId", userId);
                        this.activity.context.startActivity(gameIntent);
                    } catch (Exception e) {
                        // If the launch throws, for example because the package is gone, the game
                        // is marked not installed and the button falls back to download.
                        this.activity.gameInfo.setDownloadState(0);
                        this.activity.gameInfo.setInstalled(false);
                        this.activity.updateViews();
                        return;
                    }
                    // The play event is counted only after a launch that did not throw.
                    com.stats.agent.StatsAgent.onEvent(this.activity.context, "KEY_PLAY_GAME");
                    return;
            }
        }
    }
}
