/*
 * Checks HelperActivity's question list. Each row has a question and a hidden answer block, and a
 * tap on the question view toggles that block between GONE and VISIBLE. The recycling test shows
 * that the open state follows the question's position, not the row view that displays it.
 */
package com.talnovel.fitness;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnovel.fitness.activity.HelperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help page: a tapped question opens its answers and a second tap closes them. */
@RunWith(RobolectricTestRunner.class)
public class HelperTest {

	@Test
	public void aTappedQuestionShowsItsAnswers() {
		Activity help = Robolectric.setupActivity(HelperActivity.class);
		ListView list = (ListView) help.findViewById(R.id.list);
		// Twelve questions are listed, and the first row shows question1 with its answers hidden.
		assertEquals(12, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals(help.getString(R.string.question1),
				((TextView) row.findViewById(R.id.question)).getText().toString());
		LinearLayout answer = (LinearLayout) row.findViewById(R.id.answer);
		assertEquals(View.GONE, answer.getVisibility());

		row.findViewById(R.id.questionView).performClick();
		assertEquals(View.VISIBLE, answer.getVisibility());
		// The answer block holds the answer texts in order; the first and third are checked.
		assertEquals(help.getString(R.string.answer1_1), ((TextView) answer.getChildAt(0)).getText().toString());
		assertEquals(help.getString(R.string.answer1_3), ((TextView) answer.getChildAt(2)).getText().toString());

		// A second tap hides the answers again.
		row.findViewById(R.id.questionView).performClick();
		assertEquals(View.GONE, answer.getVisibility());
	}

	@Test
	public void aRecycledRowShowsAndOpensItsOwnQuestion() {
		Activity help = Robolectric.setupActivity(HelperActivity.class);
		ListView list = (ListView) help.findViewById(R.id.list);
		View row = list.getChildAt(0);
		row.findViewById(R.id.questionView).performClick();
		// The open first question's view, handed to the closed second one, shows it closed.
		row = list.getAdapter().getView(1, row, list);
		assertEquals(View.GONE, row.findViewById(R.id.answer).getVisibility());
		row.findViewById(R.id.questionView).performClick();
		// Fresh views for both positions show their answers open, so opening question 2 through
		// the recycled view did not close question 1.
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.answer).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.answer).getVisibility());
	}
}
