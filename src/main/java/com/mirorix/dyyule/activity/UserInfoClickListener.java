package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.mirorix.dyyule.R;

class UserInfoClickListener implements View.OnClickListener
{
    final UserInfoActivity activity;

    UserInfoClickListener(UserInfoActivity paramUserInfoActivity)
    {
        this.activity = paramUserInfoActivity;
    }

    public void onClick(View v)
    {
        int i = v.getId();
        if (R.id.btn_back == i)
        {
            this.activity.finish();
        }
        else if (R.id.btn_userinfo == i)
        {
            v.setEnabled(false);
            Intent localIntent = new Intent();
            localIntent.setClass(this.activity.context, SetUserInfoActivity.class);
            localIntent.setFlags(536870912);
            this.activity.startActivity(localIntent);
            v.setEnabled(true);
        }
        else if (R.id.btn_mygames == i)
        {
            Log.e("UserInfoActivity", "btn_mygames");
        }
        else if (R.id.btn_collects == i)
        {
            Log.e("UserInfoActivity", "btn_collects");
        }
        else if (R.id.btn_feedback == i)
        {
            Log.e("UserInfoActivity", "btn_feedback");
        }
        else if (R.id.btn_exitsign == i)
        {
            Log.e("UserInfoActivity", "btn_exitSign");
        }
    }
}
