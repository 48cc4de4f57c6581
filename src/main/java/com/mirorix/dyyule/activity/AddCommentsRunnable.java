/*
 * Appends a comment batch to the details screen's list and ends the pull-to-refresh. The list is
 * redrawn only when commentFlag is 1; otherwise TabCheckedListener redraws it on the next tab
 * switch.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

import java.util.ArrayList;

class AddCommentsRunnable implements Runnable {
    final AppDetailsActivity activity;
    private final ArrayList comments;

    AddCommentsRunnable(AppDetailsActivity activity, ArrayList comments) {
        this.activity = activity;
        this.comments = comments;
    }

    public void run() {
        activity.comments.addAll(this.comments);
        if (AppDetailsActivity.commentFlag == 1) {
            activity.adapter.notifyDataSetChanged();
        }
        AppUtils.refreshListLater(activity.refreshList);
    }
}
