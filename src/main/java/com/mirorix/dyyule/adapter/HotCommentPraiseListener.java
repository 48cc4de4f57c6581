package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.model.Payment;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

/**
 * Praise button for a hot comment. The isPaid flag marks the comment as already praised.
 */
class HotCommentPraiseListener implements android.view.View.OnClickListener {

	final CommentListAdapter2 adapter;
	private final Payment comment;

	HotCommentPraiseListener(CommentListAdapter2 adapter, Payment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		if(comment.isPaid()){
			AppUtils.showToast(adapter.context, "你已经点赞过了");
		}else{
			comment.setPaid(true);
			// The praise count lives in payMethod as a string: "7" becomes "8".
			int praisenum = Integer.parseInt(comment.getPayMethod())+1;
			comment.setPayMethod(praisenum+"");
			adapter.notifyDataSetChanged();
			
			// The record is keyed by order id and shares its key with latest-comment praises.
			UserPrefs.getInstance().appendLocalValue("jodecommentpraise", comment.getOrderId());
			GameServerClient.sendCommand023(comment.getOrderId());
		}
	}

}
