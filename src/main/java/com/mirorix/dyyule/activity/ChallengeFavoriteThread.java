/*
 * Background thread that checks whether the challenge's game package is installed, stores the
 * result on gameInfo and asks the activity to refresh through postRefresh. It does nothing while
 * gameInfo is null.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

class ChallengeFavoriteThread extends Thread
{
    final ChallengeDetailsActivity activity;

    ChallengeFavoriteThread(ChallengeDetailsActivity activity)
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
        this.activity.postRefresh();
    }
}
