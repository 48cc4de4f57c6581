/*
 * A logged-in tap opens the comment screen for the joke's id and stores the row's position in
 * JokeListAdapter's static lastClickedPosition. A logged-out tap opens the login screen instead.
 * Both paths use the adapter's context.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.CommentActivity;
import com.mirorix.dyyule.activity.LoginActivity;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.model.Ticket;

class CommentClickListener implements View.OnClickListener {
    final JokeListAdapter adapter;
    private final Ticket joke;
    private final int position;
    CommentClickListener(JokeListAdapter adapter, Ticket joke, int position) {
        this.adapter = adapter;
        this.joke = joke;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (MyApp.state.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(adapter.context, CommentActivity.class);
            // Type 2 is also what CommentItemClickListener sends for non-picture entries, so jokes
            // open comments the same way from both lists.
            intent.putExtra("type", 2);
            intent.putExtra("id", joke.getId());
            adapter.context.startActivity(intent);
            // This is set only on the logged-in path, so a login detour leaves the earlier
            // position in place.
            JokeListAdapter.lastClickedPosition = position;
        } else {
            Intent intent = new Intent();
            intent.setClass(adapter.context,
                    LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            adapter.context.startActivity(intent);
        }
    }
}
