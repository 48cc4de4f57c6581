/*
 * Tracks a game download for the details page. Each callback first records the state on the Game
 * object, then posts a runnable to the activity's handler to update the progress bar or swap the
 * join button. A null game is ignored in every callback.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.listener.DownloadListener;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.util.AppUtils;

/**
 * Download state 1 means downloading, 2 complete and 0 failed; all view changes are posted to the
 * activity's handler.
 */
class DetailsDownloadListener implements DownloadListener {

	final ChallengeDetailsActivity activity;
	DetailsDownloadListener(ChallengeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onDownloadProgress(Game game, int progress, int speed, int downloadFrom)
    {
		if (game != null)
    	{
    		game.setDownloadState(1);
    		game.setProgress(progress);
    		// The current progress value is copied into the runnable, so a later callback cannot
    		// change what this one draws.
    		activity.handler.post(new ProgressUpdater(this, progress));
    	}
    }
    //下载失败
    @Override
    public void onDownloadFailed(Game game, int downloadFrom) {
		if (game != null)
    	{
    		game.setDownloadState(0);
    		// The failure toast is shown straight from the callback, while the button swap is
    		// posted.
    		AppUtils.showToast(activity.context, "<" + game.getName() + ">" + "下载失败");
    		activity.handler.post(new ShowDownloadButton(this));
    	}
    }
    @Override
	public void onDownloadComplete(Game game, int downloadFrom)
    {
		if (game != null)
    	{
    		game.setDownloadState(2);
    		activity.handler.post(new ShowInstallButton(this));
    	}
    }    
}
