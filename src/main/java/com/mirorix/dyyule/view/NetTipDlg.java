/*
 * Dialog with its own layout. Its cancel button cancels it, and its confirm button runs the
 * ConfirmCallBack and then cancels it. The public constructor applies the dialog style and stores
 * the callback. The protected constructor leaves the callback null, so confirm does nothing.
 */
package com.mirorix.dyyule.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.mirorix.dyyule.R;

public class NetTipDlg extends AlertDialog {
	public static String mData1;
	public static String mData2;
	ConfirmCallBack mOnConFirmCallBack;
	
	public NetTipDlg(Context context, ConfirmCallBack onConFirmCallBack) {
		super(context, R.style.dialog);
		mOnConFirmCallBack = onConFirmCallBack;
	}
	protected NetTipDlg(Context context) {
		super(context);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide views with ids cancelbtn and confirmbtn, which are looked up
		// right after it is set.
		setContentView(R.layout.net_tip_dlg);
		Button cancel = (Button) findViewById(R.id.cancelbtn);
		cancel.setOnClickListener(new NetTipCancelListener(this));
		Button confirm = (Button) findViewById(R.id.confirmbtn);
		confirm.setOnClickListener(new NetTipConfirmListener(this));
	}
	public interface ConfirmCallBack {
		public void onConfirm();
	}
}
