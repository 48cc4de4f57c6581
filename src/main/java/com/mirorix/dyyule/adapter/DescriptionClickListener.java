/*
 * Opens a detail screen when a collected entry's text is tapped: "IMG" entries go to the picture
 * screen and all others to the joke screen. A bundle carries the entry's id, URL, counts and
 * praise flags. It has the same keys that PictureJokeDetailClickListener builds.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirorix.dyyule.activity.JokeDetialActivity;
import com.mirorix.dyyule.activity.PictureDetialActivity;
import com.mirorix.dyyule.model.Track;

class DescriptionClickListener implements View.OnClickListener {
    final CollectListAdapter adapter;
    private final String type;
    private final Track item;
    DescriptionClickListener(CollectListAdapter adapter, String type, Track item) {
        this.adapter = adapter;
        this.type = type;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (type.equalsIgnoreCase("IMG")) {
            intent.setClass(adapter.context,
                    PictureDetialActivity.class);
        } else {
            intent.setClass(adapter.context,
                    JokeDetialActivity.class);
            // Only the joke branch puts the text under "comment", so the picture screen receives
            // no content.
            bundle.putString("comment",item.getContent());
        }
        // The image URL may be empty for jokes.
        bundle.putString("id", item.getId());
        bundle.putString("url", item.getPictureUrl());
        bundle.putString("praise", item.getPraiseCount());
        bundle.putString("depraise", item.getDepraiseCount());
        bundle.putBoolean("ispraise", item.isPraised());
        bundle.putBoolean("isdepraise", item.isDepraised());
        // 收藏标记
        bundle.putString("collect", "1");
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
