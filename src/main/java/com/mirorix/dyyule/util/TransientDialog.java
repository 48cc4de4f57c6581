/*
 * Subclasses Dialog, adding only constructors that pass a context, and optionally a theme, to it.
 */
package com.mirorix.dyyule.util;

import android.app.Dialog;
import android.content.Context;

public class TransientDialog  extends Dialog{

    protected TransientDialog(Context context) {
		super(context);
	}
	public TransientDialog(Context context,int theme) {
		super(context,theme);
    }
}
