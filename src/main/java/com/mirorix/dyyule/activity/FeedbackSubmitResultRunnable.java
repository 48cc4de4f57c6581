/*
 * Applies a feedback submission result after closing the progress dialog. A "1" in field 2 adds
 * the typed text as a new item with sender 0, scrolls to it, shows a thank-you toast and clears
 * the editor; any other value shows a failure toast.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.util.AppUtils;

class FeedbackSubmitResultRunnable implements Runnable {

	final FeedbackHandler handler;
	private final String[] parts;

	FeedbackSubmitResultRunnable(FeedbackHandler handler, String[] parts) {
		this.handler = handler;
		this.parts = parts;
	}

	@Override
	public void run() {

		AppUtils.dismissProgressDialog();
		if (parts[2].equalsIgnoreCase("1")) {
			FeeBackActivity.FeedbackItem item = handler.activity.new FeedbackItem();
			item.sender = 0;
			// The editor text is read again and stripped of "#" and "&" as on sending, so the list
			// shows the text in its sent form.
			item.content = handler.activity.feedbackEdit.getText().toString().replace("#", "").replace("&", "");
			handler.activity.items.add(item);
			handler.activity.adapter.notifyDataSetChanged();
			handler.activity.listView.setSelection(handler.activity.adapter.getCount() - 1);
			AppUtils.showToast(handler.activity.context, "谢谢您的反馈，反馈已提交，我们会第一时间回复您！");
			handler.activity.feedbackEdit.setText("");
		} else {
			AppUtils.showToast(handler.activity.context, "反馈已提交失败！");
		}
	}
}
