/*
 * Handles the password-recovery buttons. Back finishes the activity. Confirm checks the email
 * field: an empty or badly formed address only shows a toast, while a valid one shows a progress
 * dialog and sends command 004 with the address.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.InputValidator;

class GetPswClickListener implements View.OnClickListener {
	final GetPswActivity activity;

	GetPswClickListener(GetPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				activity.finish();
				break;
			case R.id.confirmbtn:
				String email = activity.emailEdit.getText().toString();
				// The empty check runs first, so a blank field gets its own message instead of the
				// format message.
				if (email.equals("")) {
					AppUtils
							.showToast(activity.context, "邮箱不能为空！");
				} else if (!InputValidator.isValidEmail(email)) {
					AppUtils
							.showToast(activity.context, "邮箱格式不正确！");
				} else {
					AppUtils.showProgressDialog(activity.context);
					GameServerClient.sendCommand004(email);
				}
				break;
		}

	}
}
