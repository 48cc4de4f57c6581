/*
 * Handles joke detail replies by splitting "data" on "#", and acts only when field 1 is "600".
 * Types "013" and "014" post runnables with the fields. Type "025" is a collect toggle: field 2
 * "1" means success, field 3 holds a joke id, and field 4 "1" means collected while any other
 * value means not collected. Exceptions are caught and printed.
 */
package com.mirorix.dyyule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirorix.dyyule.util.AppUtils;

class JokeDetailHandler extends Handler {
	final JokeDetialActivity activity;

	JokeDetailHandler(JokeDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 0: {
					Bundle b = msg.getData();

					final String data = b.getString("data");

					final String type = b.getString("type");

					// Type "025" closes the dialog before the empty-data check, so an empty reply
					// still removes it.
					if (type.equals("025")) {
						AppUtils.dismissProgressDialog();
					}
					if (data == null || "".equals(data)) {// 获取失败

						AppUtils.hideProgressLater(activity.context,
								activity.handler, activity.progressBar);
						break;
					}

					String[] retinfo = data.split("#");
					if ("600".equals(retinfo[1])) {
						if (type.equals("013")) {
							activity.handler.post(new LoadJokesRunnable(this, retinfo));
						} else if (type.equals("014")) {
							activity.handler.post(new RefreshJokesRunnable(this, retinfo));
						} else if (type.equals("025")) {
							AppUtils.dismissProgressDialog();
							if (retinfo[2].equals("1")) {
								// The state changes only when field 3 matches the shown joke's id;
								// the icon update is posted either way. Example: "x#600#1#42#1" on
								// joke 42 sets state "1".
								if (activity.joke.getId()
										.equals(retinfo[3])) {
									if (retinfo[4].equals("1")) {
										AppUtils.showToast(
												activity.context,
												"收藏成功");
										activity.joke.setCollectState("1");
									} else {
										AppUtils.showToast(
												activity.context,
												"取消收藏成功");
										activity.joke.setCollectState("0");
									}

								}
								activity.handler.post(new FavorIconUpdater(this));
							} else {
								AppUtils.showToast(activity.context,
										"操作失败!");
							}

						}
					} else {
						Log.e("test", "getdata state error");
					}

					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
