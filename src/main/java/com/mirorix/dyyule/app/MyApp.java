/*
 * Holds process-wide statics: instance, the current user in state, and the daily task list in
 * tasks. state and tasks exist from class load, but instance stays null until onCreate runs.
 * reportTaskEvent does nothing but pass its three arguments to the game server client.
 */
package com.mirorix.dyyule.app;

import android.app.Application;

import com.mirorix.dyyule.server.GameServerClient;

import java.util.ArrayList;

/**
 * The application: holds the logged-in user and the daily task list for the whole process, and
 * reports the user actions that count towards a daily task.
 */
public class MyApp extends Application {
	/** The running application, set in onCreate. */
	public static MyApp instance;
	/** 当前登录用户 */
	public static MyAppState state = new MyAppState();
	/** 每日任务 (model.Lesson), filled from the 049 reply */
	public static ArrayList tasks = new ArrayList();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * Sends a task event to the server: type 1 share (action 1 QQ, 2 Weibo, 3 WeChat, 4 Moments),
	 * type 2 comment (action 1 joke, 2 picture), type 3 game opened (action 1, gameId set). When the
	 * event completes a task the server answers 050, which MainHandler shows and follows with 049.
	 * gameId may be null or "".
	 */
	public static void reportTaskEvent(int type, int action, String gameId) {
		GameServerClient.sendCommand050(type, action, gameId);
	}
}
