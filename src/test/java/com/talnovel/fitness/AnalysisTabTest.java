package com.talnovel.fitness;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnovel.fitness.activity.MenuTabActivity;
import com.talnovel.fitness.adapter.AnalysisAdapter;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.model.WeightParamter;
import com.talnovel.fitness.model.WeightRecord;
import com.talnovel.fitness.util.DateUtil;
import com.talnovel.fitness.util.MainHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The Analysis tab scores the user's latest stored record. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTabTest {

	/** A 25-year-old man, 175 cm, waist 75 and hip 100, made current as SetinfoActivity does. */
	static User currentUser() {
		User user = new User();
		user.setName("tom");
		user.setGender(1);
		user.setBirthday((Calendar.getInstance().get(Calendar.YEAR) - 25) + "-06-01");
		user.setHeight(175);
		user.setWaistline(75);
		user.setHipline(100);
		user.save();
		MainHolder.getHolder().setUser(user);
		MainHolder.getHolder().setWeightInfo(null);
		return user;
	}

	/** Saves a record for the user on the day daysAgo before today, as DetectFragment saves one. */
	static WeightRecord record(User user, int daysAgo, float weight, float fat, float bmi) {
		Date day = DateUtil.daysBefore(DateUtil.today(), daysAgo);
		WeightRecord record = new WeightRecord();
		record.setWeight(weight);
		record.setFat(fat);
		record.setBmi(bmi);
		record.setBone(4);
		record.setMuscle(26);
		record.setVisceraFat(5);
		record.setWater(56.5f);
		record.setLevel(1);
		record.setTemperature(250);
		record.setCalorie(1600);
		record.setDate(DateUtil.toString(day));
		record.setCreateDate(day);
		record.setUserId(user.getId());
		record.save();
		return record;
	}

	/** MenuTabActivity opened on the given tab, as the app opens it. */
	static Activity tab(int index) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuTabActivity.class);
		intent.putExtra("fragment", index);
		Activity activity = Robolectric.buildActivity(MenuTabActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The left margin of the gauge arrow in the row named name, in the list listId. */
	private static int marker(Activity activity, int listId, String name) {
		ViewGroup list = (ViewGroup) activity.findViewById(listId);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
				return ((RelativeLayout.LayoutParams) row.findViewById(R.id.arrow).getLayoutParams()).leftMargin;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void gaugeMarkersSitOnTheirOwnRanges() {
		User user = currentUser();
		WeightRecord record = record(user, 0, 65000, 200, 21.2f);
		record.setMuscle(28);
		record.save();

		Activity activity = tab(1);

		// Muscle 28% is one point above his 25% to 27% range: half a range width right of 154.
		assertEquals(194, marker(activity, R.id.unqualifiedlist, "肌肉量"));
		// Visceral fat level 5 is halfway through the standard levels below 10.
		assertEquals(114, marker(activity, R.id.qualifiedlist, "内脏脂肪"));
	}

	@Test
	public void latestRecordIsScoredAndSorted() {
		User user = currentUser();
		record(user, 2, 90000, 300, 30f);
		// BMI 18.5 is the first value of the 18.5 to 19 step. Fat 30% and 1600 kcal (basal
		// metabolism and calories) are high for him; the other fourteen items are standard.
		record(user, 0, 65000, 300, 18.5f);

		Activity activity = tab(1);

		assertEquals("90.", text(activity, R.id.scoreInt));
		assertEquals("4", text(activity, R.id.scoreFloat));
		assertEquals(activity.getString(R.string.assess11), text(activity, R.id.assess));
		assertEquals("3", text(activity, R.id.unqualified));
		assertEquals("14", text(activity, R.id.qualified));
		ViewGroup unqualified = (ViewGroup) activity.findViewById(R.id.unqualifiedlist);
		assertEquals(3, unqualified.getChildCount());
		View fatRow = unqualified.getChildAt(0);
		assertEquals("脂肪含量", ((TextView) fatRow.findViewById(R.id.name)).getText().toString());
		assertEquals("30.0%", ((TextView) fatRow.findViewById(R.id.rate)).getText().toString());
		assertEquals(activity.getString(R.string.w_fat),
				((TextView) fatRow.findViewById(R.id.result)).getText().toString());
		assertEquals(14, ((ViewGroup) activity.findViewById(R.id.qualifiedlist)).getChildCount());

		// Tapping a row opens its description.
		fatRow.findViewById(R.id.analysisView).performClick();
		assertEquals(View.VISIBLE, fatRow.findViewById(R.id.descView).getVisibility());
		assertEquals(activity.getString(R.string.fat_height),
				((TextView) fatRow.findViewById(R.id.desc)).getText().toString());
	}

	@Test
	public void aRecycledRowShowsAndOpensItsOwnItem() {
		List<WeightParamter> items = new ArrayList<WeightParamter>();
		for (int name : new int[] { R.string.sync_body, R.string.sync_fat }) {
			WeightParamter item = new WeightParamter();
			item.setName(name);
			item.setResult(R.string.w_fat);
			item.setDetialId(R.string.fat_height);
			items.add(item);
		}
		AnalysisAdapter adapter = new AnalysisAdapter(RuntimeEnvironment.getApplication(), items);
		View row = adapter.getView(0, null, null);
		row.findViewById(R.id.analysisView).performClick();
		// The open body-type row's view, handed to the fat row, shows it closed and with its gauge.
		row = adapter.getView(1, row, null);
		assertEquals(View.GONE, row.findViewById(R.id.descView).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.rateView).getVisibility());
		row.findViewById(R.id.analysisView).performClick();
		assertEquals(View.VISIBLE, adapter.getView(1, null, null).findViewById(R.id.descView).getVisibility());
		assertEquals(View.VISIBLE, adapter.getView(0, null, null).findViewById(R.id.descView).getVisibility());
	}
}
