/*
 * Walks the Settings tab under Robolectric from the app's first screen. With a saved user set as
 * MainHolder's current user, it starts RegisterActivity, builds MenuTabActivity from the intent
 * that screen started, and clicks the setup tab. Each row is then clicked in turn: the started
 * intent must name the matching activity, and that activity, built with the intent, must not be
 * finishing after setup.
 */
package com.talnovel.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talnovel.fitness.activity.HelperActivity;
import com.talnovel.fitness.activity.MenuTabActivity;
import com.talnovel.fitness.activity.RegisterActivity;
import com.talnovel.fitness.activity.RemainderWeightActivity;
import com.talnovel.fitness.activity.ShowUserActivity;
import com.talnovel.fitness.activity.UserListActivity;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.util.MainHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** From the app's start, every row of the Settings tab opens a working screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void everySettingsRowOpensItsScreen() {
		User tom = UserTest.saveUser("tom", 0);
		MainHolder.getHolder().setUser(tom);
		Activity start = Robolectric.setupActivity(RegisterActivity.class);
		Activity tabs = Robolectric.buildActivity(MenuTabActivity.class,
				shadowOf(start).getNextStartedActivity()).setup().get();
		tabs.findViewById(R.id.setup).performClick();
		// Runs whatever the tab click posted to the main looper before any row is clicked.
		ShadowLooper.idleMainLooper();

		// These are parallel arrays: clicking rows[i] must start screens[i].
		int[] rows = { R.id.userView, R.id.userManager, R.id.weightRemainder, R.id.help };
		Class<?>[] screens = { ShowUserActivity.class, UserListActivity.class,
				RemainderWeightActivity.class, HelperActivity.class };
		for (int i = 0; i < rows.length; i++) {
			tabs.findViewById(rows[i]).performClick();
			Intent intent = shadowOf(tabs).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent)
					.setup().get();
			assertFalse(screen.isFinishing());
		}
		// The loop took each row's intent off Robolectric's queue, so this reads the intent of
		// this click alone. If the userId extra were missing, the fallback 0 would not match tom's
		// saved id.
		tabs.findViewById(R.id.userView).performClick();
		Intent profile = shadowOf(tabs).getNextStartedActivity();
		assertEquals(tom.getId().longValue(), profile.getLongExtra("userId", 0));
	}
}
