/*
 * Exercises weigh-in reminders through Robolectric, checking both the stored Remainder rows and
 * the alarms recorded by the shadow AlarmManager. A reminder keeps a time string and a weekdays
 * bit set: week_day_1 adds 1, week_day_2 adds 2 and week_day_3 adds 4. Each chosen day gets one
 * alarm that repeats weekly. The helpers walk the app's own path: the list,
 * RemainderWeightActivity, opens RemainderEditActivity or RemainderDeleteActivity, and each of
 * these finishes and returns to a new list. tickSecondThroughARecycledRow is shared with DiaryTest
 * for the same row-recycling check.
 */
package com.talnovel.fitness;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnovel.fitness.activity.RemainderDeleteActivity;
import com.talnovel.fitness.activity.RemainderEditActivity;
import com.talnovel.fitness.activity.RemainderWeightActivity;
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

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Weigh-in reminders: the list, adding, editing, deleting and the alarms behind them. */
@RunWith(RobolectricTestRunner.class)
public class RemainderTest {

	/**
	 * Current user for the screens; reminders themselves are read back with Remainder.loadAll, not
	 * by user.
	 */
	private User user;

	@Before
	public void currentUser() {
		user = UserTest.saveUser("tom", 0);
		MainHolder.getHolder().setUser(user);
	}

	private static ShadowAlarmManager alarms() {
		// The application's AlarmManager, whose shadow lists the alarms currently scheduled
		// through it.
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/** Starts the activity that the given one started last, as Android would. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Each screen finishes as it hands over, and taking the intent also removes it from the
		// queue.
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
			// A tapped weekday view must become selected.
			assertTrue(edit.findViewById(id).isSelected());
		}
		edit.findViewById(R.id.button).performClick();
		return next(edit, RemainderWeightActivity.class);
	}

	/** Opens the first listed reminder, taps the given weekday views and saves. */
	private static void editFirst(int... weekdayIds) {
		RemainderWeightActivity list = Robolectric.setupActivity(RemainderWeightActivity.class);
		// Item 0 opens the editor for the first listed reminder; in the edit test that is the
		// 07:30 one.
		shadowOf((ListView) list.findViewById(R.id.list)).performItemClick(0);
		RemainderEditActivity edit = next(list, RemainderEditActivity.class);
		for (int id : weekdayIds) {
			// Each tap toggles that day: an unset day is added and a set one is removed.
			edit.findViewById(id).performClick();
		}
		edit.findViewById(R.id.button).performClick();
		next(edit, RemainderWeightActivity.class);
	}

	/** Checks that the alarm rings every week at the given time, on the minute; returns its day. */
	private static int ringingDay(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		// Compares seconds since midnight, so the seconds must be zero too; for example, 7:30
		// gives 7 × 3600 + 30 × 60 = 27000.
		assertEquals(hour * 3600 + minute * 60,
				at.get(Calendar.HOUR_OF_DAY) * 3600 + at.get(Calendar.MINUTE) * 60 + at.get(Calendar.SECOND));
		assertEquals(0, at.get(Calendar.MILLISECOND));
		// The alarm repeats once a week: 7 days × 24 h × 3600 s × 1000 = 604 800 000 ms.
		assertEquals(7 * 24 * 3600 * 1000L, alarm.getIntervalMs());
		// Returns a Calendar day constant such as Calendar.MONDAY for the caller to compare.
		return at.get(Calendar.DAY_OF_WEEK);
	}

	/** Opens the delete screen from the reminder list, as its delete view does. */
	private static RemainderDeleteActivity deleteScreen(RemainderWeightActivity shown) {
		shown.findViewById(R.id.delete).performClick();
		return next(shown, RemainderDeleteActivity.class);
	}

	/**
	 * Ticks the first row, then hands its view to the second row, which shows unticked and is
	 * ticked, and back to the first, which shows ticked and is unticked, as scrolling does.
	 */
	static void tickSecondThroughARecycledRow(ListView list, int rowViewId) {
		View row = list.getChildAt(0);
		row.findViewById(rowViewId).performClick();
		// Row 0's ticked view is reused for row 1, and the check icon must show row 1's own
		// unticked state.
		row = list.getAdapter().getView(1, row, list);
		assertEquals(R.drawable.delete_circle, shadowOf(((ImageView) row.findViewById(R.id.check)).getDrawable()).getCreatedFromResId());
		row.findViewById(rowViewId).performClick();
		// Back on row 0, the view shows ticked, so a tick belongs to the position, not the view.
		// The last tap unticks it, leaving only row 1 ticked.
		row = list.getAdapter().getView(0, row, list);
		assertEquals(R.drawable.delete_check, shadowOf(((ImageView) row.findViewById(R.id.check)).getDrawable()).getCreatedFromResId());
		row.findViewById(rowViewId).performClick();
	}

	private static Remainder saved(String time, int weekdays) {
		Remainder remainder = new Remainder();
		remainder.setTime(time);
		remainder.setWeekdays(weekdays);
		// Writes the row directly, without going through the editor.
		remainder.save();
		return remainder;
	}

	@Test
	public void addedReminderIsListedWithItsDaysAndTwoAlarms() {
		ListView list = (ListView) add(R.id.week_day_1, R.id.week_day_3).findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("09:00", ((TextView) row.findViewById(R.id.time)).getText().toString());
		// The days are shown by short name in weekday order, joined by a comma.
		assertEquals("周一,周三", ((TextView) row.findViewById(R.id.weekdays)).getText().toString());

		// The alarms ring at the 09:00 shown, though the time dialog was never opened.
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		assertEquals(2, scheduled.size());
		int[] days = { ringingDay(scheduled.get(0), 9, 0), ringingDay(scheduled.get(1), 9, 0) };
		// Sorting makes the check independent of the order in which the alarms were set.
		Arrays.sort(days);
		assertArrayEquals(new int[] { Calendar.MONDAY, Calendar.WEDNESDAY }, days);
		// Monday and Wednesday are stored as 1 + 4 = 5.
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
	public void editingOneOfTwoRemindersLeavesTheOtherAndKeepsOnlyItsDaysAlarms() {
		Remainder first = saved("07:30", 1);
		Remainder second = saved("20:00", 64);
		// Adds Tuesday, giving weekdays 1 + 2 = 3 and two alarms.
		editFirst(R.id.week_day_2);
		assertEquals(2, alarms().getScheduledAlarms().size());
		// Dropping Monday drops its alarm; Tuesday's rings at the stored time.
		editFirst(R.id.week_day_1);

		Remainder edited = Remainder.load(Remainder.class, first.getId());
		assertEquals("07:30", edited.getTime());
		// The time is kept, and weekdays is now 3 − 1 = 2: Tuesday only, with one alarm at 07:30.
		assertEquals(2, edited.getWeekdays());
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		assertEquals(1, scheduled.size());
		assertEquals(Calendar.TUESDAY, ringingDay(scheduled.get(0), 7, 30));
		Remainder other = Remainder.load(Remainder.class, second.getId());
		assertEquals("20:00", other.getTime());
		// The other reminder is unchanged in storage.
		assertEquals(64, other.getWeekdays());
	}

	@Test
	public void deletingAReminderCancelsItsAlarmsAndOnlyItsRowIsChecked() {
		add(R.id.week_day_1, R.id.week_day_3);
		// Three alarms are set now: Monday and Wednesday for the first reminder and Friday for the
		// second.
		RemainderDeleteActivity delete = deleteScreen(add(R.id.week_day_5));
		// A row checked on a visit left by the back view is not checked on the next one.
		((ListView) delete.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.remainderView).performClick();
		delete.findViewById(R.id.back).performClick();
		delete = deleteScreen(next(delete, RemainderWeightActivity.class));
		((ListView) delete.findViewById(R.id.list)).getChildAt(1).findViewById(R.id.remainderView).performClick();
		delete.findViewById(R.id.delete).performClick();

		List<Remainder> left = Remainder.loadAll();
		assertEquals(1, left.size());
		assertEquals(5, left.get(0).getWeekdays());
		// Deleting it cancels Friday's alarm and keeps the other two.
		assertEquals(2, alarms().getScheduledAlarms().size());
		delete = deleteScreen(next(delete, RemainderWeightActivity.class));
		// A fresh screen starts with nothing ticked, so delete only shows its no-selection message
		// and the count stays at 1.
		delete.findViewById(R.id.delete).performClick();
		assertEquals("没有选中闹钟！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Remainder.loadAll().size());
	}

	@Test
	public void aRecycledRowTicksTheReminderItShows() {
		Remainder first = saved("07:30", 1);
		saved("20:00", 64);
		RemainderDeleteActivity delete = deleteScreen(Robolectric.setupActivity(RemainderWeightActivity.class));
		// Only row 1 ends ticked, so the 20:00 reminder is deleted and the first one remains.
		tickSecondThroughARecycledRow((ListView) delete.findViewById(R.id.list), R.id.remainderView);
		delete.findViewById(R.id.delete).performClick();
		List<Remainder> left = Remainder.loadAll();
		assertEquals(1, left.size());
		assertEquals(first.getId(), left.get(0).getId());
	}

	@Test
	public void firedAlarmTellsTheUserToWeigh() {
		add(R.id.week_day_5);
		// Firing delivers the alarm's pending intent, and the looper is then drained so that its
		// handler can show the toast.
		alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
		ShadowLooper.idleMainLooper();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.IsTime), ShadowToast.getTextOfLatestToast());
	}
}
