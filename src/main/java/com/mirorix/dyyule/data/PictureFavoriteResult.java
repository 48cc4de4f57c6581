/*
 * Applies a favorite or unfavorite reply to the picture list on the UI thread. When the status
 * parts[2] is "1", every picture whose id equals parts[3] gets collect state "1" or "0" from
 * parts[4], with a matching toast. Any other status shows a failure toast. The progress dialog is
 * closed beforehand by PictureHandler.
 */
package com.mirorix.dyyule.data;

import com.mirorix.dyyule.model.ShippingAddress;
import com.mirorix.dyyule.util.AppUtils;

class PictureFavoriteResult implements Runnable{
	final PictureHandler handler;
	private final String[] parts;
	
	PictureFavoriteResult(PictureHandler handler, String[] parts){
		this.handler = handler;
		this.parts = parts;
	}
	@Override
	public void run() {
		if (parts[2].equals("1")) {
			int ending = handler.pictureFragment.pictures.size();
			for (int i = 0; i < ending; i++) {
				if (((ShippingAddress)handler.pictureFragment.pictures.get(i)).getId().equals(parts[3])) {
					if (parts[4].equals("1")) {
						AppUtils.showToast(handler.pictureFragment.context, "收藏成功");

						((ShippingAddress)handler.pictureFragment.pictures.get(i)).setCollectState("1");
					} else {
						AppUtils.showToast(handler.pictureFragment.context, "取消收藏成功");

						((ShippingAddress)handler.pictureFragment.pictures.get(i)).setCollectState("0");
					}
				}
			}
		} else {
			AppUtils.showToast(handler.pictureFragment.context, "操作失败!");
		}
		// The adapter is null between onDestroyView and the next view, so the notify is skipped
		// then.
		if (handler.pictureFragment.adapter != null) {
			handler.pictureFragment.adapter.notifyDataSetChanged();
		}
	}
}
