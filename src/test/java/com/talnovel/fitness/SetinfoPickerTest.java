package com.talnovel.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnovel.fitness.activity.SetinfoActivity;
import com.talnovel.fitness.ui.WheelView;
import com.talnovel.fitness.util.MainHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The profile form's wheel pickers: a drag moves the picked value, a cyclic wheel wraps. */
@RunWith(RobolectricTestRunner.class)
public class SetinfoPickerTest {

	private Activity form;

	@Before
	public void openForm() {
		MainHolder.getHolder().setUser(null);
		Intent intent = new Intent().putExtra("username", "lily").putExtra("email", "lily@example.com")
				.putExtra("password", "secret");
		form = Robolectric.buildActivity(SetinfoActivity.class, intent).setup().get();
	}

	/** Opens the picker of the row and returns its shown dialog's content: wheel, line, OK. */
	static ViewGroup openWheel(Activity form, int rowId) {
		form.findViewById(rowId).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return (ViewGroup) shadowOf(dialog).getView();
	}

	/** Drags the wheel by dy pixels, in small moves as a finger would. */
	static void drag(View wheel, int dy) {
		long t = SystemClock.uptimeMillis();
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	@Test
	public void draggingTheWheelPicksAnotherValue() {
		ViewGroup picker = openWheel(form, R.id.heightTargetView);
		WheelView wheel = (WheelView) picker.getChildAt(0);
		// Three items show, so an item is a third of the wheel.
		int item = wheel.getHeight() / 3;
		assertTrue(item > 0);
		drag(wheel, -2 * item);
		picker.getChildAt(2).performClick();
		assertEquals("172cm", ((TextView) form.findViewById(R.id.heightTarget)).getText().toString());

		// A drag of less than half an item settles back; a longer one moves on.
		picker = openWheel(form, R.id.currentWeightView);
		wheel = (WheelView) picker.getChildAt(0);
		drag(wheel, item / 3);
		assertEquals(35, wheel.getCurrentItem());
		drag(wheel, item * 2 / 3);
		picker.getChildAt(2).performClick();
		assertEquals("64kg", ((TextView) form.findViewById(R.id.currentWeight)).getText().toString());
	}

	@Test
	public void theCyclicWheelWrapsRound() {
		ViewGroup picker = openWheel(form, R.id.waistlineView);
		WheelView wheel = (WheelView) picker.getChildAt(0);
		wheel.setCurrentItem(0);
		drag(wheel, wheel.getHeight() / 3);
		picker.getChildAt(2).performClick();
		assertEquals("129cm", ((TextView) form.findViewById(R.id.waistline)).getText().toString());
	}
}
