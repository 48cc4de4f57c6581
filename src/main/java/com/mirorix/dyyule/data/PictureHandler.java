/*
 * Handles server replies for the picture tab. Each message with what 0 carries a reply string
 * "data" and a command "type" in its bundle. Type 009 pages the list and saves the raw reply as
 * history, 024 applies a favorite result, and 018 adds one to the comment count of the selected
 * picture. A reply whose second "#" field is not "600" is only logged, and an empty reply only
 * hides the progress bar later.
 */
package com.mirorix.dyyule.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.adapter.PictureListAdapter;
import com.mirorix.dyyule.model.ShippingAddress;
import com.mirorix.dyyule.util.AppUtils;

class PictureHandler extends Handler {
	final PictureFragment pictureFragment;
	PictureHandler(PictureFragment pictureFragment){
		this.pictureFragment = pictureFragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		try {
			switch (msg.what) {
			case 0:
				Bundle bundle = msg.getData();
				
				String data = bundle.getString("data");
				String type = bundle.getString("type");
				// The favorite dialog is closed before the data is checked, so it closes even when
				// the reply is empty or failed.
				if(type.equals("024")){		//收藏
					AppUtils.dismissProgressDialog();
				}
				
				if (data == null || "".equals(data)) {
					AppUtils.hideProgressLater(pictureFragment.context, pictureFragment.handler, pictureFragment.progressBar);
				} else {
					String[] parts = data.split("#");

					if ("600".equals(parts[1])) {
						if(type.equals("009")){
							pictureFragment.handleData(parts);
							
							// Saved after handleData, so the stored history matches the reply just
							// handled; commit writes it synchronously.
							pictureFragment.context.getSharedPreferences("history", Context.MODE_PRIVATE).edit().putString("picture", data).commit();
							
							pictureFragment.handler.post(new PictureRefreshDone(this));
						}else if(type.equals("024")){
							AppUtils.dismissProgressDialog();
							
							pictureFragment.handler.post(new PictureFavoriteResult(this, parts));
						}else if(type.equals("018")){
							// Example: a count of "7" at PictureListAdapter.selectedPosition
							// becomes "8".
							int commentCount = Integer.parseInt(((ShippingAddress) pictureFragment.pictures.get(PictureListAdapter.selectedPosition)).getCommentCount()) + 1;
							((ShippingAddress)pictureFragment.pictures.get(PictureListAdapter.selectedPosition)).setCommentCount(commentCount + "");
							pictureFragment.adapter.notifyDataSetChanged();
						}
					} else {
						Log.e("test", "getdata state error");
					}
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			pictureFragment.handler.post(new PictureRefreshDone(this));
		}
	}
}
