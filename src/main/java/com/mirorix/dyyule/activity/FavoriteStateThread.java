/*
 * Background thread that checks whether the details game's package is installed, saves the result
 * on gameInfo and calls updateViews. It returns early while gameInfo is still null.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

class FavoriteStateThread extends Thread
{
    final AppDetailsActivity activity;

    FavoriteStateThread(AppDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        if (this.activity.gameInfo == null) {
            return;
        }
        boolean installed = AppUtils.isPackageInstalled(this.activity, this.activity.gameInfo.getPackageName());
        this.activity.gameInfo.setInstalled(installed);
        this.activity.updateViews();
    }
}
