/*
 * Shows the gamecenter layout as a screen with no behaviour beyond setting that layout.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mirorix.dyyule.R;

public class MakeGoldActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamecenter);
	}
}
