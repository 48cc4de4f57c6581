/*
 * Checked-change listener for the login screen whose callback is empty, so toggling the bound
 * button has no effect.
 */
package com.mirorix.dyyule.activity;

import android.widget.CompoundButton;

final class LoginCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity owner;

	LoginCheckedListener(LoginActivity activity) {
		this.owner = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
