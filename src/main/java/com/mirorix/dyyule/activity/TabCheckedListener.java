/*
 * Switches the details screen between the introduction, comment and rank tabs. It sets the static
 * commentFlag to 0, 1 or 2, which the load and refresh code reads to pick a list. The comment and
 * rank tabs point the single shared adapter at their list, while the introduction tab leaves the
 * adapter on whatever list it had. The comment button shows only on the comment tab, and the
 * adapter is told to redraw on every change.
 */
package com.mirorix.dyyule.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.mirorix.dyyule.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final AppDetailsActivity activity;
    private final ImageButton commentButton;

    TabCheckedListener(AppDetailsActivity activity, ImageButton commentButton) {
        this.activity = activity;
        this.commentButton = commentButton;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radiobutton_game_introduction) {
            AppDetailsActivity.commentFlag = 0;
            this.commentButton.setVisibility(View.GONE);
        } else if (checkedId == R.id.radiobutton_game_comment) {
            AppDetailsActivity.commentFlag = 1;
            this.activity.adapter.setComments(this.activity.comments);
            this.commentButton.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.radiobutton_game_rank) {
            AppDetailsActivity.commentFlag = 2;
            this.activity.adapter.setComments(this.activity.ranks);
            this.commentButton.setVisibility(View.GONE);
        }

        this.activity.adapter.notifyDataSetChanged();
    }
}
