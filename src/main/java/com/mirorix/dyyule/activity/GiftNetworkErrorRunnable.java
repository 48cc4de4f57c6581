/*
 * Posted by GiftHandler on a network error. It hides the gift screen's progress bar and shows a
 * connection failure toast.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.util.AppUtils;

class GiftNetworkErrorRunnable implements Runnable {
    final GiftHandler handler;
    GiftNetworkErrorRunnable(GiftHandler handler) {
        this.handler = handler;
    }

    @Override
	public void run() {
		handler.gift.progressBar.setVisibility(View.GONE);
		AppUtils.showToast(handler.gift, "网络连接失败！");
		handler.gift.progressBar.setVisibility(View.GONE);
	}
}
