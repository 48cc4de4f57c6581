package com.mirorix.dyyule.activity;

import android.widget.CompoundButton;

final class LoginCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity owner;

	LoginCheckedListener(LoginActivity paramLoginActivity) {
		this.owner = paramLoginActivity;
	}

	public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
	}
}
