/*
 * Applies a favorite or unfavorite reply to the joke list on the UI thread. It closes the progress
 * dialog first. When the status parts[2] is "1", every joke whose id equals parts[3] gets collect
 * state "1" or "0" from parts[4], with a matching success toast. Any other status shows a failure
 * toast.
 */
package com.mirorix.dyyule.data;

import com.mirorix.dyyule.model.Ticket;
import com.mirorix.dyyule.util.AppUtils;

class JokeFavoriteResult implements Runnable{
	final JokeHandler handler;
	private final String[] parts;
	
	JokeFavoriteResult(JokeHandler handler, String[] parts){
		this.handler = handler;
		this.parts = parts;
	}
	
	@Override
	public void run() {
		AppUtils.dismissProgressDialog();

		if (parts[2].equals("1")) {
			int ending = handler.jokeFragment.jokes.size();
			for (int i = 0; i < ending; i++) {
				if (((Ticket)handler.jokeFragment.jokes.get(i)).getId().equals(parts[3])) {
					if (parts[4].equals("1")) {
						AppUtils.showToast(handler.jokeFragment.context, "收藏成功");

						((Ticket)handler.jokeFragment.jokes.get(i)).setCollectState("1");
					} else {
						AppUtils.showToast(handler.jokeFragment.context, "取消收藏成功");

						((Ticket)handler.jokeFragment.jokes.get(i)).setCollectState("0");
					}
				}
			}
		} else {
			AppUtils.showToast(handler.jokeFragment.context, "操作失败!");
		}
		// The adapter is null between onDestroyView and the next view, so the notify is skipped
		// then.
		if (handler.jokeFragment.adapter != null) {
			handler.jokeFragment.adapter.notifyDataSetChanged();
		}
	}
}
