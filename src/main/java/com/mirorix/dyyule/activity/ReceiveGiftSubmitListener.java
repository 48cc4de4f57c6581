/*
 * Validates the phone, Alipay and address fields of ReceiveGiftActivity on click and, if all are
 * non-empty, sends command 043 with the game id and current step, then shows a progress dialog
 * that ReceiveGiftHandler dismisses on success.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

class ReceiveGiftSubmitListener implements View.OnClickListener {

    final ReceiveGiftActivity activity;

    ReceiveGiftSubmitListener(final ReceiveGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final String phone = activity.phoneEdit.getText().toString();
        final String alipay = activity.alipayEdit.getText().toString();
        final String address = activity.addressEdit.getText().toString();
        // Checks run in field order and stop at the first empty one; whitespace-only input counts
        // as filled since nothing is trimmed.
        if (phone.equalsIgnoreCase("")) {
            AppUtils.showToast(activity.context, "手机号码不能为空！");
        } else if (alipay.equalsIgnoreCase("")) {
            AppUtils.showToast(activity.context, "支付宝帐号不能为空！");
        } else if (address.equalsIgnoreCase("")) {
            AppUtils.showToast(activity.context, "邮寄地址不能为空！");
        } else {
            GameServerClient.sendCommand043(activity.gameId, activity.curStep, phone, alipay, address);
            AppUtils.showProgressDialog(activity.context);
        }
    }
}
