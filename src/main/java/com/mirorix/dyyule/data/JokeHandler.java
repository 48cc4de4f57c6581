/*
 * Handles server replies for the joke tab. Each message with what 0 carries a reply string "data"
 * and a command "type" in its bundle. Type 012 pages the list and saves the raw reply as history,
 * 025 applies a favorite result, and 019 adds one to the comment count of the last clicked joke. A
 * reply whose second "#" field is not "600" is only logged.
 */
package com.mirorix.dyyule.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.adapter.JokeListAdapter;
import com.mirorix.dyyule.model.Ticket;
import com.mirorix.dyyule.util.AppUtils;

class JokeHandler extends Handler {
	final JokeFragment jokeFragment;
	
	JokeHandler(JokeFragment jokeFragment) {
		this.jokeFragment = jokeFragment;
	}
	@Override
	public void handleMessage(Message msg)
	{
		try {
			switch (msg.what) {
			case 0:
				Bundle bundle = msg.getData();
				
				String data = bundle.getString("data");
				String type = bundle.getString("type");
				// The favorite dialog is closed before the data is checked, so it closes even when
				// the reply is empty.
				if(type.equals("025")){		//收藏
					AppUtils.dismissProgressDialog();
				}
				
				if (data == null || "".equals(data)) {
					// An empty or missing reply only schedules the progress bar to hide.
					AppUtils.hideProgressLater(jokeFragment.context, jokeFragment.handler, jokeFragment.progressBar);
				} else {
					String[] parts = data.split("#");

					if ("600".equals(parts[1])) {
						if(type.equals("012")){
							jokeFragment.handleData(parts);
							
							// Saved after handleData, so the stored history is the reply just
							// applied; commit writes it synchronously.
							jokeFragment.context.getSharedPreferences("history", Context.MODE_PRIVATE).edit().putString("joke", data).commit();
							
							jokeFragment.handler.post(new JokeRefreshDone(this));
						}else if(type.equals("025")){
							jokeFragment.handler.post(new JokeFavoriteResult(this, parts));
						}else if(type.equals("019")){						
							// Example: a count of "12" at JokeListAdapter.lastClickedPosition
							// becomes "13".
							int commentCount = Integer.parseInt(((Ticket)jokeFragment.jokes.get(JokeListAdapter.lastClickedPosition)).getCommentCount()) + 1;
							((Ticket)jokeFragment.jokes.get(JokeListAdapter.lastClickedPosition)).setCommentCount(commentCount + "");
							jokeFragment.adapter.notifyDataSetChanged();
						}
					} else {
						Log.e("test", "getdata state error");
					}
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			jokeFragment.handler.post(new JokeRefreshDone(this));
		}
	}
}
