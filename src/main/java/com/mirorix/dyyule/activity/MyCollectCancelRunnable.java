/*
 * Applies a cancel-favorite reply on the UI thread. If the third field is "1", each list item
 * whose id equals the fourth field is removed and a success toast is shown; otherwise a failure
 * toast is shown. The adapter is notified in both cases.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.model.Track;
import com.mirorix.dyyule.util.AppUtils;

final class MyCollectCancelRunnable implements Runnable {
	final MyCollectHandler owner;
	private final String[] parts;

	MyCollectCancelRunnable(MyCollectHandler handler, String[] parts) {
		owner = handler;
		this.parts = parts;
	}

	public void run() {
		if (this.parts[2].equals("1")) {
			for (int i = 0; i < owner.owner.items.size(); i++) {
				if (((Track) owner.owner.items.get(i)).getId().equals(this.parts[3])) {
					AppUtils.showToast(owner.owner.context, "取消收藏成功");
					owner.owner.items.remove(owner.owner.items.get(i));
				}
			}
		} else {
			AppUtils.showToast(owner.owner.context, "操作失败!");
		}
		owner.owner.adapter.notifyDataSetChanged();
	}
}
