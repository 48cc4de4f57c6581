/*
 * Holds process-wide static state that other classes read and write directly: the application
 * context, one shared GlobalState, several flags, a code string, a dialog and two lists.
 */
package com.mirorix.dyyule.util;

import android.app.Dialog;
import android.content.Context;

import com.mirorix.dyyule.model.GlobalState;

import java.util.ArrayList;

public class AppState {
	  public static Context appContext;
	  public static GlobalState globalState = new GlobalState();
	  public static boolean isDebug=false;
	  public static boolean isOffline = false;
	  public static boolean isEnabled = true;
	  public static String code = "012";
	  public static boolean isReady = true;
	  public static Dialog dialog;
	  public static ArrayList pendingList = new ArrayList();
	  public static ArrayList doneList = new ArrayList();
}
