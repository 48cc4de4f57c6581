/*
 * Posted by PictureDetailHandler after a "024" reply to redraw the favorite button from the
 * detail's collect state: "0" in any case shows ic_favor_big, anything else ic_favor_big_hi.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.R;

class FavorIconUpdater2 implements Runnable {

    final PictureDetailHandler handler;

    FavorIconUpdater2(final PictureDetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (this.handler.activity.detail.getCollectState().equalsIgnoreCase("0")) {
            this.handler.activity.favorButton.setImageResource(R.drawable.ic_favor_big);
        } else {
            this.handler.activity.favorButton.setImageResource(R.drawable.ic_favor_big_hi);
        }

    }
}
