/*
 * On click, opens CommentActivity for the shown picture detail when MyApp.state reports a
 * logged-in user, or LoginActivity otherwise.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.app.MyApp;

class CommentClickListener2 implements View.OnClickListener {

    final PictureDetialActivity activity;

    CommentClickListener2(final PictureDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (MyApp.state.isLoggedIn()) {
            final Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(this.activity.context, CommentActivity.class);
            // Extra "type" is 3 and "id" is the detail's id; the result comes back to the activity
            // under request code 1.
            intent.putExtra("type", 3);
            intent.putExtra("id", this.activity.detail.getId());
            this.activity.startActivityForResult(intent, 1);
        } else {
            // The login screen is started without requesting a result, so nothing returns to this
            // listener after login.
            final Intent intent = new Intent();
            intent.setClass(this.activity.context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.activity.context.startActivity(intent);
        }

    }
}
