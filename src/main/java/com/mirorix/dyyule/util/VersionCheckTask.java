/*
 * Runnable that UpdateChecker starts on its own thread. It builds the version query from the
 * server base URL and the app, channel and device identifiers from AppUtils, then fetches it
 * through GameServerClient. It posts the raw text to the owner's handler as a what-0 message.
 */
package com.mirorix.dyyule.util;

import android.os.Bundle;
import android.os.Message;

import com.mirorix.dyyule.server.GameServerClient;

class VersionCheckTask implements Runnable {
	final UpdateChecker owner;
	VersionCheckTask (UpdateChecker updateChecker) {
		this.owner = updateChecker;
	}
	
	@Override
	public void run() {
		String urlString = GameServerClient.getServerUrl() + "InterFace/SingleGameVersionInfo.aspx?item="+ AppUtils.appCode + "&packageCode=" + AppUtils.getChannelId() + "&imei=" + AppUtils.getDeviceId() + "&billingPacketId=";
		String netString = GameServerClient.fetchPage(urlString);
		// obtainMessage binds the message to updateHandler, so sendToTarget delivers it on that
		// handler's thread, where the version comparison and the dialog run.
		Message msg = owner.updateHandler.obtainMessage(0);
		Bundle bundle = new Bundle();
		bundle.putString("netString", netString);
		msg.setData(bundle);
		msg.sendToTarget();
	}
}
