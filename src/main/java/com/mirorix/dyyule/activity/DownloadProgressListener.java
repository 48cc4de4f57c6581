/*
 * Mirrors download events for the game shown on the details screen onto its progress bar and
 * action button. Each callback first drops events for other games by comparing ids. Progress is
 * shown only for events whose source is 16. Failure and completion both hide the progress area and
 * bring the button back, labelled download or install.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.listener.DownloadListener;
import com.mirorix.dyyule.model.Game;

class DownloadProgressListener implements DownloadListener
{
    final AppDetailsActivity activity;

    DownloadProgressListener(AppDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDownloadProgress(Game game, int progress, int speed, int downloadFrom)
    {
        if (!isThisApp(game)) {
            return;
        }
        // 16 is the same source value PlayButtonClickListener passes to installGame from this
        // screen.
        if (downloadFrom == 16)
        {
            this.activity.downloadProgress.setProgress(progress);
            this.activity.downloadText.setText(progress + "%");
        }
    }

    @Override
    public void onDownloadFailed(Game game, int downloadFrom)
    {
        if (!isThisApp(game)) {
            return;
        }
    	activity.progressLayout.setVisibility(View.GONE);
    	activity.actionButton.setVisibility(View.VISIBLE);
    	activity.actionButton.setText(R.string.download);
    }

    @Override
    public void onDownloadComplete(Game game, int downloadFrom)
    {
        if (!isThisApp(game)) {
            return;
        }
    	activity.progressLayout.setVisibility(View.GONE);
    	activity.actionButton.setVisibility(View.VISIBLE);
    	activity.actionButton.setText(R.string.install);
    }

    /** Events of other games' downloads leave this screen alone. */
    private boolean isThisApp(Game game)
    {
        // A null game or a null appId never matches, so such events are dropped.
        return (game != null) && (this.activity.appId != null) && this.activity.appId.equals(game.getId());
    }
}
