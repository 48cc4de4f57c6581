package com.mirorix.dyyule.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mirorix.dyyule.model.GlobalState;

import org.junit.Test;

/** One user: each value is read back under every name the screens use for it. */
public class MyAppStateTest {

	@Test
	public void oneValueUnderEveryName() {
		MyAppState s = new MyAppState();
		s.setNickname("Alice");
		assertEquals("Alice", s.getNickName());
		assertEquals("Alice", s.getUserName());
		s.setNickName("Bob");
		assertEquals("Bob", s.getUserName());

		s.setAvatarUrl("http://img/a.png");
		assertEquals("http://img/a.png", s.getIconUrl());
		assertEquals("http://img/a.png", s.getUserIcon());
		assertEquals("http://img/a.png", s.getUser());
		s.setAvatar("/local/b.png");
		assertEquals("/local/b.png", s.getAvatarUrl());

		s.setGender("0");
		assertEquals("0", s.getSex());
		s.setSex("1");
		assertEquals("1", s.getSex());

		s.setLoginType(2);
		assertEquals(2, s.getIconType());
		assertEquals(2, s.getAvatarMode());

		s.setAccount("alice@mail.example.com");
		assertEquals("alice@mail.example.com", s.getUserId());
		assertEquals("alice@mail.example.com", s.getUid());

		s.setLoggedIn(true);
		assertTrue(s.isLogin());
		assertTrue(s.hasUser());
		s.setLoggedIn(false);
		assertFalse(s.isLoggedIn());
		assertFalse(s.hasUser());
	}

	@Test
	public void globalStateIsTheSameUser() {
		MyApp.state.setNickname("Carol");
		MyApp.state.setLoggedIn(true);
		assertTrue(GlobalState.getInstance().isLoggedIn());
		assertEquals("Carol", GlobalState.getInstance().getToken());
		MyApp.state.setLoggedIn(false);
		assertFalse(GlobalState.getInstance().isLoggedIn());
	}
}
