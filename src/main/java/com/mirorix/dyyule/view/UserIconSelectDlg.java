/*
 * Dialog with its own layout and three buttons, cancel, from camera and from picture. Each button
 * gets a listener built with this dialog. The public constructor passes a theme through; the
 * protected one uses the default.
 */
package com.mirorix.dyyule.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.mirorix.dyyule.R;

public class UserIconSelectDlg extends AlertDialog {

	public UserIconSelectDlg(Context context, int theme) {
		super(context, theme);
	}
	
	protected UserIconSelectDlg(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain views with ids cancelbtn, fromcamera and frompicture.
		setContentView(R.layout.usericon_select_dlg);
		Button cancel = (Button) findViewById(R.id.cancelbtn);
		cancel.setOnClickListener(new DialogCancelListener(this));
		
		Button fromcamera = (Button) findViewById(R.id.fromcamera);
		fromcamera.setOnClickListener(new DialogActionListener(this));
		
		Button frompicture = (Button) findViewById(R.id.frompicture);
		frompicture.setOnClickListener(new DialogAltActionListener(this));
	}

}
