/*
 * Routes messages into two static queues that every instance shares. Kind 0 goes to a modal
 * dialog, one message at a time with OK and Next buttons. Kind 1 goes to sliding banners.
 * startScroll runs a 200 ms timer that shows the head of scrollQueue only while canShowScroll is
 * true. showScrollMessage clears that flag, and MsgDismissCallback restores it and removes the
 * message, so only one banner is on screen at a time. startDialogLoop starts a thread that calls
 * showDialog every 200 ms until stopDialogLoop.
 */
package com.mirorix.dyyule.scrollmsg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.util.AppUtils;

import java.util.ArrayList;
import java.util.Timer;

public class ScrollMsgManager {
	/**
	 * Static, so numbering continues across all instances.
	 */
	private static int sequenceCounter = 0;
	/**
	 * Pixels the banner text moves on each 50 ms scroll tick.
	 */
	private int scrollStep = 4;
	private Activity activity;
	private DisplayMetrics metrics;
	private AbsoluteLayout container;
	static ArrayList scrollQueue = new ArrayList();
	static ArrayList dialogQueue = new ArrayList();
	/**
	 * Created once by ShowDialogTask and reused for every later message.
	 */
	TransientDialog dialog;
	View dialogView;
	public ScrollMsgManager(Context context, AbsoluteLayout container, int scrollStep) {
		this.context = context;
		this.container = container;
		this.scrollStep = scrollStep;
		
		// container must belong to an Activity, otherwise this cast throws.
		activity = (Activity) container.getContext();
		
		metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
	}
    
	/**
	 * Returns the counter value before incrementing it. Any kind other than 0 or 1 queues nothing
	 * and sets the counter to -1: with the counter at 5, that call returns 5 and the next enqueue
	 * returns -1.
	 */
	public int enqueue(ScrollMessage msg) {
		int seq = sequenceCounter;
		sequenceCounter++;
        msg.setSequence(seq);
        
        int kind = msg.getKind();
        // kind 0 goes to the dialog queue, kind 1 to the scrolling banner queue
        switch (kind) {
		case 0:
			dialogQueue.add(msg);
			break;
		case 1:
			Log.e("scroll", "enqueue add:" + msg.getText());
			scrollQueue.add(msg);
			break;
		default:
			sequenceCounter = -1;
		}

        return seq;
	}
	
	private Timer timer;
	private boolean scrolling = false;
	
	/**
	 * The scrolling flag stops a second call from starting another timer; the first check runs at
	 * once, then every 200 ms.
	 */
	public void startScroll() {
		if (!scrolling) {
			scrolling = true;
			timer = new Timer();
			ShowTimerTask task = new ShowTimerTask(this);
			timer.schedule(task, 0, 200);
		}
	}
	
	/**
	 * Also drops pending banners. Because the flag is reset, startScroll can start a new timer
	 * later.
	 */
	public void stopScroll() {
		scrolling = false;
		if (timer != null) {
			timer.cancel();
		}
		scrollQueue.clear();
	}
	
	/**
	 * False from the moment a banner starts until MsgDismissCallback reports it gone.
	 */
	boolean canShowScroll = true;
	/**
	 * Volatile because DialogPumpThread reads it while other threads write it.
	 */
	volatile boolean dialogRunning = false;
	Context context;

	/**
	 * Runs on the timer thread and reads the head without removing it; the head leaves the queue
	 * only on dismissal. The 25 dp height becomes 37 px at density 1.5, since 37.5 is truncated.
	 */
	final void showScrollMessage() {
		Log.e("scroll", "showScrollMsg:" + scrollQueue.size());
		canShowScroll = false;
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, metrics);
		ScrollMessage msg = (ScrollMessage) scrollQueue.get(0);
		ScrollText scrollText = ScrollText.create(container.getContext(), AppUtils.screenWidth, height);
		
		scrollText.setText(msg.getText());
		scrollText.setBackgroundRes(R.drawable.corner2);
		scrollText.setTouchConsumed(false);
		scrollText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		scrollText.setTextColor(Color.WHITE);
		scrollText.setCallback(new MsgDismissCallback(this, msg));
		scrollText.show(container, scrollStep, msg.getYPosition());
	}
	
	public void startDialogLoop() {
		if (!dialogRunning) {
			dialogRunning = true;
			new DialogPumpThread(this).start();
		}
	}

	/**
	 * The pump thread exits after its current sleep, and showDialog already refuses to read the
	 * queue once this is false.
	 */
	public void stopDialogLoop() {
		dialogRunning = false;
	}

	void showDialog(Context context) {
		// Called about every 200 ms from DialogPumpThread, off the UI thread, so all view work is
		// posted to container. OK and Next take messages off the queue on the UI thread, so the
		// head is read under the queue's lock.
		ScrollMessage msg = null;
		synchronized (dialogQueue) {
			if (dialogQueue.size() > 0 && dialogRunning)
				msg = (ScrollMessage) dialogQueue.get(0);
		}
		if (msg != null) {

			if (dialogView == null) {
				// Inflated once; later passes reuse the same view and its child views.
				dialogView = LayoutInflater.from(context).inflate(R.layout.serviece_msg_dlg, null);
			}

			ImageButton okButton = (ImageButton) dialogView.findViewById(R.id.sermsg_dlg_ok);
			TextView contentView = (TextView) dialogView.findViewById(R.id.sermsg_content);
			TextView countView = (TextView) dialogView.findViewById(R.id.remain_msg_count);
			ImageButton nextButton = (ImageButton) dialogView.findViewById(R.id.sermsg_dlg_next);

			// Posted on every pass, so the button alpha follows Next's enabled state.
			nextButton.post(new NextAlphaTask(this, nextButton));

			// While the dialog is open only the count and Next are refreshed; otherwise a new
			// ShowDialogTask shows the current head.
			if (dialog != null && dialog.isShowing()) {
				container.post(new UpdateCountTask(this, countView, nextButton));
			} else {
				container.post(new ShowDialogTask(this, context, okButton, contentView, msg, nextButton, countView));
			}
		}
	}
}
