package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.ShareActivity;
import com.mirorix.dyyule.model.Ticket;

/**
 * Always shares the joke's text under a fixed title, with the fixed logo image and never an item
 * picture.
 */
class ShareClickListener implements View.OnClickListener {
    final JokeListAdapter adapter;
    private final Ticket joke;
    ShareClickListener(JokeListAdapter adapter, Ticket joke) {
        this.adapter = adapter;
        this.joke = joke;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", "开心时光");
        intent.putExtra("content", joke.getContent());
        intent.putExtra("imgurl",
                "http://www.share-portal.example/web/share/logo.png");
        intent.setClass(adapter.context, ShareActivity.class);
        adapter.context.startActivity(intent);
    }
}
