/*
 * Handles a list row's depraise button: unless the joke already has either vote, it marks the joke
 * depraised, adds one to its count string, highlights the button, redraws the list, records the id
 * under "depraise" and sends the id with "0".
 */
package com.mirorix.dyyule.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.model.Ticket;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

class JokeDepraiseListener implements android.view.View.OnClickListener {

	final JokeListAdapter adapter;
	private final Ticket joke;
	private final int position;
	/**
	 * The button this listener was attached to, kept so its icon can change at once.
	 */
	private final ImageButton depraiseButton;

	JokeDepraiseListener(JokeListAdapter adapter, Ticket joke, int position, ImageButton depraiseButton) {
		this.adapter = adapter;
		this.joke = joke;
		this.position = position;
		this.depraiseButton = depraiseButton;
	}

	@Override
	public void onClick(View v) {
		Log.e("test", "depraise click:"+joke.getId()+";pos:"+position);
		if(joke.isPraised()){
			AppUtils.showToast(adapter.context, "你已顶过了");
		}else if(joke.isDepraised()){
			AppUtils.showToast(adapter.context, "你已踩过了");
		}else{
			joke.setDepraised(true);
			// The count is kept as a string: "4" becomes "5".
			int depraisenum = Integer.parseInt(joke.getDepraiseCount())+1;
			joke.setDepraiseCount(depraisenum+"");
			depraiseButton.setImageResource(R.drawable.ic_depraise_hi);
			adapter.notifyDataSetChanged();
			
			UserPrefs.getInstance().appendLocalValue("depraise", joke.getId());
			GameServerClient.sendCommand021(joke.getId(), "0");
		}
	}

}
