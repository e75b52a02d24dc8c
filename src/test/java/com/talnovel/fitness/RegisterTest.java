/*
 * Runs the first screens through Robolectric, with no current user at the start of each test.
 * RegisterActivity takes a name, email and password, then starts SetinfoActivity. Its finish
 * button saves the user, makes it current in MainHolder and opens MenuTabActivity. The tests cover
 * the stored profile, the error toasts for a missing field, a user already set going straight to
 * the tabs, and each of the five tabs showing its own fragment in the content area.
 */
package com.talnovel.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talnovel.fitness.activity.MenuTabActivity;
import com.talnovel.fitness.activity.RegisterActivity;
import com.talnovel.fitness.activity.SetinfoActivity;
import com.talnovel.fitness.fragment.AnalysisFragment;
import com.talnovel.fitness.fragment.DataFragment;
import com.talnovel.fitness.fragment.DetectFragment;
import com.talnovel.fitness.fragment.DiaryFragment;
import com.talnovel.fitness.fragment.SetFragment;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.util.MainHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The start: registration, the profile form, a returning user and the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Before
	public void noCurrentUser() {
		// Cleared so that RegisterActivity shows its form; with a user set it skips to the tabs,
		// as currentUserGoesStraightToTheTabs checks.
		MainHolder.getHolder().setUser(null);
	}

	private static Activity register(String name, String email) {
		Activity activity = Robolectric.setupActivity(RegisterActivity.class);
		((EditText) activity.findViewById(R.id.username)).setText(name);
		((EditText) activity.findViewById(R.id.email)).setText(email);
		((EditText) activity.findViewById(R.id.password)).setText("secret");
		// The password is always "secret" and callers vary only the name and email. The click
		// validates the input and, when it passes, starts SetinfoActivity.
		activity.findViewById(R.id.next).performClick();
		return activity;
	}

	@Test
	public void newUserRegistersAndFinishesProfile() {
		Intent next = shadowOf(register("lily", "lily@example.com")).getNextStartedActivity();
		assertEquals(SetinfoActivity.class.getName(), next.getComponent().getClassName());

		// The form is built from the very intent the register screen started, so what was typed
		// there can reach the saved user.
		Activity form = Robolectric.buildActivity(SetinfoActivity.class, next).setup().get();
		// UserTest.fillForm sets the remaining profile fields, and the gender, height and birthday
		// asserted below come from it.
		UserTest.fillForm(form);
		((Button) form.findViewById(R.id.finish)).performClick();

		User user = MainHolder.getHolder().getUser();
		assertEquals("lily", user.getName());
		assertEquals("lily@example.com", user.getEmail());
		assertEquals(1, user.getGender());
		assertEquals(170, user.getHeight());
		assertEquals(1, user.getState());
		// The stored login record must be this same user, with the birthday kept as a date string
		// ending in -01-01.
		User stored = User.loadLogin();
		assertEquals(user.getId(), stored.getId());
		assertEquals(170, stored.getHeight());
		assertTrue(stored.getBirthday().endsWith("-01-01"));
		Intent tabs = shadowOf(form).getNextStartedActivity();
		assertEquals(MenuTabActivity.class.getName(), tabs.getComponent().getClassName());
		// The tabs clear the task, so Back leads to neither this form nor the register screen.
		assertTrue(form.isFinishing());
		// Masking with the flag checks that it is set, whatever other flags the intent carries.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, tabs.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
	}

	@Test
	public void missingFieldShowsItsErrorAndSavesNothing() {
		Activity activity = register("", "lily@example.com");
		assertEquals(activity.getString(R.string.error_username_empty), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// An email of a single space counts as empty.
		activity = register("lily", " ");
		assertEquals(activity.getString(R.string.error_email_empty), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		Intent next = shadowOf(register("lily", "lily@example.com")).getNextStartedActivity();
		Activity form = Robolectric.buildActivity(SetinfoActivity.class, next).setup().get();
		// Only the gender is picked, so finish fails on the missing birthday and no user is saved.
		form.findViewById(R.id.man).performClick();
		((Button) form.findViewById(R.id.finish)).performClick();
		assertEquals(form.getString(R.string.error_birthday), ShadowToast.getTextOfLatestToast());
		assertTrue(User.loadAll().isEmpty());
	}

	@Test
	public void currentUserGoesStraightToTheTabs() {
		User user = UserTest.saveUser("tom", 0);
		MainHolder.getHolder().setUser(user);
		// With a current user, RegisterActivity starts the tabs at once and finishes itself.
		Activity activity = Robolectric.setupActivity(RegisterActivity.class);
		assertEquals(MenuTabActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachTabShowsItsFragment() {
		User user = UserTest.saveUser("tom", 0);
		MainHolder.getHolder().setUser(user);
		Activity tabs = Robolectric.setupActivity(MenuTabActivity.class);
		int[] tabIds = { R.id.analysis, R.id.data, R.id.diary, R.id.setup, R.id.detect };
		Class<?>[] shown = { AnalysisFragment.class, DataFragment.class, DiaryFragment.class,
				SetFragment.class, DetectFragment.class };
		for (int i = 0; i < tabIds.length; i++) {
			tabs.findViewById(tabIds[i]).performClick();
			// Fragment transactions run on the main looper, so the looper is drained before the
			// content area is read.
			ShadowLooper.idleMainLooper();
			// R.id.content holds the fragment of the tab just tapped, which must be of the
			// expected class and visible.
			Fragment fragment = tabs.getFragmentManager().findFragmentById(R.id.content);
			assertSame(shown[i], fragment.getClass());
			assertTrue(fragment.isVisible());
		}
		View detectLabel = tabs.findViewById(R.id.detect_txt);
		// The label of the detect tab, tapped last, must have exactly this opaque ARGB text
		// colour.
		assertEquals(0xFF1FBBA6, ((android.widget.TextView) detectLabel).getCurrentTextColor());
	}
}
