/*
 * Hosts five tab screens in one activity: a row of five tab views, each with an icon and a label,
 * swaps a fragment into the content container and restyles the row so only the chosen tab looks
 * highlighted. The five fragments are built once in onCreate and reused by list position, so
 * positions 0 to 4 are tied to the detect, analysis, data, diary and setup tabs. The starting tab
 * comes from the launching intent's "fragment" int extra, which defaults to 0. Analytics sessions
 * follow onResume and onPause, and closing always reports RESULT_OK.
 */
package com.talnovel.fitness.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovel.fitness.R;
import com.talnovel.fitness.fragment.AnalysisFragment;
import com.talnovel.fitness.fragment.DataFragment;
import com.talnovel.fitness.fragment.DetectFragment;
import com.talnovel.fitness.fragment.DiaryFragment;
import com.talnovel.fitness.fragment.SetFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no tab index field; which tab is selected shows only in the drawables and colors last
 * applied to the fifteen tab views.
 */
public class MenuTabActivity extends Activity {

	/**
	 * Assigned in onCreate before the first changeFragment call, and changeFragment dereferences
	 * it, so no fragment can be shown before that point.
	 */
	private FragmentManager fragmentManager;
	/**
	 * Indexed by tab position. The "fragment" extra and each click handler's get(n) rely on the
	 * order set in initFragments.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Each tab has a container view, an icon and a label. All fifteen are looked up in onCreate
	 * and all are restyled on every switch.
	 */
	private View detect;
	private ImageView detect_img;
	private TextView detect_txt;
	private View analysis;
	private ImageView analysis_img;
	private TextView analysis_txt;
	private View data;
	private ImageView data_img;
	private TextView data_txt;
	private View diary;
	private ImageView diary_img;
	private TextView diary_txt;
	private View setup;
	private ImageView setup_img;
	private TextView setup_txt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls and before a transaction targets
		// R.id.content.
		this.setContentView(R.layout.menutab);
		// Must run before any get(n). With an empty list, the get on the next lines throws
		// IndexOutOfBoundsException.
		this.initFragments();

		fragmentManager = getFragmentManager();
		// Shows the requested fragment at once, so extra 2 shows fragments.get(2), a DataFragment.
		// An extra outside 0..4 throws IndexOutOfBoundsException here, before any tab view is
		// looked up.
		this.changeFragment(fragments.get(this.getIntent().getIntExtra(
				"fragment", 0)));
		detect = this.findViewById(R.id.detect);
		detect_img = (ImageView) this.findViewById(R.id.detect_img);
		detect_txt = (TextView) this.findViewById(R.id.detect_txt);
		// Every click handler follows the same steps. It replaces the content with its own
		// fragment and gives its tab the _on icon, the background_buttton_on background and the
		// 0xFF1FBBA6 label color. It then resets the other four tabs to the plain icon, a white
		// background and the 0xFF776B5E label color.
		detect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeFragment(fragments.get(0));
				detect_img.setImageResource(R.drawable.detect_on);
				detect.setBackgroundResource(R.drawable.background_buttton_on);
				// Opaque ARGB color used for the selected label; 0xFF776B5E is used for every
				// unselected label.
				detect_txt.setTextColor(0xFF1FBBA6);
				// This refers to fields that are assigned further down in onCreate. That works
				// because the listener only runs on a click, which comes after onCreate has
				// assigned all fifteen fields.
				analysis_img.setImageResource(R.drawable.analysis);
				analysis.setBackgroundResource(R.color.white);
				analysis_txt.setTextColor(0xFF776B5E);
				data_img.setImageResource(R.drawable.data);
				data.setBackgroundResource(R.color.white);
				data_txt.setTextColor(0xFF776B5E);
				diary_img.setImageResource(R.drawable.diary);
				diary.setBackgroundResource(R.color.white);
				diary_txt.setTextColor(0xFF776B5E);
				setup_img.setImageResource(R.drawable.setup);
				setup.setBackgroundResource(R.color.white);
				setup_txt.setTextColor(0xFF776B5E);
			}
		});
		analysis = this.findViewById(R.id.analysis);
		analysis_img = (ImageView) this.findViewById(R.id.analysis_img);
		analysis_txt = (TextView) this.findViewById(R.id.analysis_txt);
		// Same pattern as the detect tab, for position 1. Only the tab that gets highlighted
		// differs.
		analysis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeFragment(fragments.get(1));
				analysis_img.setImageResource(R.drawable.analysis_on);
				analysis.setBackgroundResource(R.drawable.background_buttton_on);
				analysis_txt.setTextColor(0xFF1FBBA6);
				detect_img.setImageResource(R.drawable.detect);
				detect.setBackgroundResource(R.color.white);
				detect_txt.setTextColor(0xFF776B5E);
				data_img.setImageResource(R.drawable.data);
				data.setBackgroundResource(R.color.white);
				data_txt.setTextColor(0xFF776B5E);
				diary_img.setImageResource(R.drawable.diary);
				diary.setBackgroundResource(R.color.white);
				diary_txt.setTextColor(0xFF776B5E);
				setup_img.setImageResource(R.drawable.setup);
				setup.setBackgroundResource(R.color.white);
				setup_txt.setTextColor(0xFF776B5E);
			}
		});
		data = this.findViewById(R.id.data);
		data_img = (ImageView) this.findViewById(R.id.data_img);
		data_txt = (TextView) this.findViewById(R.id.data_txt);
		// Position 2; it highlights the data tab and resets the other four tabs.
		data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeFragment(fragments.get(2));
				data_img.setImageResource(R.drawable.data_on);
				data.setBackgroundResource(R.drawable.background_buttton_on);
				data_txt.setTextColor(0xFF1FBBA6);
				detect_img.setImageResource(R.drawable.detect);
				detect.setBackgroundResource(R.color.white);
				detect_txt.setTextColor(0xFF776B5E);
				analysis_img.setImageResource(R.drawable.analysis);
				analysis.setBackgroundResource(R.color.white);
				analysis_txt.setTextColor(0xFF776B5E);
				diary_img.setImageResource(R.drawable.diary);
				diary.setBackgroundResource(R.color.white);
				diary_txt.setTextColor(0xFF776B5E);
				setup_img.setImageResource(R.drawable.setup);
				setup.setBackgroundResource(R.color.white);
				setup_txt.setTextColor(0xFF776B5E);
			}
		});
		diary = this.findViewById(R.id.diary);
		diary_img = (ImageView) this.findViewById(R.id.diary_img);
		diary_txt = (TextView) this.findViewById(R.id.diary_txt);
		// Position 3; it highlights the diary tab and resets the other four tabs.
		diary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeFragment(fragments.get(3));
				diary_img.setImageResource(R.drawable.diary_on);
				diary.setBackgroundResource(R.drawable.background_buttton_on);
				diary_txt.setTextColor(0xFF1FBBA6);
				detect_img.setImageResource(R.drawable.detect);
				detect.setBackgroundResource(R.color.white);
				detect_txt.setTextColor(0xFF776B5E);
				analysis_img.setImageResource(R.drawable.analysis);
				analysis.setBackgroundResource(R.color.white);
				analysis_txt.setTextColor(0xFF776B5E);
				data_img.setImageResource(R.drawable.data);
				data.setBackgroundResource(R.color.white);
				data_txt.setTextColor(0xFF776B5E);
				setup_img.setImageResource(R.drawable.setup);
				setup.setBackgroundResource(R.color.white);
				setup_txt.setTextColor(0xFF776B5E);
			}
		});
		setup = this.findViewById(R.id.setup);
		setup_img = (ImageView) this.findViewById(R.id.setup_img);
		setup_txt = (TextView) this.findViewById(R.id.setup_txt);
		// Position 4; it highlights the setup tab and resets the other four tabs.
		setup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeFragment(fragments.get(4));
				setup_img.setImageResource(R.drawable.setup_on);
				setup.setBackgroundResource(R.drawable.background_buttton_on);
				setup_txt.setTextColor(0xFF1FBBA6);
				detect_img.setImageResource(R.drawable.detect);
				detect.setBackgroundResource(R.color.white);
				detect_txt.setTextColor(0xFF776B5E);
				analysis_img.setImageResource(R.drawable.analysis);
				analysis.setBackgroundResource(R.color.white);
				analysis_txt.setTextColor(0xFF776B5E);
				data_img.setImageResource(R.drawable.data);
				data.setBackgroundResource(R.color.white);
				data_txt.setTextColor(0xFF776B5E);
				diary_img.setImageResource(R.drawable.diary);
				diary.setBackgroundResource(R.color.white);
				diary_txt.setTextColor(0xFF776B5E);
			}
		});
		// Reads the start index again to style the tab row. The matching branch also replaces the
		// content with the same fragment instance that the earlier call already showed.
		int index = this.getIntent().getIntExtra("fragment", 0);
		// Only one branch can match. For example, index 3 runs just the diary branch and leaves
		// the diary tab highlighted. Values outside 0..4 never reach this point, because the
		// earlier get throws.
		if (index == 0) {
			this.changeFragment(fragments.get(0));
			detect_img.setImageResource(R.drawable.detect_on);
			detect.setBackgroundResource(R.drawable.background_buttton_on);
			detect_txt.setTextColor(0xFF1FBBA6);
			analysis_img.setImageResource(R.drawable.analysis);
			analysis.setBackgroundResource(R.color.white);
			analysis_txt.setTextColor(0xFF776B5E);
			data_img.setImageResource(R.drawable.data);
			data.setBackgroundResource(R.color.white);
			data_txt.setTextColor(0xFF776B5E);
			diary_img.setImageResource(R.drawable.diary);
			diary.setBackgroundResource(R.color.white);
			diary_txt.setTextColor(0xFF776B5E);
			setup_img.setImageResource(R.drawable.setup);
			setup.setBackgroundResource(R.color.white);
			setup_txt.setTextColor(0xFF776B5E);
		}
		if (index == 1) {
			this.changeFragment(fragments.get(1));
			analysis_img.setImageResource(R.drawable.analysis_on);
			analysis.setBackgroundResource(R.drawable.background_buttton_on);
			analysis_txt.setTextColor(0xFF1FBBA6);
			detect_img.setImageResource(R.drawable.detect);
			detect.setBackgroundResource(R.color.white);
			detect_txt.setTextColor(0xFF776B5E);
			data_img.setImageResource(R.drawable.data);
			data.setBackgroundResource(R.color.white);
			data_txt.setTextColor(0xFF776B5E);
			diary_img.setImageResource(R.drawable.diary);
			diary.setBackgroundResource(R.color.white);
			diary_txt.setTextColor(0xFF776B5E);
			setup_img.setImageResource(R.drawable.setup);
			setup.setBackgroundResource(R.color.white);
			setup_txt.setTextColor(0xFF776B5E);
		}
		if (index == 2) {
			this.changeFragment(fragments.get(2));
			data_img.setImageResource(R.drawable.data_on);
			data.setBackgroundResource(R.drawable.background_buttton_on);
			data_txt.setTextColor(0xFF1FBBA6);
			detect_img.setImageResource(R.drawable.detect);
			detect.setBackgroundResource(R.color.white);
			detect_txt.setTextColor(0xFF776B5E);
			analysis_img.setImageResource(R.drawable.analysis);
			analysis.setBackgroundResource(R.color.white);
			analysis_txt.setTextColor(0xFF776B5E);
			diary_img.setImageResource(R.drawable.diary);
			diary.setBackgroundResource(R.color.white);
			diary_txt.setTextColor(0xFF776B5E);
			setup_img.setImageResource(R.drawable.setup);
			setup.setBackgroundResource(R.color.white);
			setup_txt.setTextColor(0xFF776B5E);
		}
		if (index == 3) {
			this.changeFragment(fragments.get(3));
			diary_img.setImageResource(R.drawable.diary_on);
			diary.setBackgroundResource(R.drawable.background_buttton_on);
			diary_txt.setTextColor(0xFF1FBBA6);
			detect_img.setImageResource(R.drawable.detect);
			detect.setBackgroundResource(R.color.white);
			detect_txt.setTextColor(0xFF776B5E);
			analysis_img.setImageResource(R.drawable.analysis);
			analysis.setBackgroundResource(R.color.white);
			analysis_txt.setTextColor(0xFF776B5E);
			data_img.setImageResource(R.drawable.data);
			data.setBackgroundResource(R.color.white);
			data_txt.setTextColor(0xFF776B5E);
			setup_img.setImageResource(R.drawable.setup);
			setup.setBackgroundResource(R.color.white);
			setup_txt.setTextColor(0xFF776B5E);

		}
		if (index == 4) {
			this.changeFragment(fragments.get(4));
			setup_img.setImageResource(R.drawable.setup_on);
			setup.setBackgroundResource(R.drawable.background_buttton_on);
			setup_txt.setTextColor(0xFF1FBBA6);
			detect_img.setImageResource(R.drawable.detect);
			detect.setBackgroundResource(R.color.white);
			detect_txt.setTextColor(0xFF776B5E);
			analysis_img.setImageResource(R.drawable.analysis);
			analysis.setBackgroundResource(R.color.white);
			analysis_txt.setTextColor(0xFF776B5E);
			data_img.setImageResource(R.drawable.data);
			data.setBackgroundResource(R.color.white);
			data_txt.setTextColor(0xFF776B5E);
			diary_img.setImageResource(R.drawable.diary);
			diary.setBackgroundResource(R.color.white);
			diary_txt.setTextColor(0xFF776B5E);

		}
	}

	/**
	 * The add order fixes the tab positions: 0 DetectFragment, 1 AnalysisFragment, 2 DataFragment,
	 * 3 DiaryFragment, 4 SetFragment. A click handler's get(n) and the start index both depend on
	 * it.
	 */
	private void initFragments() {
		fragments.add(new DetectFragment());
		fragments.add(new AnalysisFragment());
		fragments.add(new DataFragment());
		fragments.add(new DiaryFragment());
		fragments.add(new SetFragment());
	}

	/**
	 * Public, and it relies on fragmentManager already being set by onCreate. replace removes
	 * whatever fragment is in R.id.content and adds this one. commit schedules the transaction on
	 * the main thread rather than running it at once.
	 */
	public void changeFragment(Fragment fragment) {
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.content, fragment);
		fragmentTransaction.commit();
	}

	/**
	 * Every path that ends in finish, including the back key's default handling, hands RESULT_OK
	 * to a caller that used startActivityForResult.
	 */
	@Override
	public void finish() {
		this.setResult(RESULT_OK);
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause, so the analytics agent can measure how long this screen
		// stays in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the session opened in onResume; if either call is removed, the pair no longer
		// matches.
		MobclickAgent.onPause(this);
	}

}
