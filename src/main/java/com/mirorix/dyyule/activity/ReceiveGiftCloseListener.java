/*
 * Closes ReceiveGiftActivity on click by calling finish on it; which view was clicked does not
 * matter.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class ReceiveGiftCloseListener implements View.OnClickListener {

    final ReceiveGiftActivity activity;

    ReceiveGiftCloseListener(final ReceiveGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
