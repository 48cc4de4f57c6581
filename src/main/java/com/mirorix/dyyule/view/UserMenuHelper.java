/*
 * Builds and drives an activity's left sliding menu. createMenu attaches the menu and fills it
 * through refreshMenu, which draws from MyApp.state and, for a logged-in user, sends command 044.
 * A 044 message that reaches the MenuHandler registered with GameServerClient in the constructor
 * is passed on to updateUserInfo, which fills in gold and level. The same object handles clicks on
 * the icon and on the menu rows. createMenu must run before refreshMenu or updateUserInfo, because
 * both read the menu field.
 */
package com.mirorix.dyyule.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirorix.dyyule.R;
import com.mirorix.dyyule.activity.ChallengeRecordActivity;
import com.mirorix.dyyule.activity.EveryDayTaskActivity;
import com.mirorix.dyyule.activity.FeeBackActivity;
import com.mirorix.dyyule.activity.LoginActivity;
import com.mirorix.dyyule.activity.MyCollectActivity;
import com.mirorix.dyyule.activity.SetUserInfoActivity;
import com.mirorix.dyyule.app.MyApp;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserMenuHelper implements View.OnClickListener {
	SlidingMenu menu;
	/**
	 * Bound to the thread that builds the helper. GameServerClient is given this handler, and UI
	 * tasks are posted to it as well.
	 */
	Handler handler = new MenuHandler(this);
	final Activity activity;
	/**
	 * Each constructor call overwrites this, so it always refers to the most recently built
	 * helper.
	 */
	public static UserMenuHelper instance;

	public UserMenuHelper(Activity activity) {
		this.activity = activity;
		GameServerClient.registerHandler(handler);
		instance = this;
	}

	/**
	 * Call this once before any other menu method. It creates the SlidingMenu, attaches it over
	 * the activity's content, sets the layout and the open and close listeners, and then fills it.
	 */
	public SlidingMenu createMenu() {
		menu = new SlidingMenu(activity);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		// The layout must be set before refreshMenu, which looks up every view inside it.
		menu.setMenu(R.layout.slide_menu_fragment);
		menu.setOnOpenedListener(new MenuOpenListener(this));
		menu.setOnClosedListener(new MenuCloseListener(this));
		refreshMenu();
		return menu;
	}

	/**
	 * Avatar and nickname come from MyApp.state, while gold comes from field 2 and level from
	 * field 3. For example, "x#600#150#7" shows 150 and "LV7".
	 */
	final void updateUserInfo(String[] userdata) {
		ImageView icon = (ImageView) menu.findViewById(R.id.icon);
		AppUtils.imageLoader.displayImage(MyApp.state.getAvatarUrl(),
				icon, AppUtils.userIconOptions,
				new UpdateAvatarListener(this));
		((TextView) menu.findViewById(R.id.username)).setText(MyApp.state
				.getNickname());
		((TextView) menu.findViewById(R.id.goldnum)).setText(userdata[2]);
		((TextView) menu.findViewById(R.id.level))
				.setText("LV" + userdata[3]);
	}
	
	/**
	 * Runs at creation and again each time the menu opens while logged in, so listeners are re-set
	 * on every call.
	 */
	public void refreshMenu() {
		ImageView icon = (ImageView) menu.findViewById(R.id.icon);
		// The icon always gets this listener, so a tap opens either the login screen or the
		// user-info screen, depending on login state.
		icon.setOnClickListener(this);
		if (MyApp.state.isLoggedIn()) {
			AppUtils.imageLoader.displayImage(MyApp.state.getAvatarUrl(), icon,
					AppUtils.userIconOptions,
					new LoginAvatarListener(this));
			((TextView) menu.findViewById(R.id.username)).setText(MyApp.state
					.getNickname());
			// Gold and level are not set on this path; they appear only once a 044 message reaches
			// MenuHandler.
			GameServerClient.sendCommand044();
		} else {
			// Logged-out defaults: the stock icon, the text "not logged in", 0 gold and LV0.
			icon.setImageResource(R.drawable.usericon);
			((TextView) menu.findViewById(R.id.username)).setText("未登录");
			((TextView) menu.findViewById(R.id.goldnum)).setText("0");
			((TextView) menu.findViewById(R.id.level))
					.setText("LV0");
		}
		((LinearLayout) menu.findViewById(R.id.mygame))
				.setOnClickListener(this);
		((LinearLayout) menu.findViewById(R.id.mychallenge))
				.setOnClickListener(this);
		((LinearLayout) menu.findViewById(R.id.mycollect))
				.setOnClickListener(this);
		((LinearLayout) menu.findViewById(R.id.myfeeback))
				.setOnClickListener(this);
		((LinearLayout) menu.findViewById(R.id.mytask))
				.setOnClickListener(this);
		// Today's date as year-month-day text. If it equals the "time" string in the "userinfo"
		// preferences, the havenew marker is hidden; this method never makes it visible again.
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日");
		String time = dateformat.format(new Date(System.currentTimeMillis()));
		ImageView newalt = (ImageView) menu.findViewById(R.id.havenew);
		SharedPreferences sharedPreferences = activity.getSharedPreferences(
				"userinfo", Context.MODE_PRIVATE);
		if (time.equalsIgnoreCase(sharedPreferences.getString("time", ""))) {
			newalt.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// While logged out, any click opens LoginActivity, whichever view was tapped.
		if (!MyApp.state.isLoggedIn()) {
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			// SINGLE_TOP reuses the target activity if it is already at the top of the task,
			// instead of stacking a second copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		} else
			switch (v.getId()) {
			case R.id.icon: {
				Intent intent = new Intent();
				intent.setClass(activity, SetUserInfoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
			}
				break;
			case R.id.mycollect: {
				Intent intent = new Intent();
				intent.setClass(activity, MyCollectActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
			}
				break;
			case R.id.mytask: {
				// Command 049 is sent before the task screen starts, so it goes out even when that
				// screen is already on top.
				GameServerClient.sendCommand049();
				Intent intent = new Intent();
				intent.setClass(activity, EveryDayTaskActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
			}
				break;
			case R.id.mychallenge: {
				Intent intent = new Intent();
				intent.setClass(activity, ChallengeRecordActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
			}
				break;
			case R.id.myfeeback: {
				Intent intent = new Intent();
				intent.setClass(activity, FeeBackActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
			}
				break;
			}
	}

}
