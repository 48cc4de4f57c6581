package com.mirorix.dyyule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mirorix.dyyule.Harness;
import com.mirorix.dyyule.R;
import com.mirorix.dyyule.Screen;
import com.mirorix.dyyule.app.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Harness {
	@Test
	public void launchShowsWelcomeThenTabsAndTapMovesPager() throws Exception {
		MainActivity a = startMain();
		View welcome = a.findViewById(R.id.welcome);
		assertEquals(View.VISIBLE, welcome.getVisibility());
		Screen.waitFor(() -> welcome.getVisibility() != View.VISIBLE);
		assertEquals(0, a.viewPager.getCurrentItem());
		a.findViewById(R.id.tab_joke).performClick();
		serverIdle();
		assertEquals(2, a.viewPager.getCurrentItem());
		assertEquals(a.getString(R.string.title_joke), text(a.getWindow().getDecorView(), R.id.topbar_textview));
	}

	@Test
	public void savedAccountLogsInAtStart() throws Exception {
		startLoggedIn("ann@example.com", "secret1");
		assertEquals("ann@example.com", MyApp.state.getUserId());
		assertTrue(MyApp.games.size() > 0);
	}
}
