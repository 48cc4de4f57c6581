/*
 * Handles server replies for the collection list. Only what=0 is processed, and the "#"-separated
 * data must have "600" as its second field. "026" loads the list and ends the refresh, "024" and
 * "025" remove a cancelled item, and "018" and "019" add one to the comment count of the item at
 * CollectListAdapter.commentPosition. Exceptions are printed and dropped.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.adapter.CollectListAdapter;
import com.mirorix.dyyule.model.Track;
import com.mirorix.dyyule.util.AppUtils;

class MyCollectHandler extends Handler {
	MyCollectActivity owner;

	MyCollectHandler(MyCollectActivity activity) {
		owner = activity;
	}

	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 0:
				break;
			default:
				return;
			}
			Bundle bundle = msg.getData();
			String data = bundle.getString("data");
			String type = bundle.getString("type");
			// Type "024" dismisses the progress dialog before the payload checks, so an empty or
			// failed reply still clears it.
			if (type.equals("024")) {
				AppUtils.dismissProgressDialog();
			}
			if (data == null || "".equals(data)) {
				AppUtils.hideProgressLater(owner.context, owner.handler,
						owner.progressBar);
				return;
			}
			String[] parts = data.split("#");
			if (!"600".equals(parts[1])) {
				Log.e("test", "getdata state error");
				return;
			}
			// 刷新列表
			if (type.equals("026")) {
				owner.handleResponse(parts);
				owner.handler.post(new MyCollectRefreshDoneRunnable(this));
			}
			// 取消收藏
			else if (type.equals("024") || type.equals("025")) {
				AppUtils.dismissProgressDialog();
				owner.handler.post(new MyCollectCancelRunnable(this, parts));

			}
			// 改变回复数
			else if (type.equals("018") || type.equals("019")) {
				// The count is parsed as an int, so "4" becomes "5"; a non-numeric count or a bad
				// position throws and is caught below.
				int commentCount = Integer.parseInt(((Track) owner.items
						.get(CollectListAdapter.commentPosition)).getCommentCount()) + 1;
				((Track) owner.items
						.get(CollectListAdapter.commentPosition))
						.setCommentCount(
								String.valueOf(commentCount));
				owner.adapter.notifyDataSetChanged();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
