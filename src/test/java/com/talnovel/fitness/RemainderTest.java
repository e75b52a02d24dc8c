package com.talnovel.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnovel.fitness.activity.RemainderDeleteActivity;
import com.talnovel.fitness.activity.RemainderEditActivity;
import com.talnovel.fitness.activity.RemainderWeightActivity;
import com.talnovel.fitness.adapter.RemainderDeleteAdapter;
import com.talnovel.fitness.model.Remainder;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.util.MainHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Weigh-in reminders: the list, adding, editing, deleting and the alarms behind them. */
@RunWith(RobolectricTestRunner.class)
public class RemainderTest {

	private User user;

	@Before
	public void currentUser() {
		user = UserTest.saveUser("tom", 0);
		MainHolder.getHolder().setUser(user);
		// The delete adapter keeps its marks in a static map that nothing clears.
		RemainderDeleteAdapter.remainders.clear();
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/** Starts the activity that the given one started last, as Android would. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		assertTrue(from.isFinishing());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Adds a reminder on the given weekday views from the list and returns the list shown after. */
	private static RemainderWeightActivity add(int... weekdayIds) {
		RemainderWeightActivity list = Robolectric.setupActivity(RemainderWeightActivity.class);
		list.findViewById(R.id.add).performClick();
		RemainderEditActivity edit = next(list, RemainderEditActivity.class);
		for (int id : weekdayIds) {
			edit.findViewById(id).performClick();
			assertTrue(edit.findViewById(id).isSelected());
		}
		edit.findViewById(R.id.button).performClick();
		return next(edit, RemainderWeightActivity.class);
	}

	private static Remainder saved(String time, int weekdays) {
		Remainder remainder = new Remainder();
		remainder.setTime(time);
		remainder.setWeekdays(weekdays);
		remainder.save();
		return remainder;
	}

	@Test
	public void addedReminderIsListedWithItsDaysAndTwoAlarms() {
		ListView list = (ListView) add(R.id.week_day_1, R.id.week_day_3).findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("09:00", ((TextView) row.findViewById(R.id.time)).getText().toString());
		assertEquals("周一,周三", ((TextView) row.findViewById(R.id.weekdays)).getText().toString());

		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		assertEquals(2, scheduled.size());
		assertEquals(7 * 24 * 3600 * 1000L, scheduled.get(0).getIntervalMs());
		assertEquals(5, Remainder.loadAll().get(0).getWeekdays());
	}

	@Test
	public void noWeekdayShowsTheMessageAndSavesNothing() {
		RemainderEditActivity edit = Robolectric.setupActivity(RemainderEditActivity.class);
		edit.findViewById(R.id.button).performClick();
		assertEquals(edit.getString(R.string.message_remainder_no_weekdays), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(edit).getNextStartedActivity());
		assertTrue(Remainder.loadAll().isEmpty());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void editingOneOfTwoRemindersLeavesTheOther() {
		Remainder first = saved("07:30", 1);
		Remainder second = saved("20:00", 64);
		RemainderWeightActivity list = Robolectric.setupActivity(RemainderWeightActivity.class);
		shadowOf((ListView) list.findViewById(R.id.list)).performItemClick(0);
		Intent open = shadowOf(list).peekNextStartedActivity();
		assertEquals((long) first.getId(), open.getLongExtra("REMAINDER_ID", -1));
		RemainderEditActivity edit = next(list, RemainderEditActivity.class);
		assertTrue(edit.findViewById(R.id.week_day_1).isSelected());
		edit.findViewById(R.id.week_day_2).performClick();
		edit.findViewById(R.id.button).performClick();

		Remainder edited = Remainder.load(Remainder.class, first.getId());
		assertEquals("07:30", edited.getTime());
		assertEquals(3, edited.getWeekdays());
		Remainder other = Remainder.load(Remainder.class, second.getId());
		assertEquals("20:00", other.getTime());
		assertEquals(64, other.getWeekdays());
	}

	@Test
	public void deletingAReminderCancelsItsAlarms() {
		RemainderWeightActivity shown = add(R.id.week_day_1, R.id.week_day_3);
		assertEquals(2, alarms().getScheduledAlarms().size());
		shown.findViewById(R.id.delete).performClick();
		RemainderDeleteActivity delete = next(shown, RemainderDeleteActivity.class);
		ListView list = (ListView) delete.findViewById(R.id.list);
		list.getChildAt(0).findViewById(R.id.remainderView).performClick();
		delete.findViewById(R.id.delete).performClick();

		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertTrue(Remainder.loadAll().isEmpty());
		next(delete, RemainderWeightActivity.class);
	}

	@Test
	public void firedAlarmTellsTheUserToWeigh() {
		add(R.id.week_day_5);
		alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
		ShadowLooper.idleMainLooper();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.IsTime), ShadowToast.getTextOfLatestToast());
	}
}
