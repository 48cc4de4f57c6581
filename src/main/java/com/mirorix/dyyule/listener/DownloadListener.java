/*
 * A callback contract with one method per download outcome, each given the game and the download
 * source. Implementations must accept a null game and should branch on downloadFrom.
 */
package com.mirorix.dyyule.listener;

import com.mirorix.dyyule.model.Game;

/**
 * APK download callbacks, called by DownloadReceiver for the states 273 (progress), 274
 * (complete) and 275 (failed). game is null when no listed game has the broadcast's appId;
 * downloadFrom is 16 (game centre) or 17 (challenge).
 */
public interface DownloadListener {

	void onDownloadProgress(Game game, int progress, int speed, int downloadFrom);

	void onDownloadFailed(Game game, int downloadFrom);

	void onDownloadComplete(Game game, int downloadFrom);
}
