package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

class CommentClickListener3 implements View.OnClickListener
{
    final AppDetailsActivity activity;

    CommentClickListener3(AppDetailsActivity paramAppDetailsActivity)
    {
        this.activity = paramAppDetailsActivity;
    }

    public void onClick(View paramView)
    {
        Intent localIntent = new Intent();
        localIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        localIntent.setClass(this.activity.context, CommentActivity.class);
        localIntent.putExtra("type", 1);
        localIntent.putExtra("id", this.activity.appId);
        this.activity.startActivityForResult(localIntent, 1);
    }
}
