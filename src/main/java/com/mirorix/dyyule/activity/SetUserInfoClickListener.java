/*
 * Dispatches clicks on SetUserInfoActivity's buttons by view id: back closes the screen, save
 * validates the nickname and sends command 003 type 1, icon opens the avatar selection dialog,
 * change-password starts ChangePswActivity, and logout clears the session. The save path stores
 * nickname and sex on the activity before sending, because SetUserInfoHandler reads those fields
 * when the reply succeeds.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;
import com.mirorix.dyyule.view.UserIconSelectDlg;
import com.mirorix.dyyule.view.UserMenuHelper;

class SetUserInfoClickListener implements View.OnClickListener {

    final SetUserInfoActivity activity;

    SetUserInfoClickListener(final SetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.btn_back:
                activity.finish();
                break;
            case R.id.btn_save:
                final EditText nicknameEdit = (EditText)activity.findViewById(R.id.nikename);
                final String nickname = nicknameEdit.getText().toString();
                if (nickname.equals("")) {
                    AppUtils.showToast(activity.context, "昵称不能为空!");
                } else {
                    activity.nickName = nickname;

                    // Sex is 1 when manRadio is checked and 0 otherwise, kept on the activity as
                    // the string "1" or "0".
                    final int sex = activity.manRadio.isChecked() ? 1 : 0;
                    activity.sex = String.valueOf(sex);

                    // avatarPath is sent as the activity holds it; the progress dialog is
                    // dismissed by SetUserInfoHandler on the "003" reply.
                    GameServerClient.sendCommand003Type1(activity.avatarPath, nickname, sex);
                    AppUtils.showProgressDialog(activity.context);
                }
                break;
            case R.id.btn_icon:
                final UserIconSelectDlg dlg = new UserIconSelectDlg(activity.context, R.style.dialog);
                // The dialog cannot be dismissed by touching outside it.
                dlg.setCanceledOnTouchOutside(false);
                dlg.show();

                break;
            case R.id.btn_changepw:
                final Intent intent = new Intent();
                intent.setClass(activity.context, ChangePswActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                break;
            case R.id.loginout:
                // 1 = QQ login, 2 = Sina Weibo login
                final int loginType = UserPrefs.getInstance().getLoginType();
                // Type 0 has no third-party account to remove; for 1 or 2 the matching ShareSDK
                // platform account is removed with removeAccount(true).
                if (loginType != 0) {
                    if (loginType == 1) {
                        final cn.sharesdk.framework.Platform platform = ShareSDK
                                .getPlatform(activity.context, QQ.NAME);
                        platform.removeAccount(true);
                    } else if (loginType == 2) {
                        final cn.sharesdk.framework.Platform platform = ShareSDK
                                .getPlatform(activity.context, SinaWeibo.NAME);
                        platform.removeAccount(true);
                    }
                }
                // Local state is reset for every login type: login type, logged-in flag, nickname,
                // avatar URL and saved password, then UserMenuHelper refreshes its menu before the
                // settings screen closes through its static instance.
                UserPrefs.getInstance().setLoginType(0);
                MyApp.state.setLoggedIn(false);
                MyApp.state.setNickname("");
                MyApp.state.setAvatarUrl("");
                UserPrefs.getInstance().setPassword("");
                UserMenuHelper.instance.refreshMenu();
                SetUserInfoActivity.instance.finish();
                break;
        }
    }

}
