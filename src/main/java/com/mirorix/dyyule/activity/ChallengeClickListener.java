/*
 * Handles a tap on the challenge detail button by branching on the game's download state. State 0
 * starts a download, or first shows a confirm dialog when Wi-Fi is not connected. State 2
 * installs. State 3 shows the start time, joins, launches the game, or opens login. Everything it
 * reads comes from the owner's activity and from the shared MyApp.state.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.view.NetTipDlg;

/**
 * 挑战赛详情的下载、安装及参赛按钮点击监听
 */
class ChallengeClickListener implements View.OnClickListener {
	/**
	 * The runnable that set up the button; its activity field supplies the game, the context and
	 * the actions.
	 */
	final ChallengeButtonInitRunnable owner;

	ChallengeClickListener(ChallengeButtonInitRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ChallengeDetailsActivity activity = owner.activity;
		// State 1 (downloading) matches no case, so a tap during a download does nothing.
		switch (activity.gameInfo.getDownloadState()) {
		case 0: // 点击下载
			if (AppUtils.isWifiConnected()) {
				activity.startDownload();
			} else {
				// 需要下载,但不是在WIFI状态下，弹出提示窗，确认和取消
				NetTipDlg dlg = new NetTipDlg(activity.context, new NetTipDlgListener(this));
				dlg.setCanceledOnTouchOutside(false);
				dlg.show();
			}
			break;
		case 2: // 点击安装
			activity.startInstall();
			break;
		case 3: // 参赛
			// A challenge state of 2 means it has not started yet, so only its start time is
			// shown.
			if (activity.gameInfo.getState() == 2) {
				AppUtils.showToast(activity.context, "挑战赛开始时间为:" + activity.gameInfo.getStartTime());
				break;
			}
			if (MyApp.state.isLoggedIn()) {
				if (!activity.gameInfo.isJoined()) {
					// Not joined yet: send the request for this game id and show a progress dialog
					// while waiting.
					GameServerClient.sendCommand041(activity.gameInfo.getId());
					AppUtils.showProgressDialog(activity.context);
				} else {
					try {
						// Starts the game's own activity by explicit package and class name, with
						// the extras "gameId", "userId" (the account) and "curStep" (the period).
						Intent intent = new Intent();
						intent.setClassName(activity.gameInfo.getPackageName(), activity.gameInfo.getClassName());
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("gameId", activity.gameInfo.getId());
						intent.putExtra("userId", MyApp.state.getAccount());
						intent.putExtra("curStep", activity.gameInfo.getPeriod());
						activity.context.startActivity(intent);
					} catch (Exception e) {
						// If the launch throws, for example because no such activity exists any
						// more, the state returns to 0 so the refreshed button offers a download
						// again.
						activity.gameInfo.setDownloadState(0);
						activity.postRefresh();
					}
				}
			} else {
				// 未登录状态，跳转到登录界面
				Intent intent = new Intent();
				intent.setClass(activity.context, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.context.startActivity(intent);
			}
			break;
		}
	}
}
