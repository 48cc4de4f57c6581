/*
 * Tests MyAppState as a plain object without Robolectric: each setter's value is read back by its
 * getter, with a second value set over the first for several fields. The second test shows that
 * values set through MyApp.state are read through GlobalState.getInstance(), both the login flag
 * and the nickname.
 */
package com.mirorix.dyyule.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mirorix.dyyule.model.GlobalState;

import org.junit.Test;

/** One user: each value set is read back. */
public class MyAppStateTest {

	@Test
	public void eachValueReadsBack() {
		MyAppState s = new MyAppState();
		s.setNickname("Alice");
		assertEquals("Alice", s.getNickname());
		s.setNickname("Bob");
		assertEquals("Bob", s.getNickname());

		s.setAvatarUrl("http://img/a.png");
		assertEquals("http://img/a.png", s.getAvatarUrl());
		s.setAvatarUrl("/local/b.png");
		assertEquals("/local/b.png", s.getAvatarUrl());

		s.setGender("0");
		assertEquals("0", s.getGender());
		s.setGender("1");
		assertEquals("1", s.getGender());

		s.setLoginType(2);
		assertEquals(2, s.getLoginType());

		s.setAccount("alice@mail.example.com");
		assertEquals("alice@mail.example.com", s.getAccount());

		s.setLoggedIn(true);
		assertTrue(s.isLoggedIn());
		s.setLoggedIn(false);
		assertFalse(s.isLoggedIn());
	}

	@Test
	public void globalStateIsTheSameUser() {
		// MyApp.state is static, so the nickname set here stays for later tests in the same
		// process; the login flag ends false.
		MyApp.state.setNickname("Carol");
		MyApp.state.setLoggedIn(true);
		assertTrue(GlobalState.getInstance().isLoggedIn());
		assertEquals("Carol", GlobalState.getInstance().getNickname());
		MyApp.state.setLoggedIn(false);
		assertFalse(GlobalState.getInstance().isLoggedIn());
	}
}
