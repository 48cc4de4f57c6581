/*
 * Switches the details page between its introduction and comment tabs. It sets the static
 * commentFlag to 0 or 1, which DetailsRefreshListener reads, and shows the comment button only on
 * the comment tab.
 */
package com.mirorix.dyyule.activity;

import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.mirorix.dyyule.R;

class CommentTabCheckListener implements RadioGroup.OnCheckedChangeListener
{

	private final ImageButton button;
	final ChallengeDetailsActivity activity;
	CommentTabCheckListener(ChallengeDetailsActivity activity, ImageButton button) {
		this.activity = activity;
        this.button = button;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{ 
        if (checkedId == R.id.radiobutton_game_introduction)
        {   //点击了挑战简介
        	ChallengeDetailsActivity.commentFlag = 0;
        	button.setVisibility(ImageButton.GONE);
        }
        else if (checkedId == R.id.radiobutton_game_comment)
        {   //点击了评论
        	ChallengeDetailsActivity.commentFlag = 1;
        	// Comments are loaded into the adapter only when switching to the comment tab.
        	activity.adapter.setComments(activity.comments);
        	button.setVisibility(ImageButton.VISIBLE);	
        }
        // This runs for any checked id, including one that matches neither button, so the list
        // redraws with the flag as it now stands.
        activity.adapter.notifyDataSetChanged();
	}
}
