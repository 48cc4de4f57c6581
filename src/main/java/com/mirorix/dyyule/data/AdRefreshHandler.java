/*
 * Turns the banner pager to the page stored in the static adIndex, with a smooth scroll, whenever
 * any message reaches this handler.
 */
package com.mirorix.dyyule.data;

import android.os.Handler;
import android.os.Message;

class AdRefreshHandler extends Handler {
        @Override
        public void handleMessage(Message message)
        {
            if(GameCenterFragment.adPager != null)
                GameCenterFragment.adPager.setCurrentItem(GameCenterFragment.adIndex, true);
        }
    }
