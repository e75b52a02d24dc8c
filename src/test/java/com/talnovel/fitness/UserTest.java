/*
 * Exercises user management through the app's activities under Robolectric, checking results both
 * on screen and in the database through the User, WeightRecord and Diary models. Before each test
 * a user named tom with parent id 0 is saved and made MainHolder's current user. The add-user
 * tests then find users created from the screens under tom's id as parent. Helpers save users with
 * fixed body values, fill the add form through its wheels and date dialogs, and follow a started
 * intent into the next activity while asserting its class.
 */
package com.talnovel.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnovel.fitness.activity.AddUserActivity;
import com.talnovel.fitness.activity.MenuTabActivity;
import com.talnovel.fitness.activity.ShowUserActivity;
import com.talnovel.fitness.activity.UpdateUserActivity;
import com.talnovel.fitness.activity.UserDeleteActivity;
import com.talnovel.fitness.activity.UserListActivity;
import com.talnovel.fitness.model.Diary;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.model.WeightRecord;
import com.talnovel.fitness.util.MainHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The account's users: adding, refusing a taken name, editing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

	/**
	 * The current user from currentUser. Users saved with tom's id as parent sit under the same
	 * account, which the list, delete and name checks rely on.
	 */
	private User tom;

	@Before
	public void currentUser() {
		tom = saveUser("tom", 0);
		MainHolder.getHolder().setUser(tom);
	}

	/**
	 * Saves a user with fixed values (height 175, waistline 80, start weight 70 on 2024-01-01,
	 * target 65) and returns it carrying its database Id. A parentId of 0 is used for top-level
	 * users such as tom and bob. SettingsTest also calls this helper.
	 */
	static User saveUser(String name, long parentId) {
		User user = new User();
		user.setName(name);
		user.setBirthday("1990-01-01");
		user.setHeight(175);
		user.setWaistline(80);
		user.setHipline(95);
		user.setStartWeight(70);
		user.setStartWeightDate("2024-01-01");
		user.setWeightTarget(65);
		user.setWeightTargetDate("2030-01-01");
		user.setParentId(parentId);
		user.save();
		return user;
	}

	/** Picks every field of the form; the wheels keep their start values (170cm for height). */
	static void fillForm(Activity form) {
		// The woman button is what later reads back as gender 1. The birthday is set 20 years
		// before the dialog's year and the completion date one year after it, and each measurement
		// row's wheel is opened with child 2 clicked.
		form.findViewById(R.id.woman).performClick();
		pickDate(form, R.id.birthdayTargetView, -20);
		for (int row : new int[] { R.id.heightTargetView, R.id.waistlineView, R.id.hiplineView,
				R.id.currentWeightView, R.id.weightTargetView }) {
			SetinfoPickerTest.openWheel(form, row).getChildAt(2).performClick();
		}
		pickDate(form, R.id.completeTimeView, 1);
	}

	/**
	 * Shifts the dialog's current year by the given count and pins the month and day to January 1,
	 * since DatePicker months count from 0. The positive button is then clicked and the main
	 * looper idled, so whatever the confirm posted has run. For example, a dialog on 2010 with -20
	 * becomes 1990-01-01.
	 */
	private static void pickDate(Activity form, int rowId, int years) {
		form.findViewById(rowId).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(dialog.getDatePicker().getYear() + years, 0, 1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Casts each adapter item to User in adapter order, so the list order the tests compare is the
	 * adapter's order.
	 */
	private static List<String> names(Adapter adapter) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((User) adapter.getItem(i)).getName());
		}
		return names;
	}

	/**
	 * Takes a started intent off Robolectric's queue. If none was started, the intent is null and
	 * getComponent throws. Otherwise the named class is checked and built through full setup with
	 * that intent.
	 */
	private static Activity next(Activity from, Class<? extends Activity> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/**
	 * Adds amy through the list, the form and finish. The checks are: gender 1 from woman, height
	 * 170 from the untouched wheel, state 0, and MainHolder still holding the very same tom object
	 * (assertSame, not just an equal one). Both the reopened list and the tabs' user list must
	 * show tom, then amy.
	 */
	@Test
	public void anAddedUserJoinsTheListAndTheDetectMenu() {
		Activity list = Robolectric.setupActivity(UserListActivity.class);
		list.findViewById(R.id.adduser).performClick();
		Activity form = next(list, AddUserActivity.class);
		((EditText) form.findViewById(R.id.username)).setText("amy");
		fillForm(form);
		form.findViewById(R.id.finish).performClick();

		User amy = User.loadWithNameAndParentId("amy", tom.getId());
		assertEquals(1, amy.getGender());
		assertEquals(170, amy.getHeight());
		assertEquals(0, amy.getState());
		assertSame(tom, MainHolder.getHolder().getUser());
		list = next(form, UserListActivity.class);
		assertEquals(Arrays.asList("tom", "amy"), names(((ListView) list.findViewById(R.id.list)).getAdapter()));

		Activity tabs = Robolectric.setupActivity(MenuTabActivity.class);
		// Runs work posted to the main looper before the tabs' user list is read.
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("tom", "amy"), names(((ListView) tabs.findViewById(R.id.userlist)).getAdapter()));
	}

	@Test
	public void aNameTakenUnderTheSameAccountIsRefused() {
		// Seeds amy under tom, plus bob at the top level with ann under him. This makes amy a name
		// taken in tom's account, while ann is taken only in another account.
		saveUser("amy", tom.getId());
		User bob = saveUser("bob", 0);
		saveUser("ann", bob.getId());
		Activity form = Robolectric.setupActivity(AddUserActivity.class);
		fillForm(form);
		form.findViewById(R.id.finish).performClick();
		assertEquals(form.getString(R.string.error_username_empty), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.username)).setText("amy");
		form.findViewById(R.id.finish).performClick();
		assertEquals(form.getString(R.string.error_username_exits), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
		// The four users are tom, amy, bob and ann from setup, so neither refused finish saved a
		// row.
		assertEquals(4, User.loadAll().size());

		// Another account's user of that name is no hindrance.
		((EditText) form.findViewById(R.id.username)).setText("ann");
		form.findViewById(R.id.finish).performClick();
		assertEquals(tom.getId().longValue(), User.loadWithNameAndParentId("ann", tom.getId()).getParentId());
	}

	@Test
	public void anEditedUserShowsItsNewValues() {
		Activity profile = Robolectric.buildActivity(ShowUserActivity.class,
				new Intent().putExtra("userId", tom.getId())).setup().get();
		profile.findViewById(R.id.editUser).performClick();
		Activity form = next(profile, UpdateUserActivity.class);
		// 175cm is saveUser's height, so the update form opens filled with the stored values.
		assertEquals("175cm", ((TextView) form.findViewById(R.id.heightTarget)).getText().toString());
		((EditText) form.findViewById(R.id.username)).setText("tommy");
		// Confirming the height wheel gives its start value of 170, which the profile shows below
		// in place of 175.
		SetinfoPickerTest.openWheel(form, R.id.heightTargetView).getChildAt(2).performClick();
		form.findViewById(R.id.finish).performClick();

		profile = next(form, ShowUserActivity.class);
		assertEquals("tommy", ((TextView) profile.findViewById(R.id.username)).getText().toString());
		assertEquals("170cm", ((TextView) profile.findViewById(R.id.height)).getText().toString());
		// Fields the edit did not touch keep saveUser's values: waistline 80 and start date
		// 2024-01-01.
		assertEquals("80cm", ((TextView) profile.findViewById(R.id.waistline)).getText().toString());
		assertEquals("2024-01-01", ((TextView) profile.findViewById(R.id.startWeightDate)).getText().toString());
		// The edited user is the current one, so the cached copy follows.
		assertEquals("tommy", MainHolder.getHolder().getUser().getName());
	}

	@Test
	public void aRecycledRowTicksTheUserItShows() {
		// With amy and ann under tom, the delete list's second user is ann. She must be the one
		// removed, while amy stays.
		User amy = saveUser("amy", tom.getId());
		User ann = saveUser("ann", tom.getId());
		Activity delete = Robolectric.setupActivity(UserDeleteActivity.class);
		RemainderTest.tickSecondThroughARecycledRow((ListView) delete.findViewById(R.id.list), R.id.userView);
		delete.findViewById(R.id.delete).performClick();
		assertNull(User.loadWithId(ann.getId()));
		assertEquals("amy", User.loadWithId(amy.getId()).getName());
	}

	@Test
	public void aUserIsFoundByACloseCurrentWeight() {
		User amy = saveUser("amy", tom.getId());
		amy.setCurrentWeight(60);
		amy.save();
		// A reading of 61.5 against amy's stored current weight of 60, a gap of 1.5, still finds
		// amy under tom's id.
		assertEquals(amy.getId(), User.autoFindUser(61.5f, tom.getId()).getId());
	}

	@Test
	public void deletingARelatedUserDeletesItsRecordsAndDiaries() {
		User amy = saveUser("amy", tom.getId());
		User ann = saveUser("ann", tom.getId());
		// Gives tom and amy one weight record and one diary each, while ann has none. This way the
		// deletion can be checked against a user whose records must survive.
		for (User user : new User[] { tom, amy }) {
			WeightRecord record = new WeightRecord();
			record.setUserId(user.getId());
			record.save();
			Diary diary = new Diary();
			diary.setUserId(user.getId());
			diary.setContent("称了体重");
			diary.setDate(new Date());
			diary.save();
		}
		Activity list = Robolectric.setupActivity(UserListActivity.class);
		list.findViewById(R.id.delete).performClick();
		Activity delete = next(list, UserDeleteActivity.class);
		// ann, checked on a visit left by the back view, is not checked on the next one.
		((ListView) delete.findViewById(R.id.list)).getChildAt(1).findViewById(R.id.userView).performClick();
		delete.findViewById(R.id.back).performClick();
		list = next(delete, UserListActivity.class);
		list.findViewById(R.id.delete).performClick();
		delete = next(list, UserDeleteActivity.class);
		ListView rows = (ListView) delete.findViewById(R.id.list);
		// There are two rows, amy at 0 and ann at 1, so tom, the current user, is not offered for
		// deletion.
		assertEquals(2, rows.getChildCount());
		rows.getChildAt(0).findViewById(R.id.userView).performClick();
		delete.findViewById(R.id.delete).performClick();

		assertNull(User.loadWithId(amy.getId()));
		assertEquals("ann", User.loadWithId(ann.getId()).getName());
		assertTrue(WeightRecord.loadAllWithUserId(amy.getId()).isEmpty());
		assertTrue(Diary.loadWithUserId(amy.getId()).isEmpty());
		// tom keeps his single record and diary, so deletion only removed rows belonging to the
		// deleted user.
		assertEquals(1, WeightRecord.loadAllWithUserId(tom.getId()).size());
		assertEquals(1, Diary.loadWithUserId(tom.getId()).size());
		// After deleting, the screen must start the user list, and next fails if it started
		// nothing.
		next(delete, UserListActivity.class);
	}
}
