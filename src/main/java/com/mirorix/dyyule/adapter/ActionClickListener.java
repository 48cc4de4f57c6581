/*
 * Handles a tap on a download-list row button by acting on the row's game according to its
 * download state. State 0 starts a download at once on Wi-Fi, or else only after the user confirms
 * a NetTipDlg through NetTipCallback. State 2 hands the game to GameCenterFragment for install,
 * and state 3 opens it. Depending on the shown list, opening either loads an H5 page or launches
 * the installed app. The items, context, handler and log tag are all read from the
 * DownloadListAdapter that created this listener.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.mirorix.dyyule.activity.OpenHTML5WebView;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.data.GameCenterFragment;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.view.NetTipDlg;

/**
 * Handles the row button. It checks the current item at the tagged position but switches on the
 * download state of the game captured at bind time.
 */
class ActionClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    ActionClickListener(DownloadListAdapter adapter, Game boundGame) {
		this.adapter = adapter;
		this.boundGame = boundGame;
	}

	private final Game boundGame;

	@Override
    public void onClick(View v) {
    	// The row button's tag holds its list position, set at bind time, so the item is re-read
    	// from the adapter's current list. A game that is already downloading (state 1) is
    	// ignored.
    	int position = ((Integer) v.getTag()).intValue();
    	Game game = (Game) adapter.items.get(position);
    	if(game.getDownloadState() == 1) return;
            // The branch is chosen from the game captured at bind, but every action is applied to
            // the game re-read above.
            switch (boundGame.getDownloadState()) {
                case 0:{
					if (AppUtils.isWifiConnected()) {
						adapter.startDownload(game);
					} else {
						// Off Wi-Fi the download waits for the dialog. Touching outside the dialog
						// cannot dismiss it.
						NetTipDlg dlg = new NetTipDlg(adapter.context, new NetTipCallback(this, game));
						dlg.setCanceledOnTouchOutside(false);
						dlg.show();
					}
				}
				break;
                case 1:
                    break;
                case 2:{
					Log.i(adapter.logTag, "安装应用。。。");
					GameCenterFragment.instance.installGame(game, adapter.handler, 16);
				}
				break;
                case 3:{
					// Before either way of opening, the server command and the task event are sent
					// with the game id.
					GameServerClient.sendCommand053(game.getId());
					MyApp.reportTaskEvent(3, 1, game.getId());
					
					com.stats.agent.StatsAgent.onEvent(adapter.context, "KEY_PLAY_GAME");
                	Log.i(adapter.logTag, "打开应用");
					// On list 1 (the H5 list), opening loads the game's page in OpenHTML5WebView
					// instead of launching an installed app.
					if(GameCenterFragment.shownList==1){
						Intent intent = new Intent();
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("url", game.getDownloadUrl());
						intent.setClass(adapter.context, OpenHTML5WebView.class);
						adapter.context.startActivity(intent);
						break;
					}
					try {
                    	Intent intent = new Intent();
						// The installed app is launched by its explicit package and activity class
						// names. The extras carry the game id and the signed-in account.
						intent.setClassName(game.getPackageName(), game.getClassName());
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("gameId", game.getId());
						String userId;
						if(MyApp.state!=null&&MyApp.state.isLoggedIn()){
							userId = MyApp.state.getAccount();
						}else{
							// A user who is not signed in is passed as "&" in place of an account.
							userId="&";
						}
						intent.putExtra("userId",userId);
						adapter.context.startActivity(intent);
					} catch (Exception e) {
						// If the launch throws for any reason, the game is marked not installed
						// and set back to state 0. The redraw then shows a download button for it
						// again.
						game.setDownloadState(0);
		            	game.setInstalled(false);
		            	adapter.notifyDataSetChanged();
		            	break;
					}
                	com.stats.agent.StatsAgent.onEvent(adapter.context, "KEY_PLAY_GAME");
				}
				break;
            }
	}
}
