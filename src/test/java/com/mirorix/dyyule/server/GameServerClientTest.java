/*
 * Tests how GameServerClient hands replies to registered Handlers, and the reply strings of a few
 * commands, against StandInServer. Replies registers itself and records every message on the main
 * looper, so after serverIdle the order of replies can be asserted.
 */
package com.mirorix.dyyule.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mirorix.dyyule.Harness;
import com.mirorix.dyyule.standin.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameServerClientTest extends Harness {
	/** What reaches a registered handler: "type data", or "255". */
	private static class Replies extends Handler {
		final List<String> got = new ArrayList<String>();

		Replies() {
			// Uses the main looper, the one that serverIdle and Robolectric idle, so messages
			// arrive before the assertions.
			super(Looper.getMainLooper());
			GameServerClient.registerHandler(this);
		}

		@Override
		public void handleMessage(Message m) {
			// A what of 0 carries a reply, recorded as its type and data; any other value, as 255
			// on failure, is recorded as the number alone.
			got.add(m.what == 0 ? m.getData().getString("type") + " " + m.getData().getString("data") : "" + m.what);
		}

		String last() {
			return got.get(got.size() - 1);
		}
	}

	@Test
	public void replyReachesEveryHandlerOnceAndFailureGives255ToEach() throws Exception {
		// one is registered twice, by its constructor and again below, yet still gets each reply
		// only once.
		Replies one = new Replies(), two = new Replies();
		GameServerClient.registerHandler(one);
		GameServerClient.sendCommand044();
		serverIdle();
		// With the server down the same command fails, and each handler gets 255; finally restarts
		// the server so later tests find it.
		StandInServer.stop();
		try {
			GameServerClient.sendCommand044();
			serverIdle();
		} finally {
			StandInServer.start();
		}
		assertEquals(Arrays.asList("044 044#600#0#0", "255"), one.got);
		assertEquals(one.got, two.got);
	}

	@Test
	public void serverRefusesTakenEmailAndWrongPassword() throws Exception {
		Replies r = new Replies();
		// Registering the same email a second time is refused with status 0 in the third field;
		// login with a wrong password gives 3, and the right one gives 1 with the account data.
		GameServerClient.sendCommand001("ann@example.com", "secret1");
		GameServerClient.sendCommand001("ann@example.com", "other12");
		GameServerClient.sendCommand002("ann@example.com", "wrong12");
		GameServerClient.sendCommand002("ann@example.com", "secret1");
		serverIdle();
		assertTrue(r.got.get(0).startsWith("001 001#600#1#ann@example.com&"));
		assertEquals("001 001#600#0", r.got.get(1));
		assertEquals("002 002#600#3", r.got.get(2));
		assertTrue(r.got.get(3).startsWith("002 002#600#1#ann@example.com&"));
	}

	@Test
	public void pagingOfTheJokeListReachesItsLastPage() throws Exception {
		Replies r = new Replies();
		int page = 0;
		String[] parts;
		do {
			GameServerClient.sendCommand012(page + 1);
			serverIdle();
			// Field [3] is the page this reply holds and [2] is the page count; each page reply
			// carries items beyond the first four fields.
			parts = r.last().split("#");
			page = Integer.parseInt(parts[3]);
			assertTrue(parts.length > 4);
			// as the screens do: the next page only while [2] (the page count) > current
		} while (Integer.parseInt(parts[2]) > page);
		GameServerClient.sendCommand012(page + 1);
		serverIdle();
		// Asking past the last page gives only the four header fields and no items.
		assertEquals(4, r.last().split("#").length);
	}
}
