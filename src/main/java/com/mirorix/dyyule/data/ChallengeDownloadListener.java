/*
 * Receives download callbacks for the challenge game and records each one on the Game as a
 * download state. Progress sets 1, failure sets 0 and completion sets 2. These are the states
 * ChallengeActionListener switches on. View changes are posted to the fragment's loadHandler, so
 * they run on that handler's thread; a null game is ignored.
 */
package com.mirorix.dyyule.data;

import com.mirorix.dyyule.listener.DownloadListener;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.util.AppUtils;

class ChallengeDownloadListener implements DownloadListener {

    final ChallengeFragment fragment;

  ChallengeDownloadListener(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadProgress(Game game, int progress, int speed, int downloadFrom)
    {
        if(game != null)
        {
            game.setDownloadState(1);
            game.setProgress(progress);
            // Only the number is handed over; ProgressUpdater writes it to the bar and the percent
            // label.
            fragment.loadHandler.post(new ProgressUpdater(this, progress));
        }
    }

    @Override
    public void onDownloadFailed(Game game, int downloadFrom)
    {
        if(game != null)
        {
            game.setDownloadState(0);
            AppUtils.showToast(fragment.context, "<" + game.getName() + ">下载失败");
            // After a failure the progress bar is hidden and the button reads "download" again,
            // matching the reset state 0.
            fragment.loadHandler.post(new ShowDownloadButton(this));
        }
    }

    @Override
    public void onDownloadComplete(Game game, int downloadFrom)
    {
        if(game != null)
        {
            game.setDownloadState(2);
            fragment.loadHandler.post(new ShowInstallButton(this));
        }
    }
}
