/*
 * Mirrors the checked state of the watched compound button onto the activity's registerButton:
 * checking enables it and unchecking disables it, on every change event.
 */
package com.mirorix.dyyule.activity;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity activity;

    AgreementCheckListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            activity.registerButton.setEnabled(true);
        } else {
            activity.registerButton.setEnabled(false);
        }
    }
}
