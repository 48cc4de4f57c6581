/*
 * Serves a known byte pattern from a local HttpServer, starts AppUtils.downloadApk, and collects
 * every broadcast on the action the download reports to. waitForEnd idles the main looper and
 * polls until a broadcast with a state other than 273, the progress state, arrives, which is 274
 * on success or 275 on failure. The tests then check the saved file, the ids echoed back, and that
 * pendingList tracks the file only while it downloads.
 */
package com.mirorix.dyyule.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** downloadApk fetches over HTTP into the app's files and reports to DownloadReceiver's action. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {
	private HttpServer server;
	/**
	 * 102400 bytes, each set to its index cast to a byte, so a truncated or shifted copy fails the
	 * array comparison.
	 */
	private final byte[] apk = new byte[100 * 1024];
	private final List<Intent> received = new ArrayList<Intent>();

	@Before
	public void start() throws Exception {
		for (int i = 0; i < apk.length; i++)
			apk[i] = (byte) i;
		// Port 0 lets the system pick a free port, and url() reads the actual one back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/files/game.apk", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws java.io.IOException {
				// Sends the exact length, so the progress broadcasts can reach 100.
				ex.sendResponseHeaders(200, apk.length);
				OutputStream os = ex.getResponseBody();
				os.write(apk);
				os.close();
			}
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private void listen(String action) {
		// Registered on the application context, and kept for the rest of the test.
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent);
			}
		}, new IntentFilter(action));
	}

	private Intent waitForEnd() throws InterruptedException {
		// Up to 200 rounds of 50 ms, about ten seconds; each round idles the main looper so queued
		// broadcasts reach the receiver.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!received.isEmpty() && received.get(received.size() - 1).getIntExtra("downloadState", 0) != 273)
				return received.get(received.size() - 1);
			Thread.sleep(50);
		}
		throw new AssertionError("no end of download broadcast");
	}

	@Test
	public void downloadsIntoFilesAndBroadcastsProgressThenComplete() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		listen("com.mirorix.dyyule.receiver.ApkDownloadReceiver");
		// downloadFrom 16 reports to the ApkDownloadReceiver action, while 17 in the test below
		// reports to the challenge action.
		AppUtils.downloadApk(app, url("/files/game.apk"), "g1", 16);
		// The file name is listed as pending straight after the call returns and is gone once the
		// download ends.
		assertTrue(AppState.pendingList.contains("game.apk"));
		Intent end = waitForEnd();
		assertEquals(274, end.getIntExtra("downloadState", 0));
		assertEquals("g1", end.getStringExtra("appId"));
		assertEquals(16, end.getIntExtra("downloadFrom", 0));
		assertEquals(273, received.get(0).getIntExtra("downloadState", 0));
		// The broadcast just before the end is progress at 100.
		assertEquals(100, received.get(received.size() - 2).getIntExtra("downloadProgress", 0));
		File file = new File(app.getFilesDir(), "game.apk");
		byte[] saved = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		in.read(saved);
		in.close();
		assertArrayEquals(apk, saved);
		assertFalse(AppState.pendingList.contains("game.apk"));
	}

	@Test
	public void missingFileBroadcastsFailureOnTheChallengeAction() throws Exception {
		listen("com.mirorix.dyyule.receiver.ChallengeApkDownloadReceiver");
		// No context matches this path, so HttpServer answers 404 and the download ends in state
		// 275 with the same appId and downloadFrom.
		AppUtils.downloadApk(RuntimeEnvironment.getApplication(), url("/files/none.apk"), "c1", 17);
		Intent end = waitForEnd();
		assertEquals(275, end.getIntExtra("downloadState", 0));
		assertEquals("c1", end.getStringExtra("appId"));
		assertEquals(17, end.getIntExtra("downloadFrom", 0));
	}
}
