/*
 * Click handler that closes the app details screen by finishing its activity.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

/**
 * 返回
 */
class AppDetailsBackListener implements View.OnClickListener
{
    final AppDetailsActivity activity;

    AppDetailsBackListener(AppDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.finish();
    }
}
