/*
 * Appends a loaded batch of comments to the challenge screen's shared comment list. The list is
 * redrawn only when commentFlag selects the comment tab. It then ends the pull-to-refresh and
 * relabels the comment tab with the new total.
 */
package com.mirorix.dyyule.activity;

import android.widget.RadioButton;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.util.AppUtils;

import java.util.ArrayList;

class AddChallengeCommentsRunnable implements Runnable
{
    final ChallengeDetailsActivity activity;
    private final ArrayList comments;

    AddChallengeCommentsRunnable(ChallengeDetailsActivity activity, ArrayList comments)
    {
        this.activity = activity;
        this.comments = comments;
    }

    public void run()
    {
        this.activity.comments.addAll(this.comments);
        if (ChallengeDetailsActivity.commentFlag == 1) {
            this.activity.adapter.notifyDataSetChanged();
        }
        // The tab label counts the whole list after the append, so 10 comments already shown plus
        // a batch of 5 reads as 15.
        AppUtils.refreshListLater(this.activity.refreshList);
        ((RadioButton)this.activity.headerView.findViewById(R.id.radiobutton_game_comment)).setText(this.activity.context.getString(R.string.commentex, new Object[] { Integer.valueOf(this.activity.comments.size()) }));
    }
}
