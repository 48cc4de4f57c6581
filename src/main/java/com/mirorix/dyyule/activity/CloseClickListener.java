/*
 * Finishes the owning PictureDetialActivity when the view it is attached to is clicked, closing
 * that screen.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final PictureDetialActivity activity;

    CloseClickListener(final PictureDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.finish();
    }
}
