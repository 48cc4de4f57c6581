/*
 * Dispatches clicks on the user info screen by view id. Back finishes the activity, and the user
 * info button opens SetUserInfoActivity. The games, collections, feedback and sign-out buttons
 * only write a log line. Ids that match none of these are ignored.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.mirorix.dyyule.R;

class UserInfoClickListener implements View.OnClickListener
{
    final UserInfoActivity activity;

    UserInfoClickListener(UserInfoActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        int id = v.getId();
        if (R.id.btn_back == id)
        {
            this.activity.finish();
        }
        else if (R.id.btn_userinfo == id)
        {
            // startActivity returns before the new screen appears, so disabling the button here
            // guards only the call itself and not the screen that follows.
            v.setEnabled(false);
            Intent intent = new Intent();
            intent.setClass(this.activity.context, SetUserInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.activity.startActivity(intent);
            v.setEnabled(true);
        }
        else if (R.id.btn_mygames == id)
        {
            Log.e("UserInfoActivity", "btn_mygames");
        }
        else if (R.id.btn_collects == id)
        {
            Log.e("UserInfoActivity", "btn_collects");
        }
        else if (R.id.btn_feedback == id)
        {
            Log.e("UserInfoActivity", "btn_feedback");
        }
        else if (R.id.btn_exitsign == id)
        {
            Log.e("UserInfoActivity", "btn_exitSign");
        }
    }
}
