/*
 * Closes QualificationActivity on click by calling finish on it; the clicked view itself is
 * ignored.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class QualificationCloseListener implements View.OnClickListener {

    final QualificationActivity activity;

    QualificationCloseListener(final QualificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
