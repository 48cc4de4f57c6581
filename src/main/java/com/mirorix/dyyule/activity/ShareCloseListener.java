/*
 * Closes the share screen by finishing ShareActivity when its close control is tapped.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

/**
 * 分享关闭
 *
 */
class ShareCloseListener implements View.OnClickListener
{
    final ShareActivity activity;

    ShareCloseListener(ShareActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.finish();
    }
}
