/*
 * Opens EveryDayTaskActivity from QualificationActivity on click, using the activity itself as
 * context and FLAG_ACTIVITY_SINGLE_TOP so a copy already on top is reused.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

class EveryDayTaskClickListener implements View.OnClickListener {

    final QualificationActivity activity;

    EveryDayTaskClickListener(final QualificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent();
        intent.setClass(this.activity, EveryDayTaskActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.activity.startActivity(intent);
    }
}
