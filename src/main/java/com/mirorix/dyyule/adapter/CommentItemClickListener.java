/*
 * Opens the comment screen for a collected entry when the user is logged in, and the login screen
 * otherwise. The comment type depends on the entry's type. The tapped row's position goes into the
 * static CollectListAdapter.commentPosition.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.CommentActivity;
import com.mirorix.dyyule.activity.LoginActivity;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.model.Track;

class CommentItemClickListener implements View.OnClickListener {
    final CollectListAdapter adapter;
    private final String type;
    private final Track item;
    private final int position;
    CommentItemClickListener(CollectListAdapter adapter, String type, Track item, int position) {
        this.adapter = adapter;
        this.type = type;
        this.item = item;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (MyApp.state.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(adapter.context, CommentActivity.class);
            // "IMG" in any case sends type 3. Any other type, including an unexpected one, falls
            // back to 2, the joke value.
            if (type.equalsIgnoreCase("IMG")) {
                intent.putExtra("type", 3);
            } else {
                intent.putExtra("type", 2);
            }
            intent.putExtra("id", item.getId());
            adapter.context.startActivity(intent);
            // This is written only when the comment screen opens, so a logged-out tap leaves the
            // previous position unchanged.
            CollectListAdapter.commentPosition = position;
        } else {
            Intent intent = new Intent();
            intent.setClass(adapter.context,
                    LoginActivity.class);
            // SINGLE_TOP reuses a login screen already at the top of the task instead of stacking
            // another.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            adapter.context.startActivity(intent);
        }
    }
}
