/*
 * Handles a list row's praise button: unless the joke already has a praise or depraise, it marks
 * it praised, adds one to its count string, redraws the list, records the id under "praise" and
 * sends the id with "1".
 */
package com.mirorix.dyyule.adapter;

import android.util.Log;
import android.view.View;

import com.mirorix.dyyule.model.Ticket;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

class JokePraiseListener implements android.view.View.OnClickListener {

	final JokeListAdapter adapter;
	private final Ticket joke;
	/**
	 * The row position at bind time, used only in the log line.
	 */
	private final int position;

	JokePraiseListener(JokeListAdapter adapter, Ticket joke, int position) {
		this.adapter = adapter;
		this.joke = joke;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Log.e("test", "praise click:"+joke.getId()+";pos:"+position);
		if(joke.isPraised()){
			AppUtils.showToast(adapter.context, "你已顶过了");
		}else if(joke.isDepraised()){
			AppUtils.showToast(adapter.context, "你已踩过了");
		}else{
			joke.setPraised(true);
			int praisenum = Integer.parseInt(joke.getPraiseCount())+1;
			joke.setPraiseCount(praisenum+"");
			adapter.notifyDataSetChanged();
			
			UserPrefs.getInstance().appendLocalValue("praise", joke.getId());
			GameServerClient.sendCommand021(joke.getId(), "1");
		}
	}

}
