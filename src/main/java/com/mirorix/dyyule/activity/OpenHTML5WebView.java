/*
 * Full-screen HTML5WebView screen that loads the URL from the launching intent's "url" extra, or
 * restores the saved web view state when it is recreated. It saves that state in
 * onSaveInstanceState and stops loading in onStop. Back first closes a shown custom view before
 * the normal back handling.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class OpenHTML5WebView extends Activity {
	HTML5WebView mWebView;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		mWebView = new HTML5WebView(this);
		Intent intent = getIntent();
		if (savedInstanceState != null) {
			mWebView.restoreState(savedInstanceState);
		} else {
			mWebView.loadUrl(intent.getStringExtra("url"));
		}

		setContentView(mWebView.getLayout());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mWebView.saveState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		mWebView.stopLoading();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.isCustomViewShown()) {
			mWebView.hideCustomView();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
