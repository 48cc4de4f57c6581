/*
 * On click, starts ShareActivity with a fixed title and content text plus the detail's picture URL
 * as "imgurl", flagged FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final PictureDetialActivity activity;

    ShareClickListener(final PictureDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", "第一娱乐");
        intent.putExtra("content", "美图亮眼,美女养眼,美景美女应有尽有!");
        // The activity's detail must be set before a click, since getPictureUrl is called on it
        // directly.
        intent.putExtra("imgurl", this.activity.detail.getPictureUrl());
        intent.setClass(this.activity.context, ShareActivity.class);
        this.activity.context.startActivity(intent);
    }
}
