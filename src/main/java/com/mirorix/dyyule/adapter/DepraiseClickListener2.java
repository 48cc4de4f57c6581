package com.mirorix.dyyule.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.model.UserProfile;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

/**
 * Depraise handler. Like praise, it allows one vote per device, and either earlier vote blocks it.
 */
class DepraiseClickListener2 implements View.OnClickListener {
    final ChallengeDetailsAdapter adapter;

    DepraiseClickListener2(ChallengeDetailsAdapter adapter, UserProfile comment, ImageButton button) {
		this.adapter = adapter;
		this.comment = comment;
		this.button = button;
	}

	private final UserProfile comment;
	private final ImageButton button;

	@Override
	public void onClick(View v) {
		Log.e("test", "depraise click:"+comment.getId());
		if(comment.isPraised()){
			AppUtils.showToast(adapter.context, "你已顶过了");
		}
		else if (comment.isDepraised()) {
			AppUtils.showToast(adapter.context, "你已踩过了");
		}
		else{
			comment.setDepraised(true);
			// This increments the depraise count held as text, so a non-numeric value
			// throws NumberFormatException before the vote is recorded.
			comment.setDepraiseCount(""+(Integer.parseInt(comment.getDepraiseCount())+1));
			// The icon on the clicked button is set directly, in addition to the refresh that
			// follows.
			button.setImageResource(R.drawable.ic_depraise_hi);
			adapter.notifyDataSetChanged();
			UserPrefs.getInstance().appendLocalValue("depraise", comment.getId());
			// The id is stored under "depraise", and "0" marks a depraise to the server, where
			// "1" marks a praise.
			GameServerClient.sendCommand034(comment.getId(), "0");
		}
	}
}
