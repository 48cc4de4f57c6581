/*
 * Shows the current jokes on the handler's thread. It builds and attaches a JokeListAdapter when
 * the ListView has none, and otherwise notifies the existing adapter that the data changed.
 */
package com.mirorix.dyyule.data;

import com.mirorix.dyyule.adapter.JokeListAdapter;

class JokeAdapterRefresh implements Runnable {
	final JokeFragment jokeFragment;
	
	JokeAdapterRefresh(JokeFragment fragment){
		 this.jokeFragment = fragment;
	}
	
	@Override
	public void run() {
		if (jokeFragment.listView.getAdapter() == null) {
			jokeFragment.adapter = new JokeListAdapter(jokeFragment.getActivity(), jokeFragment.jokes);
			jokeFragment.listView.setAdapter(jokeFragment.adapter);
		} else {
			jokeFragment.adapter.notifyDataSetChanged();
		}
	}
}
