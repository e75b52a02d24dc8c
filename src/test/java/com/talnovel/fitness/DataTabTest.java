/*
 * Robolectric tests that open MenuTabActivity on tab 2 with AnalysisTabTest's helpers, seed
 * records through AnalysisTabTest.record, and read back the y values held by the LineChartView
 * with id dataLine. Within a test, each click on a metric or range button changes what the next
 * assertion sees, so the clicks must keep their order. One test calls the chart's onDraw directly
 * with a Canvas that records text. Another follows the share button to the chooser intent and
 * reads the file it points at.
 */
package com.talnovel.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;

import com.talnovel.fitness.model.User;
import com.talnovel.fitness.ui.chart.Line;
import com.talnovel.fitness.ui.chart.LineChartView;
import com.talnovel.fitness.ui.chart.LinePoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Data tab charts one metric of the user's records over a range, and shares a screenshot. */
@RunWith(RobolectricTestRunner.class)
public class DataTabTest {

	/** The y values of the one line the chart shows. */
	private static List<Float> plotted(Activity activity) {
		// The private field is read by its name "lines" through reflection, so renaming that field
		// in LineChartView breaks this helper at run time, not at compile time.
		List<Line> lines = ReflectionHelpers.getField(activity.findViewById(R.id.dataLine), "lines");
		// Any second line on the chart fails here, before any values are compared.
		assertEquals(1, lines.size());
		List<Float> ys = new ArrayList<Float>();
		for (LinePoint point : lines.get(0).getPoints()) {
			ys.add(point.getY());
		}
		return ys;
	}

	/**
	 * Boxes each float so the result compares with plotted() through List.equals, which uses
	 * Float.equals: 20.9f must match the stored float bit for bit.
	 */
	private static List<Float> values(float... ys) {
		List<Float> list = new ArrayList<Float>();
		for (float y : ys) {
			list.add(y);
		}
		return list;
	}

	@Test
	public void chartPlotsTheChosenMetricOverTheChosenRange() {
		User user = AnalysisTabTest.currentUser();
		// Weights are in grams and fat in tenths of a percent, so 66000 and 230 are expected on
		// the chart as 66.0 and 23.0.
		AnalysisTabTest.record(user, 20, 66000, 230, 21.6f);
		AnalysisTabTest.record(user, 3, 64000, 200, 20.9f);
		AnalysisTabTest.record(user, 0, 65500, 210, 21.4f);

		// The week range leaves out the record from 20 days ago.
		Activity activity = AnalysisTabTest.tab(2);
		// The last week holds two records; weight is shown in kg.
		assertEquals(values(64.0f, 65.5f), plotted(activity));

		activity.findViewById(R.id.fat).performClick();
		assertEquals(values(20.0f, 21.0f), plotted(activity));

		activity.findViewById(R.id.month).performClick();
		// The month range brings back the record from 20 days ago, oldest first: fat 230, 200 and
		// 210 become 23.0, 20.0 and 21.0.
		assertEquals(values(23.0f, 20.0f, 21.0f), plotted(activity));

		activity.findViewById(R.id.bmi).performClick();
		assertEquals(values(21.6f, 20.9f, 21.4f), plotted(activity));

		// Opened again from another tab, the chart plots weight over the last week.
		activity.findViewById(R.id.analysis).performClick();
		// Idling lets the tab switch finish before the next click looks up views.
		ShadowLooper.idleMainLooper();
		activity.findViewById(R.id.data).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(values(64.0f, 65.5f), plotted(activity));
	}

	@Test
	public void aMetricPickedOverAnEmptyRangeIsPlottedOverTheNextRange() {
		User user = AnalysisTabTest.currentUser();
		AnalysisTabTest.record(user, 20, 66000, 230, 21.6f);
		Activity activity = AnalysisTabTest.tab(2);

		// The last week holds no record; fat is picked there, then the month is shown.
		activity.findViewById(R.id.fat).performClick();
		activity.findViewById(R.id.month).performClick();
		assertEquals(activity.getString(R.string.fat),
				((TextView) activity.findViewById(R.id.detial_title)).getText().toString());
		assertEquals(values(23.0f), plotted(activity));
	}

	@Test
	@Config(qualifiers = "de")
	public void chartPlotsUnderACommaDecimalLocale() {
		User user = AnalysisTabTest.currentUser();
		AnalysisTabTest.record(user, 3, 64000, 200, 20.9f);
		AnalysisTabTest.record(user, 0, 65500, 210, 21.4f);
		assertEquals(values(64.0f, 65.5f), plotted(AnalysisTabTest.tab(2)));
	}

	@Test
	public void gridLabelsFollowAYRangeAboveZero() {
		LineChartView chart = new LineChartView(RuntimeEnvironment.getApplication());
		// Without a layout the view has zero size, and nothing sensible would be drawn.
		chart.layout(0, 0, 300, 400);
		chart.setRangeY(50, 140);
		final List<String> labels = new ArrayList<String>();
		// Only the drawText(String, float, float, Paint) overload is recorded, so text drawn
		// through any other overload would not appear in labels.
		chart.onDraw(new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				labels.add(text);
			}
		});
		// Nine grid lines step by a ninth of 50 to 140, then the minimum under the lowest.
		assertEquals(Arrays.asList("60", "70", "80", "90", "100", "110", "120", "130", "140", "50"), labels);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareOffersAPngOfTheScreen() throws IOException {
		// Native graphics mode makes drawing and PNG compression produce real bytes, so the
		// signature check below means something.
		User user = AnalysisTabTest.currentUser();
		AnalysisTabTest.record(user, 1, 64000, 200, 20.9f);
		AnalysisTabTest.record(user, 0, 65500, 210, 21.4f);
		Activity activity = AnalysisTabTest.tab(2);

		activity.findViewById(R.id.share).performClick();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", uri.getScheme());
		File file = new File(uri.getPath());
		assertTrue(file.length() > 0);
		byte[] head = new byte[4];
		FileInputStream in = new FileInputStream(file);
		in.read(head);
		in.close();
		// A PNG file starts with the byte 0x89 and then "PNG". ISO-8859-1 maps each byte to the
		// char with the same value, so the four bytes compare as text.
		assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
	}
}
