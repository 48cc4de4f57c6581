/*
 * Serves both the back button and the register button of RegisterActivity: back finishes the
 * screen, register checks the e-mail and password and, if they pass, sends command 001, whose
 * reply arrives through RegisterHandler.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.util.InputValidator;

class RegisterClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterClickListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (R.id.btn_back == id) {
            activity.finish();
        } else if (R.id.register_btn == id) {
            final String username = activity.usernameEdit.getText().toString();
            final String password = activity.passwordEdit.getText().toString();
            if (!InputValidator.isValidEmail(username)) {
                AppUtils.showToast(activity.context, "邮箱格式不对!");
            } else if (!InputValidator.isValidPassword(password)) {
                AppUtils.showToast(activity.context, "密码格式不对!");
            } else if (password.length() < 6) {
                AppUtils.showToast(activity.context, "密码长度不能小于六位!");
            } else {
                GameServerClient.sendCommand001(username, password);
            }
        }
    }
}
