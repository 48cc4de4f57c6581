package com.mirorix.dyyule.activity;

import android.view.View;

/**
 * 返回
 */
class AppDetailsBackListener implements View.OnClickListener
{
    final AppDetailsActivity activity;

    AppDetailsBackListener(AppDetailsActivity paramAppDetailsActivity)
    {
        this.activity = paramAppDetailsActivity;
    }

    public void onClick(View paramView)
    {
        this.activity.finish();
    }
}
