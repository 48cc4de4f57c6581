/*
 * Opens a detail screen when a collected entry's picture is tapped, and routes exactly like
 * DescriptionClickListener does for text taps. "IMG" in any case goes to the picture screen and
 * any other type to the joke screen. The entry's fields travel in one bundle, marked as coming
 * from the collected list.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirorix.dyyule.activity.JokeDetialActivity;
import com.mirorix.dyyule.activity.PictureDetialActivity;
import com.mirorix.dyyule.model.Track;

class PictureJokeDetailClickListener implements View.OnClickListener {
    final CollectListAdapter adapter;
    private final String type;
    private final Track item;
    PictureJokeDetailClickListener(CollectListAdapter adapter, String type, Track item) {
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
            // The picture detail screen gets no "comment" key, so only the joke branch adds the
            // entry's text.
            bundle.putString("comment",item.getContent());
        }
        // These keys are set on both branches, so either screen can read id, URL, counts and both
        // flags.
        bundle.putString("id",item.getId());
        bundle.putString("url",item.getPictureUrl());
        bundle.putString("praise",item.getPraiseCount());
        bundle.putString("depraise",item.getDepraiseCount());
        bundle.putBoolean("ispraise",item.isPraised());
        bundle.putBoolean("isdepraise",item.isDepraised());
        // 收藏标记
        bundle.putString("collect", "1");
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
