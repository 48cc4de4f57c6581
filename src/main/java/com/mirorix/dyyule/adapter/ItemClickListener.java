/*
 * Opens AppDetailsActivity when a download-list row is tapped. It passes the row's position and
 * the id of the game captured at bind time.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.mirorix.dyyule.activity.AppDetailsActivity;
import com.mirorix.dyyule.model.Game;

class ItemClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
	private final Game game;

	ItemClickListener(DownloadListAdapter adapter, Game game) {
		this.adapter = adapter;
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		try {
			// The position comes from the row view's tag, set at bind time. A missing or
			// non-Integer tag throws, and the catch below prints the error and opens nothing.
			int position = ((Integer) v.getTag()).intValue();
			Log.i(adapter.logTag, "Item点击事件。。");
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("index", position);
			intent.putExtra("appId", game.getId());
			intent.setClass(adapter.context, AppDetailsActivity.class);
			adapter.context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
