/*
 * Receives download broadcasts whose action equals downloadAction and passes them to the listener;
 * with no listener set, nothing is done. The extras give a state, progress, speed, app id and
 * source. The source selects which static game list is searched for the matching Game. That Game
 * is updated before the listener call. State 273 reports progress, 274 completion and 275 failure,
 * and any other state is ignored.
 */
package com.mirorix.dyyule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mirorix.dyyule.data.ChallengeFragment;
import com.mirorix.dyyule.data.GameCenterFragment;
import com.mirorix.dyyule.listener.DownloadListener;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.util.AppState;

import java.io.File;
import java.util.List;

public class DownloadReceiver extends BroadcastReceiver {
	/**
	 * Must be set before the first broadcast arrives, because onReceive calls equals on it.
	 */
	public String downloadAction;
	private DownloadListener listener;
	
	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Scans the list in order, skips elements that are not Game, and returns the first game whose
	 * id equals appId. Returns null when either argument is null or nothing matches.
	 */
	public static Game findByAppId(List<? extends Object> games, String appId) {
		if (games != null && appId != null) {
            for (int i = 0; i < games.size(); i++) {
            	if (!(games.get(i) instanceof Game)) {
            		continue;
            	}
            	Game game = (Game) games.get(i);
            	if (game.getId().equals(appId)) {
            		return game;
            	}
            }
        }
		return null;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();
		if (this.downloadAction.equals(action)) {
			// A broadcast without this extra counts as a progress update, since 273 is the
			// default.
			final int downloadState = intent.getIntExtra("downloadState", 273);
			
			if (listener != null) {
				int progress = intent.getIntExtra("downloadProgress", 0);
				int speed = intent.getIntExtra("downloadSpeed", 0);
				String appId = intent.getStringExtra("appId");
				// A missing source defaults to 16, which selects the GameCenterFragment list.
				int downloadFrom = intent.getIntExtra("downloadFrom", 16);
				Game game = null;
				// If the lookup throws, game stays null, and the listener below is still called
				// with null.
				try {
					if (downloadFrom == 16) {
						game = findByAppId(GameCenterFragment.games, appId);
					} else {
						game = findByAppId(ChallengeFragment.games, appId);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				switch (downloadState) {
				case 273:
					if (game != null) {
						game.setProgress(progress);
						game.setSpeed(speed);
					}
					listener.onDownloadProgress(game, progress, speed, downloadFrom);
					break;
				case 274:
					if (game != null) {
						Log.d("state", "onReceive::::" + game.isJoined());
						// Completion sets download state 2; failure below sets 0.
						game.setDownloadState(2);
					}
					listener.onDownloadComplete(game, downloadFrom);
					break;
				case 275:
					try {
						if (game != null) {
							String apkUrl = game.getApkUrl();
							File filesDir = context.getFilesDir();
							// The cached file name is the part of the APK URL after its last
							// slash, e.g. "x/apk/a.apk" gives "a.apk".
							String file = apkUrl.substring(apkUrl.lastIndexOf('/') + 1, apkUrl.length());
							if (filesDir != null && filesDir.exists()) {
								// Deletes the cached copy in the app's files directory before
								// clearing the pending entry and flags.
								File dest = new File(filesDir + "/" + file);
								if (dest.exists()) {
									dest.delete();
								}
							}
							// The pending list is keyed by the same file name that was cut from
							// the URL.
							AppState.pendingList.remove(file);
							game.setInstalled(false);
							game.setDownloadState(0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Runs even when game is null or the cleanup throws, so a failure always
						// reaches the listener.
						listener.onDownloadFailed(game, downloadFrom);
					}
					break;
				}
			}
		}
	}
}
