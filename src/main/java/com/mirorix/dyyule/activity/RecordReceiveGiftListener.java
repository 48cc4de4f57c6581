/*
 * Opens ReceiveGiftActivity for one record row. It puts the row's description under "id", its
 * taskId under "curstep" and its reward under "mygift". The adapter is kept only to reach its
 * context for the intent.
 */
package com.mirorix.dyyule.activity;

import android.content.Intent;
import android.view.View;

class RecordReceiveGiftListener implements View.OnClickListener {

	final ChallengeRecordActivity.RecordAdapter owner;
    private final ChallengeRecordActivity.RecordItem item;
    RecordReceiveGiftListener(ChallengeRecordActivity.RecordAdapter owner, ChallengeRecordActivity.RecordItem item) {
		this.owner = owner;
        this.item = item;
	}

    @Override
    public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("id", item.description);
    	intent.putExtra("curstep", item.taskId);
    	intent.putExtra("mygift", item.reward);
    	intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	intent.setClass(owner.context, ReceiveGiftActivity.class);
    	
    	owner.context.startActivity(intent);
	}
}
