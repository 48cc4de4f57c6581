/*
 * Opens CommentActivity for the current app, passing type 1 and the appId. It starts it for a
 * result with request code 1, which comes back to the details activity's onActivityResult.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

class CommentClickListener3 implements View.OnClickListener
{
    final AppDetailsActivity activity;

    CommentClickListener3(AppDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.activity.context, CommentActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", this.activity.appId);
        this.activity.startActivityForResult(intent, 1);
    }
}
