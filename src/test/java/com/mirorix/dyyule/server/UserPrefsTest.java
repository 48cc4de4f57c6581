/*
 * Checks the UserPrefs singleton with Robolectric's application context: separate vote lists
 * stored by name, and the defaults when no login is saved.
 */
package com.mirorix.dyyule.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vote lists keep what this device voted on, each list apart, in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

	@Test
	public void voteListsAreSeparateAndSaved() {
		Context context = RuntimeEnvironment.getApplication();
		UserPrefs prefs = UserPrefs.getInstance();
		// The singleton is given the context before any read or write.
		prefs.setContext(context);
		assertFalse(prefs.containsLocalValue("praise", "j1"));
		prefs.appendLocalValue("praise", "j1");
		prefs.appendLocalValue("praise", "j2");
		prefs.appendLocalValue("depraise", "j3");
		assertTrue(prefs.containsLocalValue("praise", "j1"));
		assertTrue(prefs.containsLocalValue("praise", "j2"));
		assertFalse(prefs.containsLocalValue("praise", "j3"));
		assertTrue(prefs.containsLocalValue("depraise", "j3"));
		// A list name never written, here jodecommentpraise, holds nothing.
		assertFalse(prefs.containsLocalValue("jodecommentpraise", "j1"));
		// saved, not only in memory
		assertEquals(2, context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getStringSet("praise", null).size());
	}

	@Test
	public void noSavedLogin() {
		UserPrefs prefs = UserPrefs.getInstance();
		prefs.setContext(RuntimeEnvironment.getApplication());
		// With no saved login, the account is the empty string and the login type is 0.
		assertEquals("", prefs.getAccount());
		assertEquals(0, prefs.getLoginType());
	}
}
