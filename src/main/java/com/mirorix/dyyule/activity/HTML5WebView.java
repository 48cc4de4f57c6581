/*
 * Wraps a WebView inside an inflated frame that also holds a container for full-screen custom
 * views, and turns on JavaScript, DOM storage, database, app cache, file access and geolocation.
 * Every constructor runs init. init builds that frame and adds the WebView to its main content
 * area, so callers place getLayout() in their own hierarchy rather than the WebView itself.
 * ChromeClient swaps the WebView and a page's full-screen view in and out of sight, sets the
 * hosting activity's title and progress, and asks the user before granting location. The back key
 * walks page history while no custom view is showing.
 */
package com.mirorix.dyyule.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.mirorix.dyyule.R;

public class HTML5WebView extends WebView {

	private Context context;
	static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT);

	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;
	private FrameLayout customViewContainer;
	private FrameLayout mainContent;

	private FrameLayout customScreen;
	private FrameLayout layout;
	private ChromeClient chromeClient;

	private void init(Context context) {
		this.context = context;
		// The context must be an Activity: it is cast here, and ChromeClient casts it again to set
		// the title and window progress.
		Activity a = (Activity) this.context;

		layout = new FrameLayout(context);

		customScreen = (FrameLayout) LayoutInflater.from(a).inflate(
				R.layout.custom_screen, null);
		mainContent = (FrameLayout) customScreen.findViewById(R.id.main_content);
		customViewContainer = (FrameLayout) customScreen.findViewById(R.id.fullscreen_custom_content);
		layout.addView(customScreen, FULL_SCREEN_PARAMS);
		

		chromeClient = new ChromeClient();
		setWebChromeClient(chromeClient);
		
		setWebViewClient(new ViewClient());
		
		// Configure the webview
		WebSettings s = getSettings();
		s.setCacheMode(WebSettings.LOAD_DEFAULT);
		s.setJavaScriptEnabled(true);
		s.setDomStorageEnabled(true);
		s.setGeolocationEnabled(true);
		s.setDatabaseEnabled(true);
		// The database and cache directories sit under the app's private storage.
		s.setDatabasePath(context.getDir("database", Context.MODE_PRIVATE).getPath());
		s.setAppCachePath(context.getDir("cache", Context.MODE_PRIVATE).getPath());
		s.setAppCacheEnabled(true);
		s.setAllowFileAccess(true);
		s.setRenderPriority(WebSettings.RenderPriority.HIGH);
		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(true);		
		setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		setHorizontalScrollbarOverlay(true);
		setHorizontalScrollBarEnabled(true);		
		requestFocus();
		setVerticalScrollBarEnabled(false); 
		// Exposes a JsBridge object to page scripts under the name "h5box"; the class declares no
		// methods.
		addJavascriptInterface(new JsBridge(), "h5box");
		// After this call the WebView already has a parent, so adding it to another view group
		// throws IllegalStateException; use the frame from getLayout instead.
		mainContent.addView(this);
	}

	public HTML5WebView(Context context) {
		super(context);
		init(context);
	}

	public HTML5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HTML5WebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public FrameLayout getLayout() {
		return this.layout;
	}

	/**
	 * True from onShowCustomView until onHideCustomView removes the view.
	 */
	public boolean isCustomViewShown() {
		return customView != null;
	}

	public void hideCustomView() {
		chromeClient.onHideCustomView();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// While a full-screen view is up, back falls through to the default handling instead
			// of navigating history.
			if (customView == null && this.canGoBack()) {
				this.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private class ChromeClient extends WebChromeClient {
		private Bitmap defaultVideoPoster;
		private View loadingProgressView;

		public void onShowCustomView(View view,
				CustomViewCallback callback) {
			// The WebView is hidden first. If a custom view is already showing, the new one is
			// refused at once through its own callback and the current one stays.
			HTML5WebView.this.setVisibility(View.GONE);

			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}

			customViewContainer.addView(view);
			customView = view;
			customViewCallback = callback;
			customViewContainer.setVisibility(View.VISIBLE);
		}

		public void onHideCustomView() {

			// There is nothing to undo when no custom view is showing, so hideCustomView does
			// nothing then.
			if (customView == null)
				return;

			customView.setVisibility(View.GONE);
			customViewContainer.removeView(customView);
			customView = null;
			customViewContainer.setVisibility(View.GONE);
			// The page is told the view is gone only after it has been removed, and then the
			// WebView is shown again.
			customViewCallback.onCustomViewHidden();
			HTML5WebView.this.setVisibility(View.VISIBLE);
		}

		public Bitmap getDefaultVideoPoster() {
			return defaultVideoPoster;
		}

		public View getVideoLoadingProgressView() {
			// Inflated on the first request, and the same view is returned on later calls.
			if (loadingProgressView == null) {
				LayoutInflater inflater = LayoutInflater
						.from(HTML5WebView.this.context);
				loadingProgressView = inflater.inflate(
						R.layout.video_loading_progress, null);
			}
			return loadingProgressView;
		}

		public void onReceivedTitle(WebView view, String title) { // 接受标题
			((Activity) context).setTitle(title);
		}

		public void onProgressChanged(WebView view, int progress) {
			((Activity) context).getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
					progress * 100);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {
			new AlertDialog.Builder(context)
					.setTitle(origin)
					.setMessage("是否允许获取您的位置？")
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The last argument false means the choice is not retained, so
									// the origin is asked again next time.
									callback.invoke(origin, true, false);
								}
							})
					.setNegativeButton(android.R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									callback.invoke(origin, false, false);
								}
							})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Dismissing the dialog without pressing a button counts as a denial,
							// so the callback is still answered.
							callback.invoke(origin, false, false);
						}
					})
					.show();
		}

	}
	
	private class ViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description,
					failingUrl);
		}
	}
	
	protected class JsBridge {

	}
}
