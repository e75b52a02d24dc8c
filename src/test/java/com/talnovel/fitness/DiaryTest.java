/*
 * Drives the diary screens through Robolectric: the diary tab of MenuTabActivity,
 * EditDiaryActivity for writing, and DeleteDiaryActivity for ticking and removing entries. Before
 * each test a user is saved and set as current in MainHolder. Entries are checked both on screen
 * and through Diary.loadWithUserId for that user. The helpers chain screens the way the app does:
 * a click starts the next activity, and next() asserts that the old one is finishing and builds
 * the new one from its intent. A flow such as tab, editor, tab must therefore be followed in that
 * order.
 */
package com.talnovel.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talnovel.fitness.activity.DeleteDiaryActivity;
import com.talnovel.fitness.activity.EditDiaryActivity;
import com.talnovel.fitness.activity.MenuTabActivity;
import com.talnovel.fitness.model.Diary;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.util.DateUtil;
import com.talnovel.fitness.util.MainHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The Diary tab: writing, listing and deleting entries. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

	/**
	 * Owner of every entry in a test; a new one is saved before each test.
	 */
	private User user;

	@Before
	public void currentUser() {
		user = UserTest.saveUser("tom", 0);
		// Activities read the current user from this holder, so it must be set before any of them
		// is built.
		MainHolder.getHolder().setUser(user);
	}

	private static MenuTabActivity diaryTab() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuTabActivity.class);
		// The extra "fragment" = 3 is the value the editor sends back on save, so the tab opens
		// here the same way a saved entry returns to it.
		return Robolectric.buildActivity(MenuTabActivity.class, intent.putExtra("fragment", 3)).setup().get();
	}

	/** Starts the activity that the given one started last, as Android would. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Robolectric removes the intent it returns, so each started activity can be taken only
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Each step replaces the screen it left, so the old one must already be finishing.
		assertTrue(from.isFinishing());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static MenuTabActivity write(MenuTabActivity tab, String text) {
		tab.findViewById(R.id.edit).performClick();
		EditDiaryActivity edit = next(tab, EditDiaryActivity.class);
		((EditText) edit.findViewById(R.id.text)).setText(text);
		edit.findViewById(R.id.save).performClick();
		// peek leaves the intent queued, so next() below can still take it.
		assertEquals(3, shadowOf(edit).peekNextStartedActivity().getIntExtra("fragment", -1));
		return next(edit, MenuTabActivity.class);
	}

	private static String shownContent(ListView list, int position) {
		// Builds the row without a recycled view and reads its content text.
		return text(list.getAdapter().getView(position, null, list), R.id.txt_content);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void writtenEntriesShowOnTheDiaryTabNewestFirst() {
		// Entries are written in this order, so the later "evening walk" must head the list.
		MenuTabActivity tab = write(write(diaryTab(), "morning run"), "evening walk");
		ListView list = (ListView) tab.findViewById(R.id.diarylist);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("evening walk", shownContent(list, 0));
		assertEquals("morning run", shownContent(list, 1));
		// The first row's view, handed to the second entry of that day, shows no date.
		assertEquals("", text(list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list), R.id.txt_date));
	}

	@Test
	public void emptyEntryIsRefused() {
		// Built with no intent, so the text field is empty when save is pressed.
		EditDiaryActivity edit = Robolectric.buildActivity(EditDiaryActivity.class).setup().get();
		edit.findViewById(R.id.save).performClick();
		assertEquals(edit.getString(R.string.error_diary_empty), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(edit).getNextStartedActivity());
		// After the refused save, nothing is stored for the user.
		assertTrue(Diary.loadWithUserId(user.getId()).isEmpty());
	}

	@Test
	public void aRecycledRowTicksTheEntryItShows() {
		for (String text : new String[] { "older", "newer" }) {
			Diary diary = new Diary();
			diary.setContent(text);
			// The older entry is dated a day back, so in the newest-first list "newer" is row 0
			// and "older" is row 1.
			diary.setDate(text.equals("older") ? DateUtil.daysBefore(new Date(), 1) : new Date());
			diary.setUserId(user.getId());
			diary.save();
		}
		Activity delete = Robolectric.setupActivity(DeleteDiaryActivity.class);
		// Afterwards only row 1, the older entry, stays ticked, so delete must remove just that
		// entry.
		RemainderTest.tickSecondThroughARecycledRow((ListView) delete.findViewById(R.id.list), R.id.diaryView);
		delete.findViewById(R.id.delete).performClick();
		List<Diary> left = Diary.loadWithUserId(user.getId());
		assertEquals(1, left.size());
		assertEquals("newer", left.get(0).getContent());
	}

	@Test
	public void deletingOneMarkedEntryLeavesTheOther() {
		Calendar lastYear = Calendar.getInstance();
		// The entry is dated 31 December of last year at 13:05:00, so its row must show the year,
		// and today's entry is listed above it as row 0.
		lastYear.set(lastYear.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 31, 13, 5, 0);
		for (String text : new String[] { "kept", "deleted" }) {
			Diary diary = new Diary();
			diary.setContent(text);
			diary.setDate(text.equals("kept") ? lastYear.getTime() : new Date());
			diary.setUserId(user.getId());
			diary.save();
		}
		MenuTabActivity tab = diaryTab();
		// The first entry of an earlier year shows its year and its date; times are 24-hour.
		ListView shown = (ListView) tab.findViewById(R.id.diarylist);
		View row = shown.getAdapter().getView(1, null, shown);
		assertEquals(lastYear.get(Calendar.YEAR) + " 12.31 13:05:00", text(row, R.id.txt_year) + " "
				+ text(row, R.id.txt_date) + " " + text(row, R.id.txt_time));
		tab.findViewById(R.id.delete).performClick();
		DeleteDiaryActivity delete = next(tab, DeleteDiaryActivity.class);

		delete.findViewById(R.id.delete).performClick();
		// With nothing ticked, delete shows a message and both entries stay.
		assertEquals(delete.getString(R.string.selectDiaryNull), ShadowToast.getTextOfLatestToast());
		assertEquals(2, Diary.loadWithUserId(user.getId()).size());

		ListView list = (ListView) delete.findViewById(R.id.list);
		// The delete screen also lists newest first: today's "deleted" entry is child 0 and last
		// year's is child 1.
		assertEquals("deleted", ((TextView) list.getChildAt(0).findViewById(R.id.txt_content)).getText().toString());
		assertEquals("13:05:00", text(list.getChildAt(1), R.id.txt_time));
		// Ticking row 0 marks only today's entry.
		list.getChildAt(0).findViewById(R.id.diaryView).performClick();
		delete.findViewById(R.id.delete).performClick();

		List<Diary> left = Diary.loadWithUserId(user.getId());
		assertEquals(1, left.size());
		assertEquals("kept", left.get(0).getContent());
		// Deleting returns to the tab, whose list now holds only the kept entry.
		assertEquals(1, ((ListView) next(delete, MenuTabActivity.class).findViewById(R.id.diarylist)).getAdapter().getCount());
	}
}
