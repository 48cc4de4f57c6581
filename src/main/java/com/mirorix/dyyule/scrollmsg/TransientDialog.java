/*
 * Dialog subclass that adds nothing; ShowDialogTask builds it with a theme resource.
 */
package com.mirorix.dyyule.scrollmsg;

import android.app.Dialog;
import android.content.Context;

public class TransientDialog extends Dialog {
	protected TransientDialog(Context context) {
		super(context);
	}	
	
	public TransientDialog(Context context, int theme) {
		super(context, theme);
	}
}
