package com.mirorix.dyyule.adapter;

import android.util.Log;
import android.view.View;

import com.mirorix.dyyule.model.UserProfile;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

/**
 * Praise handler. A comment takes one vote per device, and an earlier praise or depraise blocks
 * any new vote.
 */
class PraiseClickListener2 implements View.OnClickListener {
    final ChallengeDetailsAdapter adapter;

    PraiseClickListener2(ChallengeDetailsAdapter adapter, UserProfile comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	private final UserProfile comment;

	@Override
	public void onClick(View v) {
		Log.e("test", "praise click:"+comment.getId());
		if (comment.isPraised()) {
			AppUtils.showToast(adapter.context, "你已顶过了");
			return;
		}
		if(comment.isDepraised()){
			AppUtils.showToast(adapter.context, "你已踩过了");
		}
		else {
			comment.setPraised(true);
			// The praise count is kept as text, so "12" becomes "13". Non-numeric
			// text throws NumberFormatException before anything is saved or sent.
			comment.setPraiseCount(""+(Integer.parseInt(comment.getPraiseCount())+1));
			adapter.notifyDataSetChanged();
			// The id is stored locally so the next bind sees the praise, and "1" marks a praise
			// to the server.
			UserPrefs.getInstance().appendLocalValue("praise", comment.getId());
			GameServerClient.sendCommand034(comment.getId(), "1");
		}
	}
}
