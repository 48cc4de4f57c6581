/*
 * Opens the share screen for a collected entry. Picture entries share a fixed caption with the
 * entry's own picture. Other entries share their text with a fixed logo image. Both use the same
 * title.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.ShareActivity;
import com.mirorix.dyyule.model.Track;

class ShareItemClickListener implements View.OnClickListener {
    final CollectListAdapter adapter;
    private final String type;
    private final Track item;
    ShareItemClickListener(CollectListAdapter adapter, String type, Track item) {
        this.adapter = adapter;
        this.type = type;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        // "IMG" in any case takes the picture branch. Its content is fixed text, not taken from
        // the entry.
        if (type.equalsIgnoreCase("IMG")) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("title", "开心时光");
            intent.putExtra("content", "美图亮眼,美女养眼,美景美女应有尽有!");
            intent.putExtra("imgurl",
                    item.getPictureUrl());
            intent.setClass(adapter.context, ShareActivity.class);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("title", "开心时光");
            intent.putExtra("content", item.getContent());
            intent.putExtra("imgurl",
                    "http://www.share-portal.example/web/share/logo.png");
            intent.setClass(adapter.context, ShareActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
