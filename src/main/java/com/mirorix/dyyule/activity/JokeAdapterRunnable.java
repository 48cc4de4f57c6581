/*
 * On the first run, when the list has no adapter, creates one over the activity's items and
 * attaches it. Later runs only tell the existing adapter that its data changed.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.adapter.JokeListAdapter;

class JokeAdapterRunnable implements Runnable {
	final JokeActivity activity;
	JokeAdapterRunnable(JokeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.refreshableListView.getAdapter() == null) {
			activity.adapter = new JokeListAdapter(activity.context,
					activity.items);
			activity.refreshableListView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
