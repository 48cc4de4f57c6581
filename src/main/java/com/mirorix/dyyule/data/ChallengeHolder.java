/*
 * A Handler for message 0, which carries a "data" string and a "type" code, and for message 255,
 * which posts a network-error task. Parsed lists go to GameCenterFragment, and the UI follow-ups
 * are posted back as tasks on this handler. Any exception is caught and only printed, so a
 * malformed reply leaves the screen as it was.
 */
package com.mirorix.dyyule.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Server replies of the game centre: 005 banners, 006 games, 007 the second (H5) list.
 */
class ChallengeHolder extends Handler {
	final GameCenterFragment owner;

	ChallengeHolder(GameCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		try {
			switch (msg.what) {
			case 0:
				Bundle bundle = msg.getData();

				String data = bundle.getString("data");
				String type = bundle.getString("type");

				// A null or empty reply skips parsing and posts HideAndRefreshTask.
				if (data == null || "".equals(data)) {
					post(new HideAndRefreshTask(this));
				} else {
					// Fields are '#'-separated, and field 1 must equal "600" for the reply to be
					// used.
					String[] parts = data.split("#");

					if ("600".equals(parts[1])) {
						if (type.equals("005")) {		//广告
							post(new RefreshDataTask(this, parts, data));
						} else if (type.equals("006")) {		//游戏列表
							owner.loadGames(parts);
							// When field 3 is "1", the raw reply is stored under "gamecenter_apk"
							// in the "history" preferences; commit writes synchronously on this
							// thread.
							if ("1".equals(parts[3])) {
								owner.context.getSharedPreferences("history", Context.MODE_PRIVATE).edit().putString("gamecenter_apk", data).commit();
							}
							post(new HideProgressTask(this));
						} else if (type.equals("007")) {
							owner.loadH5Games(parts);
							post(new HideProgressTask(this));
						}
					} else {
						Log.e("test", "getdata state error");
					}
				}
				break;
			case 255:
				post(new NetworkErrorTask(this));
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
