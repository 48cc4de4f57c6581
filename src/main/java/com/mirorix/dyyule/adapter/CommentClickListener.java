package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.CommentActivity;
import com.mirorix.dyyule.activity.LoginActivity;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.model.Ticket;

/**
 * Opens the comment screen for a joke item, or the login screen when the user is not logged in.
 */
class CommentClickListener implements View.OnClickListener {
    final JokeListAdapter owner;
    private final Ticket item;
    private final int position;
    CommentClickListener(JokeListAdapter adapter, Ticket r, int p) {
        owner = adapter;
        item = r;
        position = p;
    }
    @Override
    public void onClick(View view) {
        if (MyApp.state.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(owner.context, CommentActivity.class);
            // Type 2 selects joke comments. CommentItemClickListener also sends 2 for jokes and 3
            // for pictures.
            intent.putExtra("type", 2);
            intent.putExtra("id", item.getCode());
            owner.context.startActivity(intent);
            // This is static, so it is shared by every JokeListAdapter. It is set only on the
            // logged-in path.
            JokeListAdapter.lastClickedPosition = position;
        } else {
            Intent intent = new Intent();
            intent.setClass(owner.context,
                    LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            owner.context.startActivity(intent);
        }
    }
}
