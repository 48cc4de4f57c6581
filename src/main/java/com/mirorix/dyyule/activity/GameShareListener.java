/*
 * Opens ShareActivity for the game on the details screen with three extras: title from getName, a
 * fixed challenge message as content, and imgurl from getTitle. The single-top flag stops a new
 * instance from being created when one is already on top of the stack.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

/**
 * 分享监听
 *
 */
class GameShareListener implements View.OnClickListener
{
    final AppDetailsActivity activity;

    GameShareListener(AppDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
          Intent shareIntent = new Intent();
          shareIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          shareIntent.putExtra("title", this.activity.gameInfo.getName());
          shareIntent.putExtra("content", "听说你玩这个游戏很厉害?我不服!!!!快来和我比一比谁更厉害!~");
          shareIntent.putExtra("imgurl", this.activity.gameInfo.getTitle());
          shareIntent.setClass(this.activity.context, ShareActivity.class);
          this.activity.context.startActivity(shareIntent);
    }
}
