/*
 * Opens the detail screen for a joke when its text is tapped, passing the joke's fields as string
 * and boolean extras, and remembers the tapped row in a static field.
 */
package com.mirorix.dyyule.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirorix.dyyule.activity.JokeDetialActivity;
import com.mirorix.dyyule.model.Ticket;

class JokeDetailOpenListener implements android.view.View.OnClickListener {

	final JokeListAdapter adapter;
	private final Ticket joke;
	private final int position;

	JokeDetailOpenListener(JokeListAdapter adapter, Ticket joke, int position) {
		this.adapter = adapter;
		this.joke = joke;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent();
		intent.setClass(adapter.context, JokeDetialActivity.class);
		
		// The praise and depraise counts travel as the same strings the list shows, and the two
		// vote flags as booleans.
		Bundle extras = new Bundle();
		extras.putString("id", joke.getId());
		extras.putString("url",joke.getPictureUrl());
		extras.putString("praise",joke.getPraiseCount());
		extras.putString("depraise",joke.getDepraiseCount());
		extras.putString("comment",joke.getContent());
		extras.putBoolean("ispraise",joke.isPraised());
		extras.putBoolean("isdepraise",joke.isDepraised());
		extras.putString("collect",joke.getCollectState());
		intent.putExtras(extras);
		adapter.context.startActivity(intent);
		
		// Set after startActivity; lastClickedPosition is static, so it is shared by every
		// JokeListAdapter instance.
		JokeListAdapter.lastClickedPosition = position;
	}

}
