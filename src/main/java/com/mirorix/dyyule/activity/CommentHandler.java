/*
 * Handles server replies for the comment screen. A message with what 255 posts a failure runnable;
 * what 0 splits the bundle's "data" string on "#". When field 1 is "600", field 2 is "1" and the
 * type is "017", "033", "018" or "019", field 3 goes back to the caller as the "context" extra
 * with RESULT_OK and the activity finishes. Exceptions are caught inside handleMessage.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.util.AppUtils;

class CommentHandler extends Handler {
	final CommentActivity activity;

	CommentHandler(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// The progress dialog is closed for every message before the reply is read.
			AppUtils.dismissProgressDialog();
			switch (msg.what) {
				case 255:
					activity.handler.post(new CommentFailRunnable(this));
					break;
				case 0: {

					Bundle b = msg.getData();

					final String data = b.getString("data");

					final String type = b.getString("type");

					// Replies of type "037" skip all handling and reach the break.
					if (!type.equals("037")) {

						if (data == null || "".equals(data)) {
							AppUtils.hideProgressLater(activity.context,
									activity.handler, activity.progressBar);
							break;
						}

						// Example: "x#600#1#hi" gives index 1 "600", index 2 "1", and "hi" as the
						// result extra.
						String[] retinfo = data.split("#");
						if ("600".equals(retinfo[1])) {
							if (type.equals("017") || type.equals("033")
									|| type.equals("018") || type.equals("019")) {
								if ("1".equals(retinfo[2])) {
									AppUtils.showToast(activity, "评论发表成功！");
									activity.commentEdit.getText().toString();
									Intent intent = new Intent();
									intent.putExtra("context", retinfo[3]);
									activity.setResult(Activity.RESULT_OK,
											intent);
									activity.finish();

									// Task events go out after finish(); only types "019" and
									// "018" send one.
									if (type.equals("019")) {
										MyApp.reportTaskEvent(2, 1, null);
									} else if (type.equals("018")) {
										MyApp.reportTaskEvent(2, 2, null);
									}

								} else {
									AppUtils.showToast(activity, "评论发表失败！");
								}

							}

						} else {
							activity.progressBar.setVisibility(View.GONE);
							AppUtils.showToast(activity, "评论发表失败！");
						}

					}

					break;
				}
			}
		} catch (Exception e) {
		}
	}

}
