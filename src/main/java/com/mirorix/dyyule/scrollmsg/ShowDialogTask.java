/*
 * Runs on the UI thread through container.post. It creates the dialog once, wires OK and Next,
 * shows the head message and opens the dialog. The count is the number queued after the current
 * message: 3 queued shows "(2)" with Next enabled, while 1 queued shows "(0)" with Next disabled.
 */
package com.mirorix.dyyule.scrollmsg;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mirorix.dyyule.R;

class ShowDialogTask implements Runnable {
	final ScrollMsgManager owner;

	ShowDialogTask(ScrollMsgManager owner, Context context, ImageButton okButton, TextView contentView,
			ScrollMessage message, ImageButton nextButton, TextView countView) {
		this.owner = owner;
		this.context = context;
		this.okButton = okButton;
		this.contentView = contentView;
		this.message = message;
		this.nextButton = nextButton;
		this.countView = countView;
	}

	@Override
	public void run() {
		if (owner.dialog == null) {
			owner.dialog = new TransientDialog(context, R.style.dialog);
			owner.dialog.setContentView(owner.dialogView);
		}
		okButton.setOnClickListener(new CloseClickListener(this));

		// Lets long message text scroll inside the content view.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

		contentView.setText(message.getText());
		// Non-cancelable, so only the OK button closes it.
		owner.dialog.setCancelable(false);

		if (ScrollMsgManager.dialogQueue.size() <= 1) {
			nextButton.setEnabled(false);
		} else {
			nextButton.setEnabled(true);
		}
		countView.setText("(" + (ScrollMsgManager.dialogQueue.size() - 1) + ")");
        
		// A fresh listener is set on each run, replacing the one from the previous dialog.
		nextButton.setOnClickListener(new NextClickListener(this, contentView, nextButton, countView));

		owner.dialog.show();
	}
	private final Context context;
	private final ImageButton okButton;
	private final TextView contentView;
	private final ScrollMessage message;
	private final ImageButton nextButton;
	private final TextView countView;
}
