/*
 * Builds a body-composition report for the current user from one weight reading and shows it as
 * two lists, one for results inside their standard band and one for results outside it.
 * onCreateView binds the views, takes the user and a WeightRecord from MainHolder (falling back to
 * WeightRecord.lastRecord), derives age and scaled measurements, and then calls seventeen analysis
 * methods in a fixed order. Each analysis method builds one WeightParamter with a name, a display
 * value, range strings and a marker position, and appends a text entry to sb. When the value falls
 * in one of its bands, the method also adds the object to qualifiedParam or unqualifiedParam. Once
 * every analysis has run, the two lists are bound to AnalysisAdapter instances, and a table of BMI
 * bands sets the overall score and assessment. The share icon sends the image path returned by
 * ShotScreen.shoot through the system chooser.
 */
package com.talnovel.fitness.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnovel.fitness.R;
import com.talnovel.fitness.adapter.AnalysisAdapter;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.model.WeightParamter;
import com.talnovel.fitness.model.WeightRecord;
import com.talnovel.fitness.ui.LinearLayoutForListView;
import com.talnovel.fitness.util.MainHolder;
import com.talnovel.fitness.util.ShotScreen;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Results leave the analysis methods through the shared fields rather than through return values,
 * because onCreateView ignores every WeightParamter those methods return; the two lists and sb are
 * the state the methods share.
 */
public class AnalysisFragment extends Fragment {

	/**
	 * share starts the screenshot share when tapped; photo shows the user's stored head photo if
	 * there is one.
	 */
	private ImageView share, photo;
	/**
	 * Looked up only so its layout params can be read; nothing here changes it.
	 */
	private View analysisScrollView;
	/**
	 * Containers filled by AnalysisAdapter: unqualifiedlist holds the results outside their band
	 * and qualifiedlist the results inside it.
	 */
	private LinearLayoutForListView unqualifiedlist, qualifiedlist;
	/**
	 * Show the sizes of the two result lists, set only after all seventeen analyses have run.
	 */
	private TextView unqualifiednum, qualifiednum;
	/**
	 * scoreInt and scoreFloat show the BMI-based score split at the decimal point, such as "99."
	 * and "6"; assess shows the string resource matched to the same BMI band.
	 */
	private TextView scoreInt, scoreFloat, assess;
	/**
	 * Filled from MainHolder in onCreateView; it stays null until the view is created.
	 */
	private User user = null;
	/**
	 * Receives each result judged low or high. Visceral fat of 10 or more also lands here, and so
	 * does body shape outside the standard band. The field is replaced with a fresh list before
	 * each run of the analyses.
	 */
	private List<WeightParamter> unqualifiedParam = new ArrayList<WeightParamter>();
	/**
	 * Receives each result judged standard; analysisICF and analysisLevel add to this list in
	 * every case.
	 */
	private List<WeightParamter> qualifiedParam = new ArrayList<WeightParamter>();
	/**
	 * Parses the stored birthday with a year-month-day pattern; only the year of the parsed date
	 * feeds the age.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Gets one "label:value;" entry per analysis call, such as "BMI:21.75;". Entries are appended
	 * and never removed in this class, so running the analyses again adds new entries after the
	 * old ones.
	 */
	StringBuffer sb = new StringBuffer();

	/**
	 * Runs the whole analysis synchronously each time the fragment's view is created. The inflated
	 * view is returned whether or not a weight record was found.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent; the root is returned at the end and attached by the
		// fragment machinery.
		View view = inflater.inflate(R.layout.analysis, null);

		// Every widget has to be looked up before the analysis block, because the results are
		// written straight into these views.
		unqualifiedlist = (LinearLayoutForListView) view.findViewById(R.id.unqualifiedlist);
		qualifiedlist = (LinearLayoutForListView) view.findViewById(R.id.qualifiedlist);
		scoreInt = (TextView) view.findViewById(R.id.scoreInt);
		scoreFloat = (TextView) view.findViewById(R.id.scoreFloat);
		assess = (TextView) view.findViewById(R.id.assess);
		photo = (ImageView) view.findViewById(R.id.photo);
		unqualifiednum = (TextView) view.findViewById(R.id.unqualified);
		qualifiednum = (TextView) view.findViewById(R.id.qualified);
		analysisScrollView = view.findViewById(R.id.analysisScrollView);
		share = (ImageView) view.findViewById(R.id.share);
		// The share work is deferred to the click: ShotScreen.shoot runs only when the icon is
		// tapped, so the attachment reflects the screen at that moment, not at view creation.
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("image/*"); // 分享的数据类型
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share"); // 分享时的题目
				// The path returned for the host activity becomes a File and then a file: URI,
				// which is attached as EXTRA_STREAM.
				String photoPath = ShotScreen.shoot(getActivity());
				File file = new File(photoPath);
				System.out.println("---------------photoUri="+photoPath);
				intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(file));
				// createChooser always shows the app picker, titled with the activity's title,
				// rather than using a default app.
				startActivity(Intent.createChooser(intent, getActivity().getTitle()));
			}
		});
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) analysisScrollView.getLayoutParams();

		// The user comes from the shared MainHolder. Its gender selects the tables in every
		// analysis: 1 picks the male tables and any other value the female ones.
		user = MainHolder.getHolder().getUser();
		// The photo is decoded only when bytes are stored. BitmapFactory returns null for bytes it
		// cannot decode, and that leaves the ImageView without an image.
		if (user.getHeadPhoto() != null) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(user.getHeadPhoto(), 0, user.getHeadPhoto().length, null);
			photo.setImageBitmap(bitmap);
		}
		// Age counts whole calendar years only. The current year is read first, and then the same
		// Calendar is moved to the birthday, so a birth year Y and a current year Y+30 give 30
		// whether or not the birthday has passed this year.
		Calendar c = Calendar.getInstance();
		int currentYear = c.get(Calendar.YEAR);
		// If the birthday fails to parse, the exception is only printed and c still holds the
		// current time. The age then comes out as 0, and every analysis falls into its youngest
		// age band.
		try {
			c.setTime(dateFormat.parse(user.getBirthday()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int age = currentYear - c.get(Calendar.YEAR);

		// height, hipline and waistline are ints; they are widened to float when passed to the
		// analyses that take float parameters.
		int gender = user.getGender();
		int height = user.getHeight();
		int hipline = user.getHipline();
		int waistline = user.getWaistline();
		// A record already held by MainHolder takes precedence; only when it is null is the last
		// stored record for this user id loaded.
		WeightRecord winfo = MainHolder.getHolder().getWeightInfo();
		if (winfo == null) {
			winfo = WeightRecord.lastRecord(user.getId());
		}

		// With no record at all, the whole analysis is skipped. No adapter is attached, and the
		// counts, score and assessment keep whatever the layout defines.
		if (winfo != null) {
			// New lists are made on every view creation so that results from an earlier view are
			// not carried over. The analysis methods append to whatever lists these fields hold,
			// so they must run after this reset.
			unqualifiedParam = new ArrayList<WeightParamter>();
			qualifiedParam = new ArrayList<WeightParamter>();
			// 体重
			float weight = winfo.getWeight() * 0.001f;
			// BMI值
			float bmi = winfo.getBmi();
			// 骨重
			float bone = weight * winfo.getBone() / 100;
			// 骨骼含量
			float boneRate = winfo.getBone();
			// 肌肉量
			float muscle = winfo.getMuscle();
			// 内脏脂肪
			int viscerafat = (int) winfo.getVisceraFat();
			// 水分含量
			float water = winfo.getWater();
			// 脂肪含量
			float fat = winfo.getFat() * 0.1f;
			// 去脂体重
			float thinWeight = weight * (100 - fat) / 100;
			// 健康等级
			int level = winfo.getLevel();
			// 气温
			float temperature = winfo.getTemperature() / 10.0f;
			// 基础代谢 卡里路
			int calorie = winfo.getCalorie();

			// The raw record values are scaled before analysis: weight by 0.001 (65000 becomes
			// 65.0, shown in kg), fat by 0.1 (225 becomes 22.5%) and temperature by 1/10 (235
			// becomes 23.5℃). Bone mass is weight times the bone percentage, so 65 × 4 / 100 = 2.6
			// kg. Lean weight is weight × (100 − fat) / 100, so 65 × 77.5 / 100 ≈ 50.4 kg. The
			// order of the calls below is the order in which entries are appended to each list.
			analysisBMI(bmi);
			// analysisBone and analysisBoneRate use the same kg limits, one directly and one
			// converted to a percentage of weight, so the two entries normally agree on low,
			// standard or high.
			analysisBone(bone, gender, weight);
			analysisBoneRate(boneRate, gender, weight);
			analysisMuscle(muscle, gender);
			analysisVisceraFat(viscerafat);
			// The water, fat, lean-weight and body-fat analyses all take the year-only age
			// computed above.
			analysisWater(water, gender, age);
			analysisWeight(weight, height, gender);
			// analysisBody and analysisWHR both work from the same waist-to-hip ratio and the same
			// thresholds, so one measurement pair yields two entries with different labels.
			analysisBody(hipline, waistline, gender);
			analysisWHR(hipline, waistline, gender);
			analysisFat(fat, gender, age);
			// analysisBMR and analysisKCAL declare gender as float; the int value is widened, so 1
			// compares equal to 1f in their male test.
			analysisBMR(gender, age, calorie);
			analysisLevel(level);
			analysisThinWeight(thinWeight, height, gender, age);
			analysisTemperature(temperature);
			// analysisICF uses only the weight and always reports a standard result.
			analysisICF(weight);
			// analysisBodyFat estimates fat from BMI and age instead of using the measured fat
			// given to analysisFat, so the two fat entries are computed independently and may
			// differ.
			analysisBodyFat(bmi, gender, age);
			// analysisKCAL applies analysisBMR's calorie bands to the same calorie value, so that
			// value adds a second entry with a different name and picture.
			analysisKCAL(gender, age, calorie);

			// The adapters are built only after every analysis has run, so the lists are complete
			// when they are bound.
			AnalysisAdapter unqualifiedAdapter = new AnalysisAdapter(getActivity(), unqualifiedParam);
			// Child views left over from an earlier binding are removed before the new adapter is
			// attached.
			unqualifiedlist.removeAllViews();
			unqualifiedlist.setAdapter(unqualifiedAdapter);
			// The count is the list size as text, such as "5" when five results are out of band.
			unqualifiednum.setText(String.valueOf(unqualifiedParam.size()));

			AnalysisAdapter qualifiedAdapter = new AnalysisAdapter(getActivity(), qualifiedParam);
			qualifiedlist.removeAllViews();
			qualifiedlist.setAdapter(qualifiedAdapter);
			qualifiednum.setText(String.valueOf(qualifiedParam.size()));

			// The score depends on BMI alone, in half-point bands. The branches are separate ifs
			// with ranges that do not overlap, so at most one fires, and a NaN BMI matches none
			// and leaves the layout text. A BMI of 22.3 lands in the 22–22.5 band and shows "99."
			// and "3", read as 99.3.
			if (bmi < 14) {
				scoreInt.setText("58.");
				scoreFloat.setText("7");
				assess.setText(R.string.assess1);
			}
			// Each band is closed at its lower edge and open at its upper edge. The edges are
			// halves, which are exact in binary, so a BMI of exactly 14.5 falls in the next band
			// up.
			if (bmi >= 14 && bmi < 14.5) {
				scoreInt.setText("60.");
				scoreFloat.setText("0");
				assess.setText(R.string.assess2);
			}
			if (bmi >= 14.5 && bmi < 15) {
				scoreInt.setText("64.");
				scoreFloat.setText("8");
				assess.setText(R.string.assess3);
			}
			if (bmi >= 15 && bmi < 15.5) {
				scoreInt.setText("67.");
				scoreFloat.setText("2");
				assess.setText(R.string.assess4);
			}
			if (bmi >= 15.5 && bmi < 16) {
				scoreInt.setText("70.");
				scoreFloat.setText("5");
				assess.setText(R.string.assess5);
			}
			if (bmi >= 16 && bmi < 16.5) {
				scoreInt.setText("73.");
				scoreFloat.setText("1");
				assess.setText(R.string.assess6);
			}
			if (bmi >= 16.5 && bmi < 17) {
				scoreInt.setText("77.");
				scoreFloat.setText("3");
				assess.setText(R.string.assess7);
			}
			if (bmi >= 17 && bmi < 17.5) {
				scoreInt.setText("80.");
				scoreFloat.setText("9");
				assess.setText(R.string.assess8);
			}
			if (bmi >= 17.5 && bmi < 18) {
				scoreInt.setText("84.");
				scoreFloat.setText("6");
				assess.setText(R.string.assess9);
			}
			if (bmi >= 18 && bmi < 18.5) {
				scoreInt.setText("88.");
				scoreFloat.setText("7");
				assess.setText(R.string.assess10);
			}
			// From 18.5 upward the score keeps rising, through 90.4, 92.3 and 94.5, to its peak of
			// 99.6 in the 21.5–22 band.
			if (bmi >= 18.5 && bmi < 19) {
				scoreInt.setText("90.");
				scoreFloat.setText("4");
				assess.setText(R.string.assess11);
			}
			if (bmi >= 19 && bmi < 19.5) {
				scoreInt.setText("92.");
				scoreFloat.setText("3");
				assess.setText(R.string.assess12);
			}
			if (bmi >= 19.5 && bmi < 20) {
				scoreInt.setText("94.");
				scoreFloat.setText("5");
				assess.setText(R.string.assess13);
			}
			if (bmi >= 20 && bmi < 20.5) {
				scoreInt.setText("96.");
				scoreFloat.setText("3");
				assess.setText(R.string.assess14);
			}
			if (bmi >= 20.5 && bmi < 21) {
				scoreInt.setText("97.");
				scoreFloat.setText("4");
				assess.setText(R.string.assess15);
			}
			if (bmi >= 21 && bmi < 21.5) {
				scoreInt.setText("98.");
				scoreFloat.setText("9");
				assess.setText(R.string.assess16);
			}
			if (bmi >= 21.5 && bmi < 22) {
				scoreInt.setText("99.");
				scoreFloat.setText("6");
				assess.setText(R.string.assess17);
			}
			// Past the peak the score falls again, and from 25 upward it repeats the rising scores
			// in reverse: 25–25.5 gives 88.7, the same as 18–18.5, and 28.5–29 gives 64.8, like
			// 14.5–15.
			if (bmi >= 22 && bmi < 22.5) {
				scoreInt.setText("99.");
				scoreFloat.setText("3");
				assess.setText(R.string.assess18);
			}
			if (bmi >= 22.5 && bmi < 23) {
				scoreInt.setText("97.");
				scoreFloat.setText("7");
				assess.setText(R.string.assess19);
			}
			if (bmi >= 23 && bmi < 23.5) {
				scoreInt.setText("95.");
				scoreFloat.setText("1");
				assess.setText(R.string.assess20);
			}
			if (bmi >= 23.5 && bmi < 24) {
				scoreInt.setText("93.");
				scoreFloat.setText("6");
				assess.setText(R.string.assess21);
			}
			if (bmi >= 24 && bmi < 24.5) {
				scoreInt.setText("92.");
				scoreFloat.setText("4");
				assess.setText(R.string.assess22);
			}
			if (bmi >= 24.5 && bmi < 25) {
				scoreInt.setText("91.");
				scoreFloat.setText("8");
				assess.setText(R.string.assess23);
			}
			if (bmi >= 25 && bmi < 25.5) {
				scoreInt.setText("88.");
				scoreFloat.setText("7");
				assess.setText(R.string.assess24);
			}
			if (bmi >= 25.5 && bmi < 26) {
				scoreInt.setText("84.");
				scoreFloat.setText("6");
				assess.setText(R.string.assess25);
			}
			if (bmi >= 26 && bmi < 26.5) {
				scoreInt.setText("80.");
				scoreFloat.setText("9");
				assess.setText(R.string.assess26);
			}
			if (bmi >= 26.5 && bmi < 27) {
				scoreInt.setText("77.");
				scoreFloat.setText("3");
				assess.setText(R.string.assess27);
			}
			if (bmi >= 27 && bmi < 27.5) {
				scoreInt.setText("73.");
				scoreFloat.setText("1");
				assess.setText(R.string.assess28);
			}
			if (bmi >= 27.5 && bmi < 28) {
				scoreInt.setText("70.");
				scoreFloat.setText("5");
				assess.setText(R.string.assess29);
			}
			if (bmi >= 28 && bmi < 28.5) {
				scoreInt.setText("67.");
				scoreFloat.setText("2");
				assess.setText(R.string.assess30);
			}
			if (bmi >= 28.5 && bmi < 29) {
				scoreInt.setText("64.");
				scoreFloat.setText("8");
				assess.setText(R.string.assess31);
			}
			// This band is closed at 29.5 (<=), so exactly 29.5 scores 60.0 and only values
			// strictly above it fall to the lowest score of 58.7.
			if (bmi >= 29 && bmi <= 29.5) {
				scoreInt.setText("60.");
				scoreFloat.setText("0");
				assess.setText(R.string.assess32);
			}
			if (bmi > 29.5) {
				scoreInt.setText("58.");
				scoreFloat.setText("7");
				assess.setText(R.string.assess33);
			}
		}
		// Returned in every case, including when no weight record was found and the layout shows
		// no results.
		return view;
	}

	/**
	 * 体质指数(BMI)
	 * 
	 * @param bmi
	 *
	 * @return
	 */
	public WeightParamter analysisBMI(float bmi) {
		// Classifies BMI with 18.5 and 25 as limits: below 18.5 is low, 18.5 up to but not
		// including 25 is standard, and 25 or more is high. Each case sets the result text, the
		// detail text, the arrow and the state image, and adds para to exactly one list. A NaN BMI
		// matches no case and is added to neither list.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_bmi);
		// The summary gets the full float, such as "BMI:21.75;", while the displayed rate is
		// rounded to one decimal.
		sb.append("BMI:" + bmi + ";");
		para.setRate(String.format("%.1f", bmi));
		para.setPicture(R.drawable.analysis_bmi);
		// The range strings are fixed and match the 18.5 and 25 thresholds tested below.
		para.setMaxRate("25");
		para.setMinRate("18.5");
		// Marker scale used throughout: the standard band maps onto 74–154, and values outside it
		// extend past either end. Below 18.5 the offset is divided by 7, so BMI 16 gives 74 − (2.5
		// / 7) × 80 ≈ 45.4, stored as 45. Very low values go negative, and the int cast truncates
		// toward zero: BMI 11 gives −11.
		if (bmi < 18.5) {
			// 偏瘦
			para.setLocation((int) (74 - ((18.5 - bmi) / 7) * 80));
			para.setResult(R.string.low);
			para.setDetialId(R.string.bmi_low);
			para.setArrow(R.drawable.analysis_low_arrow);
			para.setStateImg(R.drawable.analysis_low_text);
			unqualifiedParam.add(para);
		}
		// Inside the band the marker is interpolated over the 6.5-point width, so BMI 21.75 gives
		// 74 + (3.25 / 6.5) × 80 = 114, the middle of the scale.
		if (18.5 <= bmi && bmi < 25) {
			// 标准
			para.setLocation((int) (74 + ((bmi - 18.5) / 6.5) * 80));
			para.setResult(R.string.stander);
			para.setDetialId(R.string.bmi_normal);
			para.setArrow(R.drawable.analysis_standard_arrow);
			para.setStateImg(R.drawable.analysis_standard_text);
			qualifiedParam.add(para);
		}
		// Above 25 the offset starts from 154, so BMI 28.5 gives 154 + (3.5 / 7) × 80 = 194.
		if (25 <= bmi) {
			// 偏胖
			para.setLocation((int) (154 + ((bmi - 25) / 7) * 80));
			para.setResult(R.string.high);
			para.setDetialId(R.string.bmi_height);
			para.setArrow(R.drawable.analysis_height_arrow);
			para.setStateImg(R.drawable.analysis_height_text);
			unqualifiedParam.add(para);
		}
		// The returned object is the same instance already placed in a list.
		return para;
	}

	/**
	 * 骨骼量 boneMuscle
	 * 
	 * @param bone
	 * @param weight
	 * @param gender 
	 *
	 * @return
	 */
	public WeightParamter analysisBone(float bone, int gender, float weight) {
		// Judges bone mass in kg against a standard band whose lower limit is always 0.5 kg and
		// whose upper limit depends on gender and body weight. Within a band, the band width is
		// the divisor for the marker on all three sides.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_boneRate);
		// The value is rounded to one decimal for both the summary and the rate, so 2.64 is shown
		// as "2.6kg".
		sb.append("骨重:" + String.format("%.1f", bone) + "kg;");
		para.setRate(String.format("%.1f", bone) + "kg");
		para.setPicture(R.drawable.analysis_bone);
		// Only gender 1 takes the male tables; every other value, including 0, takes the female
		// tables.
		if (gender == 1) {
			// 男性
			if (weight < 45) {
				// 体重45KG以下
				para.setMaxRate("3");
				// Below 45 kg the standard band is 0.5–3 kg, with width 2.5.
				para.setMinRate("0.5");
				if (bone < 0.5) {
					para.setLocation((int) (74 - ((0.5 - bone) / 2.5) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bone_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				// Both ends are inclusive. For example, 1.8 kg gives 74 + (1.3 / 2.5) × 80 ≈
				// 115.6, stored as 115.
				if (0.5 <= bone && bone <= 3) {
					para.setLocation((int) (74 + ((bone - 0.5) / 2.5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bone_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (3 < bone) {
					para.setLocation((int) (154 + ((bone - 3) / 2.5) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bone_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			// Weights of exactly 45 and 60 kg both fall in this middle band, so the three male
			// weight ranges cover every weight with no overlap.
			if (45 <= weight && weight <= 60) {
				// 体重45KG~60KG
				para.setMaxRate("4.2");
				// For 45–60 kg the band is 0.5–4.2 kg, with width 3.7.
				para.setMinRate("0.5");
				if (bone < 0.5) {
					para.setLocation((int) (74 - ((0.5 - bone) / 3.7) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bone_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (0.5 <= bone && bone <= 4.2) {
					para.setLocation((int) (74 + ((bone - 0.5) / 3.7) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bone_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (4.2 < bone) {
					para.setLocation((int) (154 + ((bone - 4.2) / 3.7) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bone_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (60 < weight) {
				// 体重60KG以上
				para.setMaxRate("6.5");
				// Above 60 kg the band is 0.5–6.5 kg, with divisor 6. A 65 kg man with 3.5 kg of
				// bone gets 74 + (3 / 6) × 80 = 114.
				para.setMinRate("0.5");
				if (bone < 0.5) {
					para.setLocation((int) (74 - ((0.5 - bone) / 6) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bone_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (0.5 <= bone && bone <= 6.5) {
					para.setLocation((int) (74 + ((bone - 0.5) / 6) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bone_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				// Above the band, 7.5 kg gives 154 + (1 / 6) × 80 ≈ 167.3, stored as 167.
				if (6.5 < bone) {
					para.setLocation((int) (154 + ((bone - 6.5) / 6) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bone_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		} else {
			// 女性
			if (weight < 60) {
				// 体重60KG以下
				para.setMaxRate("4.5");
				// The female weight limits are 60 and 75 kg instead of the male 45 and 60. Below
				// 60 kg the band is 0.5–4.5 kg, with divisor 4.
				para.setMinRate("0.5");
				if (bone < 0.5) {
					para.setLocation((int) (74 - ((0.5 - bone) / 4) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bone_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (0.5 <= bone && bone <= 4.5) {
					para.setLocation((int) (74 + ((bone - 0.5) / 4) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bone_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (4.5 < bone) {
					para.setLocation((int) (154 + ((bone - 4.5) / 4) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bone_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			// Both 60 and 75 kg are inclusive here, so those exact weights join this middle band.
			if (60 <= weight && weight <= 75) {
				// 体重60KG~75KG
				para.setMaxRate("6");
				// The band is 0.5–6 kg, with divisor 5.5; 3.25 kg gives 74 + (2.75 / 5.5) × 80 =
				// 114.
				para.setMinRate("0.5");
				if (bone < 0.5) {
					para.setLocation((int) (74 - ((0.5 - bone) / 5.5) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bone_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (0.5 <= bone && bone <= 6) {
					para.setLocation((int) (74 + ((bone - 0.5) / 5.5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bone_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (6 < bone) {
					para.setLocation((int) (154 + ((bone - 6) / 5.5) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bone_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (75 < weight) {
				// 体重75KG以上
				para.setMaxRate("7.5");
				// Above 75 kg the band is 0.5–7.5 kg, with divisor 6 for all three marker
				// formulas.
				para.setMinRate("0.5");
				if (bone < 0.5) {
					para.setLocation((int) (74 - ((0.5 - bone) / 6) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bone_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (0.5 <= bone && bone <= 7.5) {
					para.setLocation((int) (74 + ((bone - 0.5) / 6) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bone_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (7.5 < bone) {
					para.setLocation((int) (154 + ((bone - 7.5) / 6) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bone_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		}
		return para;
	}

	/**
	 * 骨骼含量 boneMuscle
	 * 
	 * @param bone
	 * @param weight
	 * @param gender 
	 *
	 * @return
	 */
	public WeightParamter analysisBoneRate(float bone, int gender, float weight) {
		// Checks the bone percentage against the same kg limits as analysisBone, converted to a
		// percentage of body weight: a limit of L kg becomes L × 100 / weight. So 0.5 kg becomes
		// 50 / weight and 6.5 kg becomes 650 / weight.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_bone);
		// Formatted with "%.1f%%", so a value of 4 is shown as "4.0%".
		sb.append("骨骼含量:" + String.format("%.1f%%", bone) + ";");
		para.setRate(String.format("%.1f%%", bone));
		para.setPicture(R.drawable.analysis_bone);
		// Every limit divides by weight using float division, so a zero weight gives infinite
		// limits rather than an exception.
		if (gender == 1) {
			// 男性
			if (weight < 45) {
				// 体重45KG以下
				para.setMaxRate(String.format("%.1f%%", 300f / weight));
				// For a 40 kg man the band is 50 / 40 = 1.25% to 300 / 40 = 7.5%.
				para.setMinRate(String.format("%.1f%%", 50f / weight));
				// The limits are recomputed in each expression, and the marker divides by the band
				// width in percent, here (300 − 50) / weight.
				if (bone < (50f / weight)) {
					para.setLocation((int) (74 - (((50f / weight) - bone) / ((300f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bone_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((50f / weight) <= bone && bone <= (300f / weight)) {
					para.setLocation((int) (74 + ((bone - (50f / weight)) / ((300f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bone_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if ((300f / weight) < bone) {
					para.setLocation((int) (154 + ((bone - (300f / weight)) / ((300f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bone_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			// Same weight split as analysisBone: exactly 45 and 60 kg fall in this middle band.
			if (45 <= weight && weight <= 60) {
				// 体重45KG~60KG
				para.setMaxRate(String.format("%.1f%%", 420f / weight));
				// For 50 kg the band is 1.0%–8.4%.
				para.setMinRate(String.format("%.1f%%", 50f / weight));
				if (bone < (50f / weight)) {
					para.setLocation((int) (74 - (((50f / weight) - bone) / ((420f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bone_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((50f / weight) <= bone && bone <= (420f / weight)) {
					para.setLocation((int) (74 + ((bone - (50f / weight)) / ((420f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bone_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if ((420f / weight) < bone) {
					para.setLocation((int) (154 + ((bone - (420f / weight)) / ((420f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bone_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			// For a 65 kg man the band is about 0.77%–10.0%, and a 4% reading gives 74 + (3.23 /
			// 9.23) × 80 ≈ 102, roughly where analysisBone puts 2.6 kg.
			if (60 < weight) {
				// 体重60KG以上
				para.setMaxRate(String.format("%.1f%%", 650 / weight));
				para.setMinRate(String.format("%.1f%%", 50f / weight));
				if (bone < (50f / weight)) {
					para.setLocation((int) (74 - (((50f / weight) - bone) / ((650f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bone_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((50f / weight) <= bone && bone <= (650f / weight)) {
					para.setLocation((int) (74 + ((bone - (50f / weight)) / ((650f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bone_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if ((650f / weight) < bone) {
					para.setLocation((int) (154 + ((bone - (650f / weight)) / ((650f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bone_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		} else {
			// 女性
			if (weight < 60) {
				// 体重60KG以下
				para.setMaxRate(String.format("%.1f%%", 450f / weight));
				// The female tables go from 50 / weight to 450 / weight below 60 kg, so 1.0%–9.0%
				// at 50 kg.
				para.setMinRate(String.format("%.1f%%", 50f / weight));
				if (bone < (50f / weight)) {
					para.setLocation((int) (74 - (((50f / weight) - bone) / ((450f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bone_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((50f / weight) <= bone && bone <= (450f / weight)) {
					para.setLocation((int) (74 + ((bone - (50f / weight)) / ((450f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bone_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if ((450f / weight) < bone) {
					para.setLocation((int) (154 + ((bone - (450f / weight)) / ((450f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bone_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (60 <= weight && weight <= 75) {
				// 体重60KG~75KG
				para.setMaxRate(String.format("%.1f%%", 600f / weight));
				// At 70 kg the band is about 0.71%–8.57%; weights of exactly 60 and 75 kg fall
				// here.
				para.setMinRate(String.format("%.1f%%", 50f / weight));
				if (bone < (50f / weight)) {
					para.setLocation((int) (74 - (((50f / weight) - bone) / ((600f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bone_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((50f / weight) <= bone && bone <= (600f / weight)) {
					para.setLocation((int) (74 + ((bone - (50f / weight)) / ((600f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bone_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if ((600f / weight) < bone) {
					para.setLocation((int) (154 + ((bone - (600f / weight)) / ((600f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bone_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (75 < weight) {
				// 体重75KG以上
				para.setMaxRate(String.format("%.1f%%", 750f / weight));
				// At 80 kg the band is 0.625%–9.375%, shown as "0.6%" and "9.4%" after rounding to
				// one decimal.
				para.setMinRate(String.format("%.1f%%", 50f / weight));
				if (bone < (50f / weight)) {
					para.setLocation((int) (74 - (((50f / weight) - bone) / ((750f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bone_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((50f / weight) <= bone && bone <= (750f / weight)) {
					para.setLocation((int) (74 + ((bone - (50f / weight)) / ((750f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bone_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if ((750f / weight) < bone) {
					para.setLocation((int) (154 + ((bone - (750f / weight)) / ((750f / weight) - (50f / weight))) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bone_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		}
		return para;
	}

	/**
	 * 肌肉量
	 * 
	 * @param muscle
	 * @param gender 
	 *
	 * @return
	 */
	public WeightParamter analysisMuscle(float muscle, int gender) {
		// Treats muscle as a percentage against fixed bands: 25–27 for gender 1 and 31–34
		// otherwise. The band width, 2 or 3, is the marker divisor on all three sides.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_muscle);
		sb.append("肌肉量:" + String.format("%.1f%%", muscle) + ";");
		// The rate keeps one decimal with a percent sign, so 26.25 is shown as "26.3%".
		para.setRate(String.format("%.1f%%", muscle));
		para.setPicture(R.drawable.analysis_muscle);
		if (gender == 1) {
			// 男性
			para.setMaxRate("27%");
			para.setMinRate("25%");
			// Below 25, a value of 24 gives 74 − (1 / 2) × 80 = 34.
			if (muscle < 25) {
				// 偏低
				para.setLocation((int) (74 - ((25 - muscle) / 2) * 80));
				para.setResult(R.string.low);
				para.setDetialId(R.string.muscle_low);
				para.setArrow(R.drawable.analysis_low_arrow);
				para.setStateImg(R.drawable.analysis_low_text);
				unqualifiedParam.add(para);
			}
			// Both ends are inclusive, so exactly 25 or 27 counts as standard.
			if (25 <= muscle && muscle <= 27) {
				// 标准
				para.setLocation((int) (74 + ((muscle - 25) / 2) * 80));
				para.setResult(R.string.stander);
				para.setDetialId(R.string.muscle_normal);
				para.setArrow(R.drawable.analysis_standard_arrow);
				para.setStateImg(R.drawable.analysis_standard_text);
				qualifiedParam.add(para);
			}
			// Above 27, a value of 28 gives 154 + (1 / 2) × 80 = 194.
			if (27 < muscle) {
				// 偏高
				para.setLocation((int) (154 + ((muscle - 27) / 2) * 80));
				para.setResult(R.string.high);
				para.setDetialId(R.string.muscle_height);
				para.setArrow(R.drawable.analysis_height_arrow);
				para.setStateImg(R.drawable.analysis_height_text);
				unqualifiedParam.add(para);
			}
		} else {
			// 女性
			para.setMaxRate("34%");
			para.setMinRate("31%");
			// For the female band, 29.5 gives 74 − (1.5 / 3) × 80 = 34.
			if (muscle < 31) {
				// 偏低
				para.setLocation((int) (74 - ((31 - muscle) / 3) * 80));
				para.setResult(R.string.low);
				para.setDetialId(R.string.muscle_low);
				para.setArrow(R.drawable.analysis_low_arrow);
				para.setStateImg(R.drawable.analysis_low_text);
				unqualifiedParam.add(para);
			}
			// A female value of 32.5 sits in the middle: 74 + (1.5 / 3) × 80 = 114.
			if (31 <= muscle && muscle <= 34) {
				// 标准
				para.setLocation((int) (74 + ((muscle - 31) / 3) * 80));
				para.setResult(R.string.stander);
				para.setDetialId(R.string.muscle_normal);
				para.setArrow(R.drawable.analysis_standard_arrow);
				para.setStateImg(R.drawable.analysis_standard_text);
				qualifiedParam.add(para);
			}
			// Above 34, a value of 35.5 gives 154 + (1.5 / 3) × 80 = 194.
			if (34 < muscle) {
				// 偏高
				para.setLocation((int) (154 + ((muscle - 34) / 3) * 80));
				para.setResult(R.string.high);
				para.setDetialId(R.string.muscle_height);
				para.setArrow(R.drawable.analysis_height_arrow);
				para.setStateImg(R.drawable.analysis_height_text);
				unqualifiedParam.add(para);
			}
		}
		return para;
	}

	/**
	 * 内脏脂肪 visceralFat
	 * 
	 * @param viscerafat
	 *
	 * @return
	 */
	public WeightParamter analysisVisceraFat(int viscerafat) {
		// The visceral-fat level arrives as an int truncated from the record. Three ranges apply:
		// below 10 is standard, 10–14 is a little high, and 15 or more is too much. Only the first
		// range adds to qualifiedParam.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_infat);
		// Shown as a bare integer with no unit, in both the summary and the rate.
		sb.append("内脏脂肪:" + viscerafat+";");
		para.setRate(String.valueOf(viscerafat));
		para.setMaxRate("5%");
		para.setMinRate("0.5%");
		para.setPicture(R.drawable.analysis_visceralrate);
		// Below 10 the marker starts at 74 for 0 and moves 8 per level, so 5 gives 74 + (5 / 10.0)
		// × 80 = 114. The 10.0 keeps the division in floating point.
		if (viscerafat < 10) {
			// 标准
			para.setLocation((int) (74 + (viscerafat / 10.0) * 80));
			para.setResult(R.string.stander);
			para.setDetialId(R.string.viscerafat_low);
			para.setArrow(R.drawable.analysis_low_arrow);
			para.setStateImg(R.drawable.analysis_standard_text);
			qualifiedParam.add(para);
		}
		// Here the marker uses (level − 0.5) / 4.5: 10 gives 74 + (9.5 / 4.5) × 80 ≈ 242.9, stored
		// as 242, and 12 gives about 278.
		if (10 <= viscerafat && viscerafat < 15) {
			// 有点高
			para.setLocation((int) (74 + ((viscerafat - 0.5) / 4.5) * 80));
			para.setResult(R.string.aLittleHigh);
			para.setDetialId(R.string.viscerafat_normal);
			para.setArrow(R.drawable.analysis_standard_arrow);
			para.setStateImg(R.drawable.analysis_height_text);
			unqualifiedParam.add(para);
		}
		// Every operand here is an int, so (level − 5) / 5 truncates: 15 gives 154 + 2 × 80 = 314,
		// and 17 gives the same 314.
		if (15 <= viscerafat) {
			// 太多了！
			para.setLocation(154 + ((viscerafat - 5) / 5) * 80);
			para.setResult(R.string.tooMuch);
			para.setDetialId(R.string.viscerafat_height);
			para.setArrow(R.drawable.analysis_height_arrow);
			para.setStateImg(R.drawable.analysis_height_text);
			unqualifiedParam.add(para);
		}
		return para;
	}

	/**
	 * 水分含量
	 * 
	 * @param water
	 * @param gender 
	 * @param age 
	 *
	 * @return
	 */
	public WeightParamter analysisWater(float water, int gender, int age) {
		// Judges the water percentage against gender- and age-specific bands. The band width is 6
		// for gender 1 and 5 otherwise, and that width is the marker divisor on all three sides.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_water);
		sb.append("水分含量:" + String.format("%.1f%%", water) + ";");
		para.setRate(String.format("%.1f%%", water));
		para.setPicture(R.drawable.analysis_water);

		// The age ranges are under 18, 18–30, 31–40, 41–60 and over 60. Together they cover every
		// int age, including 0 from an unparsed birthday.
		if (gender == 1) {
			// 男性
			if (age < 18) {
				// 17岁以下
				para.setMaxRate("60%");
				// The male limits drop by 0.5 per older age range, from 54–60 here to 52–58 above
				// 60.
				para.setMinRate("54%");
				// A value of 51 gives 74 − (3 / 6) × 80 = 34.
				if (water < 54) {
					// 偏少
					para.setLocation((int) (74 - ((54 - water) / 6) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.water_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (54 <= water && water <= 60) {
					// 标准
					para.setLocation((int) (74 + ((water - 54) / 6) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.water_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (60 < water) {
					// 偏高
					para.setLocation((int) (154 + ((water - 60) / 6) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.water_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (18 <= age && age <= 30) {
				// 18~30岁
				para.setMaxRate("59.5%");
				// For ages 18–30 the band is 53.5–59.5.
				para.setMinRate("53.5%");
				if (water < 53.5) {
					// 偏少
					para.setLocation((int) (74 - ((53.5 - water) / 6) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.water_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				// For a 25-year-old, 56.5 gives 74 + (3 / 6) × 80 = 114.
				if (53.5 <= water && water <= 59.5) {
					// 标准
					para.setLocation((int) (74 + ((water - 53.5) / 6) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.water_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (59.5 < water) {
					// 偏高
					para.setLocation((int) (154 + ((water - 59.5) / 6) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.water_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (30 < age && age <= 40) {
				// 30~40岁
				para.setMaxRate("59%");
				para.setMinRate("53%");
				if (water < 53) {
					// 偏少
					para.setLocation((int) (74 - ((53 - water) / 6) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.water_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (53 <= water && water <= 59) {
					// 标准
					para.setLocation((int) (74 + ((water - 53) / 6) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.water_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				// For a 35-year-old, 60 gives 154 + (1 / 6) × 80 ≈ 167.3, stored as 167.
				if (59 < water) {
					// 偏高
					para.setLocation((int) (154 + ((water - 59) / 6) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.water_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (40 < age && age <= 60) {
				// 40~60岁
				para.setMaxRate("58.5%");
				// For ages 41–60 the band is 52.5–58.5.
				para.setMinRate("52.5%");
				if (water < 52.5) {
					// 偏少
					para.setLocation((int) (74 - ((52.5 - water) / 6) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.water_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (52.5 <= water && water <= 58.5) {
					// 标准
					para.setLocation((int) (74 + ((water - 52.5) / 6) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.water_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (58.5 < water) {
					// 偏高
					para.setLocation((int) (154 + ((water - 58.5) / 6) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.water_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (60 < age) {
				// 60以上
				para.setMaxRate("58%");
				// Above 60 the band is 52–58.
				para.setMinRate("52%");
				if (water < 52) {
					// 偏少
					para.setLocation((int) (74 - ((52 - water) / 6) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.water_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (52 <= water && water <= 58) {
					// 标准
					para.setLocation((int) (74 + ((water - 52) / 6) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.water_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (58 < water) {
					// 偏高
					para.setLocation((int) (154 + ((water - 58) / 6) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.water_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		} else {
			// 女性
			if (age < 18) {
				// 17岁以下
				para.setMaxRate("62%");
				// The female limits start at 57–62 and also drop by 0.5 per older age range, with
				// width 5.
				para.setMinRate("57%");
				if (water < 57) {
					// 偏少
					para.setLocation((int) (74 - ((57 - water) / 5) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.water_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (57 <= water && water <= 62) {
					// 标准
					para.setLocation((int) (74 + ((water - 57) / 5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.water_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (62 < water) {
					// 偏高
					para.setLocation((int) (154 + ((water - 62) / 5) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.water_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (18 <= age && age <= 30) {
				// 18~30岁
				para.setMaxRate("61.5%");
				para.setMinRate("56.5%");
				if (water < 56.5) {
					// 偏少
					para.setLocation((int) (74 - ((56.5 - water) / 5) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.water_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				// For a 25-year-old woman, 59 gives 74 + (2.5 / 5) × 80 = 114.
				if (56.5 <= water && water <= 61.5) {
					// 标准
					para.setLocation((int) (74 + ((water - 56.5) / 5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.water_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (61.5 < water) {
					// 偏高
					para.setLocation((int) (154 + ((water - 61.5) / 5) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.water_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (30 < age && age <= 40) {
				// 30~40岁
				para.setMaxRate("61%");
				para.setMinRate("56%");
				// For a 35-year-old woman, 54 gives 74 − (2 / 5) × 80 = 42.
				if (water < 56) {
					// 偏少
					para.setLocation((int) (74 - ((56 - water) / 5) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.water_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (56 <= water && water <= 61) {
					// 标准
					para.setLocation((int) (74 + ((water - 56) / 5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.water_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (61 < water) {
					// 偏高
					para.setLocation((int) (154 + ((water - 61) / 5) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.water_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (40 < age && age <= 60) {
				// 40~60岁
				para.setMaxRate("60.5%");
				para.setMinRate("55.5%");
				if (water < 55.5) {
					// 偏少
					para.setLocation((int) (74 - ((55.5 - water) / 5) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.water_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (55.5 <= water && water <= 60.5) {
					// 标准
					para.setLocation((int) (74 + ((water - 55.5) / 5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.water_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				// For a 50-year-old woman, 62 gives 154 + (1.5 / 5) × 80 = 178.
				if (60.5 < water) {
					// 偏高
					para.setLocation((int) (154 + ((water - 60.5) / 5) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.water_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (60 < age) {
				// 60以上
				para.setMaxRate("60%");
				para.setMinRate("55%");
				if (water < 55) {
					// 偏少
					para.setLocation((int) (74 - ((55 - water) / 5) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.water_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				// Both ends are inclusive here, as in every water band, so exactly 55 or 60 counts
				// as standard.
				if (55 <= water && water <= 60) {
					// 标准
					para.setLocation((int) (74 + ((water - 55) / 5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.water_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (60 < water) {
					// 偏高
					para.setLocation((int) (154 + ((water - 60) / 5) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.water_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		}
		return para;
	}

	/**
	 * 身体类型 BodyType
	 * 
	 * @param hipline
	 *            臀围
	 * @param waistline
	 *            腰围
	 * @param gender 
	 *
	 * @return
	 */
	public WeightParamter analysisBody(float hipline, float waistline, int gender) {
		// The ratio is float division of the widened int measurements. A zero hipline therefore
		// gives Infinity or NaN instead of an exception, and NaN fails all three comparisons,
		// leaving para in neither list.
		float whr = waistline / hipline;
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_body);
		// The summary and the rate round to one decimal, so 0.75 is shown as "0.8", while the band
		// tests use the unrounded ratio.
		sb.append("体型:" + String.format("%.1f", whr) + ";");
		para.setRate(String.format("%.1f", whr));
		para.setPicture(R.drawable.analysis_body);
		// Uses the same thresholds as analysisWHR but labels the two ends as pear and apple body
		// shapes.
		if (gender == 1) {
			// 男性
			para.setMaxRate("0.8");
			para.setMinRate("0.67");
			// Exactly 0.67 already counts as pear; the standard band is above 0.67 up to and
			// including 0.8, with width 0.13.
			if (whr <= 0.67) {
				// 梨形身材
				para.setLocation((int) (74 - ((0.67 - whr) / 0.13) * 80));
				para.setResult(R.string.body_pear);
				para.setDetialId(R.string.body_low);
				para.setArrow(R.drawable.analysis_low_arrow);
				para.setStateImg(R.drawable.analysis_low_text);
				unqualifiedParam.add(para);
			}
			// A waist of 75 and a hip of 100 give 0.75, so 74 + (0.08 / 0.13) × 80 ≈ 123.2, stored
			// as 123.
			if (0.67 < whr && whr <= 0.8) {
				// 标准身材
				para.setLocation((int) (74 + ((whr - 0.67) / 0.13) * 80));
				para.setResult(R.string.stander);
				para.setDetialId(R.string.body_normal);
				para.setArrow(R.drawable.analysis_standard_arrow);
				para.setStateImg(R.drawable.analysis_standard_text);
				qualifiedParam.add(para);
			}
			// A ratio of 0.9 gives 154 + (0.1 / 0.13) × 80 ≈ 215.5, stored as 215.
			if (0.8 < whr) {
				// 苹果型身材
				para.setLocation((int) (154 + ((whr - 0.8) / 0.13) * 80));
				para.setResult(R.string.body_apple);
				para.setDetialId(R.string.body_height);
				para.setArrow(R.drawable.analysis_height_arrow);
				para.setStateImg(R.drawable.analysis_height_text);
				unqualifiedParam.add(para);
			}
		} else {
			// 女性
			para.setMaxRate("0.95");
			para.setMinRate("0.85");
			// The female standard band is above 0.85 up to and including 0.95, with width 0.1;
			// exactly 0.85 counts as pear.
			if (whr <= 0.85) {
				// 梨形身材
				para.setLocation((int) (74 - ((0.85 - whr) / 0.1) * 80));
				para.setResult(R.string.body_pear);
				para.setDetialId(R.string.body_low);
				para.setArrow(R.drawable.analysis_low_arrow);
				para.setStateImg(R.drawable.analysis_low_text);
				unqualifiedParam.add(para);
			}
			// A waist of 70 and a hip of 80 give 0.875, so 74 + (0.025 / 0.1) × 80 = 94.
			if (0.85 < whr && whr <= 0.95) {
				// 标准身材
				para.setLocation((int) (74 + ((whr - 0.85) / 0.1) * 80));
				para.setResult(R.string.stander);
				para.setDetialId(R.string.body_normal);
				para.setArrow(R.drawable.analysis_standard_arrow);
				para.setStateImg(R.drawable.analysis_standard_text);
				qualifiedParam.add(para);
			}
			if (0.95 < whr) {
				// 苹果型身材
				para.setLocation((int) (154 + ((whr - 0.95) / 0.1) * 80));
				para.setResult(R.string.body_apple);
				para.setDetialId(R.string.body_height);
				para.setArrow(R.drawable.analysis_height_arrow);
				para.setStateImg(R.drawable.analysis_height_text);
				unqualifiedParam.add(para);
			}
		}
		return para;
	}

	/**
	 * 体重 Weight
	 * 
	 * @param weight
	 *
	 * @return
	 */
	public WeightParamter analysisWeight(float weight, float height, int gender) {
		// Compares weight with a height-based standard weight: (height − 70) × 0.6 for gender 1
		// and (height − 80) × 0.7 otherwise. Anything from 90% to 110% of that standard counts as
		// standard. The marker divisor is standard × 0.2, so the scale grows with height.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_weight);
		// Weight is shown in kg to one decimal, so 65 appears as "65.0kg".
		sb.append("体重:" + String.format("%.1f", weight) + "kg;");
		para.setRate(String.format("%.1f", weight) + "kg");
		para.setPicture(R.drawable.analysis_weight);
		if (gender == 1) {
			// 男性
			float standard = (float) ((height - 70) * 0.6);
			// The range strings come from the same standard, giving "69.3" and "56.7" at 175 cm.
			para.setMaxRate(String.format("%.1f", 1.1f * standard));
			para.setMinRate(String.format("%.1f", 0.9f * standard));
			if (weight < standard * 0.9) {
				// 消瘦
				para.setLocation((int) (74 - ((standard * 0.9 - weight) / (standard * 0.2)) * 80));
				para.setResult(R.string.w_thin);
				para.setDetialId(R.string.weight_low);
				para.setArrow(R.drawable.analysis_low_arrow);
				para.setStateImg(R.drawable.analysis_low_text);
				unqualifiedParam.add(para);
			}
			// 65 kg at 175 cm gives 74 + (8.3 / 12.6) × 80 ≈ 126.7, stored as 126.
			if (standard * 0.9 <= weight && weight <= standard * 1.1) {
				// 标准
				para.setLocation((int) (74 + ((weight - standard * 0.9) / (standard * 0.2)) * 80));
				para.setResult(R.string.stander);
				para.setDetialId(R.string.weight_normal);
				para.setArrow(R.drawable.analysis_standard_arrow);
				para.setStateImg(R.drawable.analysis_standard_text);
				qualifiedParam.add(para);
			}
			// 75 kg at 175 cm gives 154 + (5.7 / 12.6) × 80 ≈ 190.2, stored as 190.
			if (standard * 1.1 < weight) {
				// 偏肥
				para.setLocation((int) (154 + ((weight - standard * 1.1) / (standard * 0.2)) * 80));
				para.setResult(R.string.w_fat);
				para.setDetialId(R.string.weight_height);
				para.setArrow(R.drawable.analysis_height_arrow);
				para.setStateImg(R.drawable.analysis_height_text);
				unqualifiedParam.add(para);
			}
		} else {
			// 女性
			float standard = (float) ((height - 80) * 0.7);
			para.setMaxRate(String.format("%.1f", 1.1f * standard));
			para.setMinRate(String.format("%.1f", 0.9f * standard));
			// 48 kg at 160 cm gives 74 − (2.4 / 11.2) × 80 ≈ 56.9, stored as 56.
			if (weight < standard * 0.9) {
				// 消瘦
				para.setLocation((int) (74 - ((standard * 0.9 - weight) / (standard * 0.2)) * 80));
				para.setResult(R.string.w_thin);
				para.setDetialId(R.string.weight_low);
				para.setArrow(R.drawable.analysis_low_arrow);
				para.setStateImg(R.drawable.analysis_low_text);
				unqualifiedParam.add(para);
			}
			if (standard * 0.9 <= weight && weight <= standard * 1.1) {
				// 标准
				para.setLocation((int) (74 + ((weight - standard * 0.9) / (standard * 0.2)) * 80));
				para.setResult(R.string.stander);
				para.setDetialId(R.string.weight_normal);
				para.setArrow(R.drawable.analysis_standard_arrow);
				para.setStateImg(R.drawable.analysis_standard_text);
				qualifiedParam.add(para);
			}
			if (standard * 1.1 < weight) {
				// 偏肥
				para.setLocation((int) (154 + ((weight - standard * 1.1) / (standard * 0.2)) * 80));
				para.setResult(R.string.w_fat);
				para.setDetialId(R.string.weight_height);
				para.setArrow(R.drawable.analysis_height_arrow);
				para.setStateImg(R.drawable.analysis_height_text);
				unqualifiedParam.add(para);
			}
		}
		return para;
	}

	/**
	 * 腰围臀围比 WHR=Waisthip/Hiprin
	 * 
	 * @param hipline
	 *            臀围
	 * @param waistline
	 *            腰围
	 * @param gender 
	 *
	 * @return
	 */
	public WeightParamter analysisWHR(float hipline, float waistline, int gender) {
		// Computes the same waist-to-hip ratio as analysisBody with the same gender thresholds,
		// but reports it as low, standard or high with the whr_ detail strings.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_whr);
		float whr = waistline / hipline;
		sb.append("腰臀比:" + String.format("%.1f", whr) + ";");
		para.setRate(String.format("%.1f", whr));
		para.setPicture(R.drawable.analysis_whr);
		if (gender == 1) {
			// 男性
			para.setMaxRate("0.8");
			para.setMinRate("0.67");
			// The low test is inclusive, so exactly 0.67 counts as low.
			if (whr <= 0.67) {
				// 偏低
				para.setLocation((int) (74 - ((0.67 - whr) / 0.13) * 80));
				para.setResult(R.string.low);
				para.setDetialId(R.string.whr_low);
				para.setArrow(R.drawable.analysis_low_arrow);
				para.setStateImg(R.drawable.analysis_low_text);
				unqualifiedParam.add(para);
			}
			// A ratio of 0.75 gives 123, the same marker as in analysisBody.
			if (0.67 < whr && whr <= 0.8) {
				// 标准
				para.setLocation((int) (74 + ((whr - 0.67) / 0.13) * 80));
				para.setResult(R.string.stander);
				para.setDetialId(R.string.whr_normal);
				para.setArrow(R.drawable.analysis_standard_arrow);
				para.setStateImg(R.drawable.analysis_standard_text);
				qualifiedParam.add(para);
			}
			if (0.8 < whr) {
				// 偏高
				para.setLocation((int) (154 + ((whr - 0.8) / 0.13) * 80));
				para.setResult(R.string.high);
				para.setDetialId(R.string.whr_height);
				para.setArrow(R.drawable.analysis_height_arrow);
				para.setStateImg(R.drawable.analysis_height_text);
				unqualifiedParam.add(para);
			}
		} else {
			// 女性
			para.setMaxRate("0.95");
			para.setMinRate("0.85");
			// The female bands use 0.85 and 0.95, with width 0.1, and exactly 0.85 counts as low.
			if (whr <= 0.85) {
				// 偏低
				para.setLocation((int) (74 - ((0.85 - whr) / 0.1) * 80));
				para.setResult(R.string.low);
				para.setDetialId(R.string.whr_low);
				para.setArrow(R.drawable.analysis_low_arrow);
				para.setStateImg(R.drawable.analysis_low_text);
				unqualifiedParam.add(para);
			}
			if (0.85 < whr && whr <= 0.95) {
				// 标准
				para.setLocation((int) (74 + ((whr - 0.85) / 0.1) * 80));
				para.setResult(R.string.stander);
				para.setDetialId(R.string.whr_normal);
				para.setArrow(R.drawable.analysis_standard_arrow);
				para.setStateImg(R.drawable.analysis_standard_text);
				qualifiedParam.add(para);
			}
			if (0.95 < whr) {
				// 偏高
				para.setLocation((int) (154 + ((whr - 0.95) / 0.1) * 80));
				para.setResult(R.string.high);
				para.setDetialId(R.string.whr_height);
				para.setArrow(R.drawable.analysis_height_arrow);
				para.setStateImg(R.drawable.analysis_height_text);
				unqualifiedParam.add(para);
			}
		}
		return para;
	}

	/**
	 * 脂肪百分比
	 * 
	 * @param fat
	 * @param gender 
	 * @param age 
	 *
	 * @return
	 */
	public WeightParamter analysisFat(float fat, int gender, int age) {
		// Judges the measured fat percentage against gender- and age-specific bands. The male
		// widths are 7 and 7.5 and the female widths 5 and 5.5, each used as the marker divisor on
		// all three sides.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_fat);
		// The fat value was already scaled by 0.1 in onCreateView, so a raw 225 is shown here as
		// "22.5%".
		sb.append("脂肪含量:" + String.format("%.1f%%", fat) + ";");
		para.setRate(String.format("%.1f%%", fat));
		para.setPicture(R.drawable.analysis_fatrate);
		if (gender == 1) {
			// 男性
			if (age < 18) {
				// 17岁及以下
				para.setMaxRate("22%");
				// Under 18 the male band is 15–22, and exactly 15 counts as thin because the low
				// test is <=.
				para.setMinRate("15%");
				if (fat <= 15) {
					// 消瘦
					para.setLocation((int) (74 - ((15 - fat) / 7) * 80));
					para.setResult(R.string.w_thin);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (15 < fat && fat <= 22) {
					// 标准
					para.setLocation((int) (74 + ((fat - 15) / 7) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (22 < fat) {
					// 肥胖
					para.setLocation((int) (154 + ((fat - 22) / 7) * 80));
					para.setResult(R.string.w_fat);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (18 <= age && age <= 30) {
				// 18~30岁
				para.setMaxRate("23%");
				para.setMinRate("15.5%");
				// For ages 18–30 the low test is strict, so exactly 15.5 counts as standard; the
				// band is 15.5–23.
				if (fat < 15.5) {
					// 消瘦
					para.setLocation((int) (74 - ((15.5 - fat) / 7.5) * 80));
					para.setResult(R.string.w_thin);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				// For a 25-year-old, 20% gives 74 + (4.5 / 7.5) × 80 = 122.
				if (15.5 <= fat && fat <= 23) {
					// 标准
					para.setLocation((int) (74 + ((fat - 15.5) / 7.5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (23 < fat) {
					// 肥胖
					para.setLocation((int) (154 + ((fat - 23) / 7.5) * 80));
					para.setResult(R.string.w_fat);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (30 < age && age <= 40) {
				// 30~40岁
				para.setMaxRate("23.5%");
				para.setMinRate("16%");
				// For ages 31–40 both edges move: exactly 16 counts as thin and exactly 23.5
				// counts as obese.
				if (fat <= 16) {
					// 消瘦
					para.setLocation((int) (74 - ((16 - fat) / 7.5) * 80));
					para.setResult(R.string.w_thin);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (16 < fat && fat < 23.5) {
					// 标准
					para.setLocation((int) (74 + ((fat - 16) / 7.5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (23.5 <= fat) {
					// 肥胖
					para.setLocation((int) (154 + ((fat - 23.5) / 7.5) * 80));
					para.setResult(R.string.w_fat);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (40 < age && age <= 60) {
				// 40~60岁
				para.setMaxRate("24%");
				para.setMinRate("16.5%");
				if (fat < 16.5) {
					// 消瘦
					para.setLocation((int) (74 - ((16.5 - fat) / 7.5) * 80));
					para.setResult(R.string.w_thin);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (16.5 <= fat && fat <= 24) {
					// 标准
					para.setLocation((int) (74 + ((fat - 16.5) / 7.5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				// For a 50-year-old, 26% gives 154 + (2 / 7.5) × 80 ≈ 175.3, stored as 175.
				if (24 < fat) {
					// 肥胖
					para.setLocation((int) (154 + ((fat - 24) / 7.5) * 80));
					para.setResult(R.string.w_fat);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (60 < age) {
				// 60岁以上
				para.setMaxRate("24.5%");
				para.setMinRate("17%");
				// Above 60 the standard range is strictly between 17 and 24.5, with 17 counted as
				// thin and 24.5 as obese.
				if (fat <= 17) {
					// 消瘦
					para.setLocation((int) (74 - ((17 - fat) / 7.5) * 80));
					para.setResult(R.string.w_thin);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (17 < fat && fat < 24.5) {
					// 标准
					para.setLocation((int) (74 + ((fat - 17) / 7.5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (24.5 <= fat) {
					// 肥胖
					para.setLocation((int) (154 + ((fat - 24.5) / 7.5) * 80));
					para.setResult(R.string.w_fat);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		} else {
			// 女性
			if (age < 18) {
				// 17岁以下
				para.setMaxRate("17%");
				// The female bands are 12–17 under 18, then 12.5–18, 13–18.5, 13.5–19 and 14–19.5,
				// with the same pattern of inclusive and exclusive edges as the male bands.
				para.setMinRate("12%");
				if (fat <= 12) {
					// 消瘦
					para.setLocation((int) (74 - ((12 - fat) / 5) * 80));
					para.setResult(R.string.w_thin);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (12 < fat && fat <= 17) {
					// 标准
					para.setLocation((int) (74 + ((fat - 12) / 5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (17 < fat) {
					// 肥胖
					para.setLocation((int) (154 + ((fat - 17) / 5) * 80));
					para.setResult(R.string.w_fat);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (18 <= age && age <= 30) {
				// 18~30岁
				para.setMaxRate("18%");
				para.setMinRate("12.5%");
				if (fat < 12.5) {
					// 消瘦
					para.setLocation((int) (74 - ((12.5 - fat) / 5.5) * 80));
					para.setResult(R.string.w_thin);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				// For a 25-year-old woman, 15.25% gives 74 + (2.75 / 5.5) × 80 = 114.
				if (12.5 <= fat && fat <= 18) {
					// 标准
					para.setLocation((int) (74 + ((fat - 12.5) / 5.5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (18 < fat) {
					// 肥胖
					para.setLocation((int) (154 + ((fat - 18) / 5.5) * 80));
					para.setResult(R.string.w_fat);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (30 < age && age <= 40) {
				// 30~40岁
				para.setMaxRate("18.5%");
				para.setMinRate("13%");
				if (fat <= 13) {
					// 消瘦
					para.setLocation((int) (74 - ((13 - fat) / 5.5) * 80));
					para.setResult(R.string.w_thin);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (13 < fat && fat < 18.5) {
					// 标准
					para.setLocation((int) (74 + ((fat - 13) / 5.5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (18.5 <= fat) {
					// 肥胖
					para.setLocation((int) (154 + ((fat - 18.5) / 5.5) * 80));
					para.setResult(R.string.w_fat);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (40 < age && age <= 60) {
				// 40~60岁
				para.setMaxRate("19%");
				para.setMinRate("13.5%");
				// For a 50-year-old woman, 11% gives 74 − (2.5 / 5.5) × 80 ≈ 37.6, stored as 37.
				if (fat < 13.5) {
					// 消瘦
					para.setLocation((int) (74 - ((13.5 - fat) / 5.5) * 80));
					para.setResult(R.string.w_thin);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (13.5 <= fat && fat <= 19) {
					// 标准
					para.setLocation((int) (74 + ((fat - 13.5) / 5.5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (19 < fat) {
					// 肥胖
					para.setLocation((int) (154 + ((fat - 19) / 5.5) * 80));
					para.setResult(R.string.w_fat);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (60 < age) {
				// 60岁以上
				para.setMaxRate("19.5%");
				para.setMinRate("14%");
				if (fat <= 14) {
					// 消瘦
					para.setLocation((int) (74 - ((14 - fat) / 5.5) * 80));
					para.setResult(R.string.w_thin);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (14 < fat && fat < 19.5) {
					// 标准
					para.setLocation((int) (74 + ((fat - 14) / 5.5) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (19.5 <= fat) {
					// 肥胖
					para.setLocation((int) (154 + ((fat - 19.5) / 5.5) * 80));
					para.setResult(R.string.w_fat);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		}
		return para;
	}

	/**
	 * 健康等级
	 * 
	 * @param level
	 *
	 * @return
	 */
	public WeightParamter analysisLevel(int level) {
		// Maps the record's level code 0, 1 or 2 to a text label and adds para to qualifiedParam
		// in every case. No marker location is set here.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_level);
		sb.append("健康级别:" + level+";");
		para.setRate(String.valueOf(level));
		para.setPicture(R.drawable.analysis_health_level);
		// The range strings are the same fixed values analysisBMI uses.
		para.setMaxRate("25");
		para.setMinRate("18.5");
		if (level == 0) {
			para.setResult(R.string.level_normal);
			para.setDetialId(R.string.levelH_low);
			para.setArrow(R.drawable.analysis_low_arrow);
			para.setStateImg(R.drawable.analysis_standard_text);
			qualifiedParam.add(para);
		} else if (level == 1) {
			para.setResult(R.string.level_amateur);
			para.setDetialId(R.string.levelH_normal);
			para.setArrow(R.drawable.analysis_standard_arrow);
			para.setStateImg(R.drawable.analysis_standard_text);
			qualifiedParam.add(para);
		} else if (level == 2) {
			para.setResult(R.string.level_pro);
			para.setDetialId(R.string.levelH_height);
			para.setArrow(R.drawable.analysis_height_arrow);
			para.setStateImg(R.drawable.analysis_standard_text);
			qualifiedParam.add(para);
		}else {
			// Any other code is shown as level 0 with the level-0 texts; the rate is overwritten
			// with "0".
			para.setRate("0");
			para.setResult(R.string.level_normal);
			para.setDetialId(R.string.levelH_low);
			para.setArrow(R.drawable.analysis_low_arrow);
			para.setStateImg(R.drawable.analysis_standard_text);
			qualifiedParam.add(para);
		}
		return para;
	}

	/**
	 * 去脂体重
	 * 
	 * @param thinWeight
	 * @param gender 
	 * @param age 
	 *
	 * @return
	 */
	public WeightParamter analysisThinWeight(float thinWeight, float height, int gender, int age) {
		// Judges lean weight against a band built from the same height-based standard as
		// analysisWeight. The lower limit is standard × a × 0.9 and the upper limit is standard ×
		// b × 1.1, where a and b depend on gender and age range and shrink with age. The marker
		// divisor is the band width.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_thinWeight);
		// Lean weight is shown in kg to one decimal, so 50.375 appears as "50.4kg".
		sb.append("去脂体重:" + String.format("%.1f", thinWeight) + "kg;");
		para.setRate(String.format("%.1f", thinWeight) + "kg");
		para.setPicture(R.drawable.analysis_thinfat);
		if (gender == 1) {
			// 男性
			float standard = (float) ((height - 70) * 0.6);
			if (age < 18) {
				// Under 18 at 175 cm the band runs from 63 × 0.78 × 0.9 ≈ 44.2 to 63 × 0.85 × 1.1
				// ≈ 58.9.
				para.setMaxRate(String.format("%.1f", (standard * 0.85) * 1.1));
				para.setMinRate(String.format("%.1f", (standard * 0.78) * 0.9));
				// In the male under-18 band the low test is <=, so a value exactly at the lower
				// limit is low; the other male age ranges count it as standard.
				if (thinWeight <= standard * 0.78 * 0.9) {
					// 偏低
					para.setLocation((int) (74 - ((standard * 0.78 * 0.9 - thinWeight) / (standard * 0.85 * 1.1 - standard * 0.78 * 0.9)) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.thinWeight_height);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((standard * 0.78 * 0.9) < thinWeight && thinWeight <= standard * 0.85 * 1.1) {
					// 标准
					para.setLocation((int) (74 + ((thinWeight - standard * 0.78 * 0.9) / (standard * 0.85 * 1.1 - standard * 0.78 * 0.9)) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.thinWeight_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (standard * 0.85 * 1.1 < thinWeight) {
					// 偏高
					para.setLocation((int) (154 + ((thinWeight - standard * 0.85 * 1.1) / (standard * 0.85 * 1.1 - standard * 0.78 * 0.9)) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.thinWeight_low);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (18 <= age && age <= 30) {
				// For ages 18–30 at 175 cm the band is about 43.7–58.6 kg.
				para.setMaxRate(String.format("%.1f", (standard * 0.845) * 1.1));
				para.setMinRate(String.format("%.1f", (standard * 0.77) * 0.9));
				if (thinWeight < standard * 0.77 * 0.9) {
					// 偏低
					para.setLocation((int) (74 - ((standard * 0.77 * 0.9 - thinWeight) / (standard * 0.845 * 1.1 - standard * 0.77 * 0.9)) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.thinWeight_height);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				// A lean weight of 50.4 at 175 cm, age 25, gives 74 + (6.7 / 14.9) × 80 ≈ 110.
				if ((standard * 0.77 * 0.9) <= thinWeight && thinWeight <= standard * 0.845 * 1.1) {
					// 标准
					para.setLocation((int) (74 + ((thinWeight - standard * 0.77 * 0.9) / (standard * 0.845 * 1.1 - standard * 0.77 * 0.9)) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.thinWeight_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (standard * 0.845 * 1.1 < thinWeight) {
					// 偏高
					para.setLocation((int) (154 + ((thinWeight - standard * 0.845 * 1.1) / (standard * 0.845 * 1.1 - standard * 0.77 * 0.9)) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.thinWeight_low);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (30 < age && age <= 40) {
				para.setMaxRate(String.format("%.1f", (standard * 0.84) * 1.1));
				para.setMinRate(String.format("%.1f", (standard * 0.765) * 0.9));
				if (thinWeight < standard * 0.765 * 0.9) {
					// 偏低
					para.setLocation((int) (74 - ((standard * 0.765 * 0.9 - thinWeight) / (standard * 0.84 * 1.1 - standard * 0.765 * 0.9)) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.thinWeight_height);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((standard * 0.765 * 0.9) <= thinWeight && thinWeight <= standard * 0.84 * 1.1) {
					// 标准
					para.setLocation((int) (74 + ((thinWeight - standard * 0.765 * 0.9) / (standard * 0.84 * 1.1 - standard * 0.765 * 0.9)) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.thinWeight_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (standard * 0.84 * 1.1 < thinWeight) {
					// 偏高
					para.setLocation((int) (154 + ((thinWeight - standard * 0.84 * 1.1) / (standard * 0.84 * 1.1 - standard * 0.765 * 0.9)) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.thinWeight_low);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			// The age ranges are under 18, 18–30, 31–40, 41–60 and over 60, which together cover
			// every int age.
			if (40 < age && age <= 60) {
				para.setMaxRate(String.format("%.1f", (standard * 0.835) * 1.1));
				para.setMinRate(String.format("%.1f", (standard * 0.76) * 0.9));
				if (thinWeight < standard * 0.76 * 0.9) {
					// 偏低
					para.setLocation((int) (74 - ((standard * 0.76 * 0.9 - thinWeight) / (standard * 0.835 * 1.1 - standard * 0.76 * 0.9)) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.thinWeight_height);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((standard * 0.76 * 0.9) <= thinWeight && thinWeight <= standard * 0.835 * 1.1) {
					// 标准
					para.setLocation((int) (74 + ((thinWeight - standard * 0.76 * 0.9) / (standard * 0.835 * 1.1 - standard * 0.76 * 0.9)) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.thinWeight_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (standard * 0.835 * 1.1 < thinWeight) {
					// 偏高
					para.setLocation((int) (154 + ((thinWeight - standard * 0.835 * 1.1) / (standard * 0.835 * 1.1 - standard * 0.76 * 0.9)) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.thinWeight_low);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (60 < age) {
				para.setMaxRate(String.format("%.1f", (standard * 0.83) * 1.1));
				para.setMinRate(String.format("%.1f", (standard * 0.755) * 0.9));
				if (thinWeight < standard * 0.755 * 0.9) {
					// 偏低
					para.setLocation((int) (74 - ((standard * 0.755 * 0.9 - thinWeight) / (standard * 0.83 * 1.1 - standard * 0.755 * 0.9)) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.thinWeight_height);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((standard * 0.755 * 0.9) <= thinWeight && thinWeight <= standard * 0.83 * 1.1) {
					// 标准
					para.setLocation((int) (74 + ((thinWeight - standard * 0.755 * 0.9) / (standard * 0.83 * 1.1 - standard * 0.755 * 0.9)) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.thinWeight_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (standard * 0.83 * 1.1 < thinWeight) {
					// 偏高
					para.setLocation((int) (154 + ((thinWeight - standard * 0.83 * 1.1) / (standard * 0.83 * 1.1 - standard * 0.755 * 0.9)) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.thinWeight_low);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		} else {
			// 女性
			float standard = (float) ((height - 80) * 0.7);
			if (age < 18) {
				para.setMaxRate(String.format("%.1f", (standard * 0.88) * 1.1));
				para.setMinRate(String.format("%.1f", (standard * 0.83) * 0.9));
				if (thinWeight < standard * 0.83 * 0.9) {
					// 偏低
					para.setLocation((int) (74 - ((standard * 0.83 * 0.9 - thinWeight) / (standard * 0.88 * 1.1 - standard * 0.83 * 0.9)) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.thinWeight_height);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((standard * 0.83 * 0.9) <= thinWeight && thinWeight <= standard * 0.88 * 1.1) {
					// 标准
					para.setLocation((int) (74 + ((thinWeight - standard * 0.83 * 0.9) / (standard * 0.88 * 1.1 - standard * 0.83 * 0.9)) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.thinWeight_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (standard * 0.88 * 1.1 < thinWeight) {
					// 偏高
					para.setLocation((int) (154 + ((thinWeight - standard * 0.88 * 1.1) / (standard * 0.88 * 1.1 - standard * 0.83 * 0.9)) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.thinWeight_low);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (18 <= age && age <= 30) {
				para.setMaxRate(String.format("%.1f", (standard * 0.875) * 1.1));
				// At 160 cm, age 25, the band is about 41.3–53.9 kg.
				para.setMinRate(String.format("%.1f", (standard * 0.82) * 0.9));
				if (thinWeight < standard * 0.82 * 0.9) {
					// 偏低
					para.setLocation((int) (74 - ((standard * 0.82 * 0.9 - thinWeight) / (standard * 0.875 * 1.1 - standard * 0.82 * 0.9)) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.thinWeight_height);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				// At that height and age, 47.6 kg gives 74 + (6.27 / 12.57) × 80 ≈ 113.9, stored
				// as 113.
				if ((standard * 0.82 * 0.9) <= thinWeight && thinWeight <= standard * 0.875 * 1.1) {
					// 标准
					para.setLocation((int) (74 + ((thinWeight - standard * 0.82 * 0.9) / (standard * 0.875 * 1.1 - standard * 0.82 * 0.9)) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.thinWeight_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (standard * 0.875 * 1.1 < thinWeight) {
					// 偏高
					para.setLocation((int) (154 + ((thinWeight - standard * 0.875 * 1.1) / (standard * 0.875 * 1.1 - standard * 0.82 * 0.9)) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.thinWeight_low);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (30 < age && age <= 40) {
				para.setMaxRate(String.format("%.1f", (standard * 0.87) * 1.1));
				para.setMinRate(String.format("%.1f", (standard * 0.815) * 0.9));
				if (thinWeight < standard * 0.815 * 0.9) {
					// 偏低
					para.setLocation((int) (74 - ((standard * 0.815 * 0.9 - thinWeight) / (standard * 0.87 * 1.1 - standard * 0.815 * 0.9)) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.thinWeight_height);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((standard * 0.815 * 0.9) <= thinWeight && thinWeight <= standard * 0.87 * 1.1) {
					// 标准
					para.setLocation((int) (74 + ((thinWeight - standard * 0.815 * 0.9) / (standard * 0.87 * 1.1 - standard * 0.815 * 0.9)) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.thinWeight_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (standard * 0.87 * 1.1 < thinWeight) {
					// 偏高
					para.setLocation((int) (154 + ((thinWeight - standard * 0.87 * 1.1) / (standard * 0.87 * 1.1 - standard * 0.815 * 0.9)) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.thinWeight_low);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (40 < age && age <= 60) {
				para.setMaxRate(String.format("%.1f", (standard * 0.865) * 1.1));
				para.setMinRate(String.format("%.1f", (standard * 0.81) * 0.9));
				if (thinWeight < standard * 0.81 * 0.9) {
					// 偏低
					para.setLocation((int) (74 - ((standard * 0.81 * 0.9 - thinWeight) / (standard * 0.865 * 1.1 - standard * 0.81 * 0.9)) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.thinWeight_height);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((standard * 0.81 * 0.9) <= thinWeight && thinWeight <= standard * 0.865 * 1.1) {
					// 标准
					para.setLocation((int) (74 + ((thinWeight - standard * 0.81 * 0.9) / (standard * 0.865 * 1.1 - standard * 0.81 * 0.9)) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.thinWeight_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (standard * 0.865 * 1.1 < thinWeight) {
					// 偏高
					para.setLocation((int) (154 + ((thinWeight - standard * 0.865 * 1.1) / (standard * 0.865 * 1.1 - standard * 0.81 * 0.9)) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.thinWeight_low);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (60 < age) {
				para.setMaxRate(String.format("%.1f", (standard * 0.86) * 1.1));
				para.setMinRate(String.format("%.1f", (standard * 0.805) * 0.9));
				if (thinWeight < standard * 0.805 * 0.9) {
					// 偏低
					para.setLocation((int) (74 - ((standard * 0.805 * 0.9 - thinWeight) / (standard * 0.86 * 1.1 - standard * 0.805 * 0.9)) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.thinWeight_height);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if ((standard * 0.805 * 0.9) <= thinWeight && thinWeight <= standard * 0.86 * 1.1) {
					// 标准
					para.setLocation((int) (74 + ((thinWeight - standard * 0.805 * 0.9) / (standard * 0.86 * 1.1 - standard * 0.805 * 0.9)) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.thinWeight_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (standard * 0.86 * 1.1 < thinWeight) {
					// 偏高
					para.setLocation((int) (154 + ((thinWeight - standard * 0.86 * 1.1) / (standard * 0.86 * 1.1 - standard * 0.805 * 0.9)) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.thinWeight_low);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		}
		return para;
	}

	/**
	 * Judges ambient temperature with 20–30 ℃ as the suitable band and a 10-degree span as the
	 * marker divisor on all three sides. The band is half-open, so 20 counts as suitable and 30
	 * counts as high.
	 */
	public WeightParamter analysisTemperature(float temperature) {
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_temp);
		// The temperature arrives already divided by 10 in onCreateView, so a raw 235 is shown as
		// "23.5℃".
		sb.append("环境温度:" + String.format("%.1f", temperature) + "℃;");
		para.setRate(String.format("%.1f", temperature) + "℃");
		para.setMaxRate("30℃");
		para.setMinRate("20℃");
		para.setPicture(R.drawable.temperature);
		// Below the band, 15 gives 74 − (5 / 10) × 80 = 34.
		if (temperature < 20) {
			// 偏低
			para.setLocation((int) (74 - ((20 - temperature) / 10) * 80));
			para.setResult(R.string.low);
			para.setDetialId(R.string.temperature_low);
			para.setArrow(R.drawable.analysis_low_arrow);
			para.setStateImg(R.drawable.analysis_low_text);
			unqualifiedParam.add(para);
		}
		// Inside the band, 25 gives 74 + (5 / 10) × 80 = 114.
		if (20 <= temperature && temperature < 30) {
			// 适宜
			para.setLocation((int) (74 + ((temperature - 20) / 10) * 80));
			para.setResult(R.string.t_normal);
			para.setDetialId(R.string.temperature_normal);
			para.setArrow(R.drawable.analysis_standard_arrow);
			para.setStateImg(R.drawable.analysis_standard_text);
			qualifiedParam.add(para);
		}
		// Above the band, 35 gives 154 + (5 / 10) × 80 = 194.
		if (30 <= temperature) {
			// 偏高
			para.setLocation((int) (154 + ((temperature - 30) / 10) * 80));
			para.setResult(R.string.high);
			para.setDetialId(R.string.temperature_height);
			para.setArrow(R.drawable.analysis_height_arrow);
			para.setStateImg(R.drawable.analysis_height_text);
			unqualifiedParam.add(para);
		}
		return para;
	}

	/**
	 * 基础代谢 basalMetabolism
	 * 
	 * @param gender 
	 * @param age 
	 * @param calorie
	 *
	 * @return
	 */
	public WeightParamter analysisBMR(float gender, int age, int calorie) {
		// Checks the int calorie value against fixed gender and age tables. Each table has a
		// minimum, a maximum and its own divisor, used for the marker on all three sides.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_daixie);
		// The calorie value is shown unformatted with a kcal suffix, such as "1300kcal".
		sb.append("基础代谢:" + calorie + "kcal;");
		para.setRate(calorie + "kcal");
		para.setPicture(R.drawable.analysis_bmr);
		// gender is a float parameter: the int 1 widens to 1f and takes the male tables, and every
		// other value takes the female ones.
		if (gender == 1f) {
			// 男性
			if (age <= 17) {
				// 17岁以下
				para.setMaxRate("1454.8");
				// The age ranges are up to 17, 18–29, 30–49, 50–69 and 70–99. An age above 99
				// matches none of them, so para gets no range, marker or result and is added to
				// neither list.
				para.setMinRate("948.8");
				// calorie is an int and the limits are double literals, so the comparisons and the
				// marker arithmetic run in double; 948 counts as low and 949 as standard.
				if (calorie < 948.8) {
					// 偏低
					para.setLocation((int) (74 - ((948.8 - calorie) / 506) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bm_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (calorie >= 948.8 && calorie <= 1454.8) {
					// 标准
					para.setLocation((int) (74 + ((calorie - 948.8) / 506) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bm_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (calorie > 1454.8) {
					// 偏高
					para.setLocation((int) (154 + ((calorie - 1454.8) / 506) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bm_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (18 <= age && age <= 29) {
				// 18~29岁
				para.setMaxRate("1492.3");
				para.setMinRate("973.5");
				if (calorie < 973.5) {
					// 偏低
					para.setLocation((int) (74 - ((973.5 - calorie) / 519) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bm_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (calorie >= 973.5 && calorie <= 1492.3) {
					// 标准
					para.setLocation((int) (74 + ((calorie - 973.5) / 519) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bm_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (calorie > 1492.3) {
					// 偏高
					para.setLocation((int) (154 + ((calorie - 1492.3) / 519) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bm_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (30 <= age && age <= 49) {
				// 30~49岁
				para.setMaxRate("1497.3");
				para.setMinRate("976.5");
				if (calorie < 976.5) {
					// 偏低
					para.setLocation((int) (74 - ((976.5 - calorie) / 521) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bm_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (calorie >= 976.5 && calorie <= 1497.3) {
					// 标准
					para.setLocation((int) (74 + ((calorie - 976.5) / 521) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bm_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				// For a 40-year-old man, 1600 kcal gives 154 + (102.7 / 521) × 80 ≈ 169.8, stored
				// as 169.
				if (calorie > 1497.3) {
					// 偏高
					para.setLocation((int) (154 + ((calorie - 1497.3) / 521) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bm_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (50 <= age && age <= 69) {
				// 50~69岁
				para.setMaxRate("1428.3");
				para.setMinRate("931.5");
				if (calorie < 931.5) {
					// 偏低
					para.setLocation((int) (74 - ((931.5 - calorie) / 497) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bm_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (calorie >= 931.5 && calorie <= 1428.3) {
					// 标准
					para.setLocation((int) (74 + ((calorie - 931.5) / 497) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bm_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (calorie > 1428.3) {
					// 偏高
					para.setLocation((int) (154 + ((calorie - 1428.3) / 497) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bm_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (70 <= age && age <= 99) {
				// 70~99岁
				para.setMaxRate("1190.3");
				para.setMinRate("776.3");
				// For a 75-year-old man, 700 kcal gives 74 − (76.3 / 414) × 80 ≈ 59.3, stored as
				// 59.
				if (calorie < 776.3) {
					// 偏低
					para.setLocation((int) (74 - ((776.3 - calorie) / 414) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bm_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (calorie >= 776.3 && calorie <= 1190.3) {
					// 标准
					para.setLocation((int) (74 + ((calorie - 776.3) / 414) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bm_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (calorie > 1190.3) {
					// 偏高
					para.setLocation((int) (154 + ((calorie - 1190.3) / 414) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bm_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		} else {
			// 女性
			if (age <= 17) {
				// 17岁以下
				para.setMaxRate("1863");
				// The divisor is written as 645.0 because calorie and 1215 are both ints; with a
				// plain 645, (1215 − calorie) / 645 would be integer division and drop the
				// fraction.
				para.setMinRate("1215");
				if (calorie < 1215) {
					// 偏低
					para.setLocation((int) (74 - ((1215 - calorie) / 645.0) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bm_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (calorie >= 1215 && calorie <= 1863) {
					// 标准
					para.setLocation((int) (74 + ((calorie - 1215) / 645.0) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bm_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (calorie > 1863) {
					// 偏高
					para.setLocation((int) (154 + ((calorie - 1863) / 645.0) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bm_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (18 <= age && age <= 29) {
				// 18~29岁
				para.setMaxRate("1794");
				para.setMinRate("1170");
				if (calorie < 1170) {
					// 偏低
					para.setLocation((int) (74 - ((1170 - calorie) / 624.0) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bm_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				// The same applies to 624.0. For a 25-year-old woman, 1400 kcal gives 74 + (230 /
				// 624.0) × 80 ≈ 103.5, stored as 103.
				if (calorie >= 1170 && calorie <= 1794) {
					// 标准
					para.setLocation((int) (74 + ((calorie - 1170) / 624.0) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bm_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (calorie > 1794) {
					// 偏高
					para.setLocation((int) (154 + ((calorie - 1794) / 624.0) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bm_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (30 <= age && age <= 49) {
				// 30~49岁
				para.setMaxRate("1795.2");
				para.setMinRate("1170.8");
				// From age 30 on the limits are decimals, so the whole expression is already
				// double and the int divisors 624, 602 and 559 keep the fraction.
				if (calorie < 1170.8) {
					// 偏低
					para.setLocation((int) (74 - ((1170.8 - calorie) / 624) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bm_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (calorie >= 1170.8 && calorie <= 1795.2) {
					// 标准
					para.setLocation((int) (74 + ((calorie - 1170.8) / 624) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bm_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (calorie > 1795.2) {
					// 偏高
					para.setLocation((int) (154 + ((calorie - 1795.2) / 624) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bm_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (50 <= age && age <= 69) {
				// 50~69岁
				para.setMaxRate("1730.8");
				para.setMinRate("1128.8");
				if (calorie < 1128.8) {
					// 偏低
					para.setLocation((int) (74 - ((1128.8 - calorie) / 602) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bm_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (calorie >= 1128.8 && calorie <= 1730.8) {
					// 标准
					para.setLocation((int) (74 + ((calorie - 1128.8) / 602) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bm_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (calorie > 1730.8) {
					// 偏高
					para.setLocation((int) (154 + ((calorie - 1730.8) / 602) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bm_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			if (70 <= age && age <= 99) {
				// 70~99岁
				para.setMaxRate("1607.7");
				para.setMinRate("1048.5");
				if (calorie < 1048.5) {
					// 偏低
					para.setLocation((int) (74 - ((1048.5 - calorie) / 559) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.bm_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (calorie >= 1048.5 && calorie <= 1607.7) {
					// 标准
					para.setLocation((int) (74 + ((calorie - 1048.5) / 559) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.bm_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				// For a 75-year-old woman, 1700 kcal gives 154 + (92.3 / 559) × 80 ≈ 167.2, stored
				// as 167.
				if (calorie > 1607.7) {
					// 偏高
					para.setLocation((int) (154 + ((calorie - 1607.7) / 559) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.bm_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		}
		return para;
	}

	/**
	 * 卡路里消耗 calories
	 * 
	 * @param gender
	 * @param age
	 * @param calorie
	 *
	 * @return
	 */
	public WeightParamter analysisKCAL(float gender, int age, int calorie) {
		// Repeats analysisBMR's tables, thresholds, detail strings and marker arithmetic for the
		// same calorie value, with its own name, picture and summary label; para2 plays the role
		// para plays elsewhere.
		WeightParamter para2 = new WeightParamter();
		para2.setName(R.string.sync_calorie);
		sb.append("卡路里:" + calorie + "kcal;");
		para2.setRate(calorie + "kcal");
		para2.setPicture(R.drawable.analysis_kcal);
		// Same gender test as analysisBMR: only 1f selects the male tables.
		if (gender == 1f) {
			// 男性
			if (age <= 17) {
				// 17岁以下
				para2.setMaxRate("1454.8");
				// Same age ranges as analysisBMR, so an age above 99 again leaves para2 without a
				// result and outside both lists.
				para2.setMinRate("948.8");
				if (calorie < 948.8) {
					// 偏低
					para2.setLocation((int) (74 - ((948.8 - calorie) / 506) * 80));
					para2.setResult(R.string.low);
					para2.setDetialId(R.string.bm_low);
					para2.setArrow(R.drawable.analysis_low_arrow);
					para2.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para2);
				}
				// For a 15-year-old boy, 1000 kcal gives 74 + (51.2 / 506) × 80 ≈ 82.1, stored as
				// 82.
				if (calorie >= 948.8 && calorie <= 1454.8) {
					// 标准
					para2.setLocation((int) (74 + ((calorie - 948.8) / 506) * 80));
					para2.setResult(R.string.stander);
					para2.setDetialId(R.string.bm_normal);
					para2.setArrow(R.drawable.analysis_standard_arrow);
					para2.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para2);
				}
				if (calorie > 1454.8) {
					// 偏高
					para2.setLocation((int) (154 + ((calorie - 1454.8) / 506) * 80));
					para2.setResult(R.string.high);
					para2.setDetialId(R.string.bm_height);
					para2.setArrow(R.drawable.analysis_height_arrow);
					para2.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para2);
				}
			}
			if (18 <= age && age <= 29) {
				// 18~29岁
				para2.setMaxRate("1492.3");
				para2.setMinRate("973.5");
				if (calorie < 973.5) {
					// 偏低
					para2.setLocation((int) (74 - ((973.5 - calorie) / 519) * 80));
					para2.setResult(R.string.low);
					para2.setDetialId(R.string.bm_low);
					para2.setArrow(R.drawable.analysis_low_arrow);
					para2.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para2);
				}
				if (calorie >= 973.5 && calorie <= 1492.3) {
					// 标准
					para2.setLocation((int) (74 + ((calorie - 973.5) / 519) * 80));
					para2.setResult(R.string.stander);
					para2.setDetialId(R.string.bm_normal);
					para2.setArrow(R.drawable.analysis_standard_arrow);
					para2.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para2);
				}
				if (calorie > 1492.3) {
					// 偏高
					para2.setLocation((int) (154 + ((calorie - 1492.3) / 519) * 80));
					para2.setResult(R.string.high);
					para2.setDetialId(R.string.bm_height);
					para2.setArrow(R.drawable.analysis_height_arrow);
					para2.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para2);
				}
			}
			if (30 <= age && age <= 49) {
				// 30~49岁
				para2.setMaxRate("1497.3");
				para2.setMinRate("976.5");
				if (calorie < 976.5) {
					// 偏低
					para2.setLocation((int) (74 - ((976.5 - calorie) / 521) * 80));
					para2.setResult(R.string.low);
					para2.setDetialId(R.string.bm_low);
					para2.setArrow(R.drawable.analysis_low_arrow);
					para2.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para2);
				}
				// For a 40-year-old man, 1200 kcal gives 74 + (223.5 / 521) × 80 ≈ 108.3, stored
				// as 108.
				if (calorie >= 976.5 && calorie <= 1497.3) {
					// 标准
					para2.setLocation((int) (74 + ((calorie - 976.5) / 521) * 80));
					para2.setResult(R.string.stander);
					para2.setDetialId(R.string.bm_normal);
					para2.setArrow(R.drawable.analysis_standard_arrow);
					para2.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para2);
				}
				if (calorie > 1497.3) {
					// 偏高
					para2.setLocation((int) (154 + ((calorie - 1497.3) / 521) * 80));
					para2.setResult(R.string.high);
					para2.setDetialId(R.string.bm_height);
					para2.setArrow(R.drawable.analysis_height_arrow);
					para2.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para2);
				}
			}
			if (50 <= age && age <= 69) {
				// 50~69岁
				para2.setMaxRate("1428.3");
				para2.setMinRate("931.5");
				if (calorie < 931.5) {
					// 偏低
					para2.setLocation((int) (74 - ((931.5 - calorie) / 497) * 80));
					para2.setResult(R.string.low);
					para2.setDetialId(R.string.bm_low);
					para2.setArrow(R.drawable.analysis_low_arrow);
					para2.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para2);
				}
				if (calorie >= 931.5 && calorie <= 1428.3) {
					// 标准
					para2.setLocation((int) (74 + ((calorie - 931.5) / 497) * 80));
					para2.setResult(R.string.stander);
					para2.setDetialId(R.string.bm_normal);
					para2.setArrow(R.drawable.analysis_standard_arrow);
					para2.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para2);
				}
				if (calorie > 1428.3) {
					// 偏高
					para2.setLocation((int) (154 + ((calorie - 1428.3) / 497) * 80));
					para2.setResult(R.string.high);
					para2.setDetialId(R.string.bm_height);
					para2.setArrow(R.drawable.analysis_height_arrow);
					para2.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para2);
				}
			}
			if (70 <= age && age <= 99) {
				// 70~99岁
				para2.setMaxRate("1190.3");
				para2.setMinRate("776.3");
				if (calorie < 776.3) {
					// 偏低
					para2.setLocation((int) (74 - ((776.3 - calorie) / 414) * 80));
					para2.setResult(R.string.low);
					para2.setDetialId(R.string.bm_low);
					para2.setArrow(R.drawable.analysis_low_arrow);
					para2.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para2);
				}
				if (calorie >= 776.3 && calorie <= 1190.3) {
					// 标准
					para2.setLocation((int) (74 + ((calorie - 776.3) / 414) * 80));
					para2.setResult(R.string.stander);
					para2.setDetialId(R.string.bm_normal);
					para2.setArrow(R.drawable.analysis_standard_arrow);
					para2.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para2);
				}
				// For a 75-year-old man, 1300 kcal gives 154 + (109.7 / 414) × 80 ≈ 175.2, stored
				// as 175.
				if (calorie > 1190.3) {
					// 偏高
					para2.setLocation((int) (154 + ((calorie - 1190.3) / 414) * 80));
					para2.setResult(R.string.high);
					para2.setDetialId(R.string.bm_height);
					para2.setArrow(R.drawable.analysis_height_arrow);
					para2.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para2);
				}
			}
		} else {
			// 女性
			if (age <= 17) {
				// 17岁以下
				para2.setMaxRate("1863");
				para2.setMinRate("1215");
				// As in analysisBMR, 645.0 keeps the division in floating point. For a 15-year-old
				// girl, 1100 kcal gives 74 − (115 / 645.0) × 80 ≈ 59.7, stored as 59.
				if (calorie < 1215) {
					// 偏低
					para2.setLocation((int) (74 - ((1215 - calorie) / 645.0) * 80));
					para2.setResult(R.string.low);
					para2.setDetialId(R.string.bm_low);
					para2.setArrow(R.drawable.analysis_low_arrow);
					para2.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para2);
				}
				if (calorie >= 1215 && calorie <= 1863) {
					// 标准
					para2.setLocation((int) (74 + ((calorie - 1215) / 645.0) * 80));
					para2.setResult(R.string.stander);
					para2.setDetialId(R.string.bm_normal);
					para2.setArrow(R.drawable.analysis_standard_arrow);
					para2.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para2);
				}
				if (calorie > 1863) {
					// 偏高
					para2.setLocation((int) (154 + ((calorie - 1863) / 645.0) * 80));
					para2.setResult(R.string.high);
					para2.setDetialId(R.string.bm_height);
					para2.setArrow(R.drawable.analysis_height_arrow);
					para2.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para2);
				}
			}
			if (18 <= age && age <= 29) {
				// 18~29岁
				para2.setMaxRate("1794");
				para2.setMinRate("1170");
				if (calorie < 1170) {
					// 偏低
					para2.setLocation((int) (74 - ((1170 - calorie) / 624.0) * 80));
					para2.setResult(R.string.low);
					para2.setDetialId(R.string.bm_low);
					para2.setArrow(R.drawable.analysis_low_arrow);
					para2.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para2);
				}
				if (calorie >= 1170 && calorie <= 1794) {
					// 标准
					para2.setLocation((int) (74 + ((calorie - 1170) / 624.0) * 80));
					para2.setResult(R.string.stander);
					para2.setDetialId(R.string.bm_normal);
					para2.setArrow(R.drawable.analysis_standard_arrow);
					para2.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para2);
				}
				// For a 25-year-old woman, 1900 kcal gives 154 + (106 / 624.0) × 80 ≈ 167.6,
				// stored as 167.
				if (calorie > 1794) {
					// 偏高
					para2.setLocation((int) (154 + ((calorie - 1794) / 624.0) * 80));
					para2.setResult(R.string.high);
					para2.setDetialId(R.string.bm_height);
					para2.setArrow(R.drawable.analysis_height_arrow);
					para2.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para2);
				}
			}
			if (30 <= age && age <= 49) {
				// 30~49岁
				para2.setMaxRate("1795.2");
				para2.setMinRate("1170.8");
				if (calorie < 1170.8) {
					// 偏低
					para2.setLocation((int) (74 - ((1170.8 - calorie) / 624) * 80));
					para2.setResult(R.string.low);
					para2.setDetialId(R.string.bm_low);
					para2.setArrow(R.drawable.analysis_low_arrow);
					para2.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para2);
				}
				if (calorie >= 1170.8 && calorie <= 1795.2) {
					// 标准
					para2.setLocation((int) (74 + ((calorie - 1170.8) / 624) * 80));
					para2.setResult(R.string.stander);
					para2.setDetialId(R.string.bm_normal);
					para2.setArrow(R.drawable.analysis_standard_arrow);
					para2.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para2);
				}
				if (calorie > 1795.2) {
					// 偏高
					para2.setLocation((int) (154 + ((calorie - 1795.2) / 624) * 80));
					para2.setResult(R.string.high);
					para2.setDetialId(R.string.bm_height);
					para2.setArrow(R.drawable.analysis_height_arrow);
					para2.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para2);
				}
			}
			if (50 <= age && age <= 69) {
				// 50~69岁
				para2.setMaxRate("1730.8");
				para2.setMinRate("1128.8");
				if (calorie < 1128.8) {
					// 偏低
					para2.setLocation((int) (74 - ((1128.8 - calorie) / 602) * 80));
					para2.setResult(R.string.low);
					para2.setDetialId(R.string.bm_low);
					para2.setArrow(R.drawable.analysis_low_arrow);
					para2.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para2);
				}
				// For a 60-year-old woman, 1400 kcal gives 74 + (271.2 / 602) × 80 ≈ 110.
				if (calorie >= 1128.8 && calorie <= 1730.8) {
					// 标准
					para2.setLocation((int) (74 + ((calorie - 1128.8) / 602) * 80));
					para2.setResult(R.string.stander);
					para2.setDetialId(R.string.bm_normal);
					para2.setArrow(R.drawable.analysis_standard_arrow);
					para2.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para2);
				}
				if (calorie > 1730.8) {
					// 偏高
					para2.setLocation((int) (154 + ((calorie - 1730.8) / 602) * 80));
					para2.setResult(R.string.high);
					para2.setDetialId(R.string.bm_height);
					para2.setArrow(R.drawable.analysis_height_arrow);
					para2.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para2);
				}
			}
			if (70 <= age && age <= 99) {
				// 70~99岁
				para2.setMaxRate("1607.7");
				para2.setMinRate("1048.5");
				if (calorie < 1048.5) {
					// 偏低
					para2.setLocation((int) (74 - ((1048.5 - calorie) / 559) * 80));
					para2.setResult(R.string.low);
					para2.setDetialId(R.string.bm_low);
					para2.setArrow(R.drawable.analysis_low_arrow);
					para2.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para2);
				}
				if (calorie >= 1048.5 && calorie <= 1607.7) {
					// 标准
					para2.setLocation((int) (74 + ((calorie - 1048.5) / 559) * 80));
					para2.setResult(R.string.stander);
					para2.setDetialId(R.string.bm_normal);
					para2.setArrow(R.drawable.analysis_standard_arrow);
					para2.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para2);
				}
				if (calorie > 1607.7) {
					// 偏高
					para2.setLocation((int) (154 + ((calorie - 1607.7) / 559) * 80));
					para2.setResult(R.string.high);
					para2.setDetialId(R.string.bm_height);
					para2.setArrow(R.drawable.analysis_height_arrow);
					para2.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para2);
				}
			}
		}
		return para2;
	}

	/**
	 * 细胞内液(ICF)
	 * 
	 * @param weight
	 *
	 * @return
	 */
	public WeightParamter analysisICF(float weight) {
		// Derives the value purely as 40% of body weight, with a range of ±10% around it. The
		// value therefore always sits at the centre of its band, so the marker is fixed at 114,
		// the midpoint of 74–154, and para always goes into qualifiedParam.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_icf);
		// For 65 kg the value is "26.0kg" and the range strings are "28.6" and "23.4".
		sb.append("细胞内液:" + String.format("%.1f", weight * 0.4) + "kg;");
		para.setRate(String.format("%.1f", weight * 0.4) + "kg");
		para.setMaxRate(String.format("%.1f", weight * 0.4 * 1.1));
		para.setMinRate(String.format("%.1f", weight * 0.4 * 0.9));
		para.setPicture(R.drawable.analysis_in_cell);
		para.setLocation(114);
		para.setResult(R.string.stander);
		para.setDetialId(R.string.ICF_normal);
		para.setArrow(R.drawable.analysis_standard_arrow);
		para.setStateImg(R.drawable.analysis_standard_text);
		qualifiedParam.add(para);

		return para;
	}

	/**
	 * 体脂率
	 * 
	 * @param bmi
	 * @param gender 
	 * @param age 
	 *
	 * @return
	 */
	public WeightParamter analysisBodyFat(float bmi, int gender, int age) {
		// Estimates body fat from BMI and age as 1.2 × BMI + 0.23 × age − 5.4, with a further 10.8
		// subtracted for any gender other than 1. The estimate is judged against two age ranges,
		// up to 30 and over 30.
		WeightParamter para = new WeightParamter();
		para.setName(R.string.sync_fatrate);
		para.setPicture(R.drawable.analysis_fatrate);
		if (gender == 1) {
			// 男性
			float fat = (float) (1.2 * bmi + 0.23 * age - 5.4);
			// The summary and the rate are written inside each gender branch because fat is local
			// to that branch.
			sb.append("体脂率:" + String.format("%.1f%%", fat) + ";");
			para.setRate(String.format("%.1f%%", fat));
			// Men up to 30 use 17–24, with divisor 7. The 26.75 example is above the band and gets
			// 154 + (2.75 / 7) × 80 ≈ 185.4, stored as 185.
			if (age <= 30) {
				para.setMaxRate("24%");
				para.setMinRate("17%");
				if (fat < 17) {
					// 偏低
					para.setLocation((int) (74 - ((17 - fat) / 7) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (17 <= fat && fat <= 24) {
					// 标准
					para.setLocation((int) (74 + ((fat - 17) / 7) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (24 < fat) {
					// 偏高
					para.setLocation((int) (154 + ((fat - 24) / 7) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			// Over 30 the band moves to 20–27; age 30 itself belongs to the younger range.
			if (30 < age) {
				para.setMaxRate("27%");
				para.setMinRate("20%");
				if (fat < 20) {
					// 偏低
					para.setLocation((int) (74 - ((20 - fat) / 7) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (20 <= fat && fat <= 27) {
					// 标准
					para.setLocation((int) (74 + ((fat - 20) / 7) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (27 < fat) {
					// 偏高
					para.setLocation((int) (154 + ((fat - 27) / 7) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		} else {
			// 女性
			float fat = (float) (1.2 * bmi + 0.23 * age - 5.4 - 10.8);
			sb.append("体脂率:" + String.format("%.1f%%", fat) + ";");
			para.setRate(String.format("%.1f%%", fat));
			// Women up to 30 use 14–20, with divisor 6. The 15.95 example falls inside and lands
			// roughly at 74 + (1.95 / 6) × 80, near 100.
			if (age <= 30) {
				para.setMaxRate("20%");
				para.setMinRate("14%");
				if (fat < 14) {
					// 偏低
					para.setLocation((int) (74 - ((14 - fat) / 6) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (14 <= fat && fat <= 20) {
					// 标准
					para.setLocation((int) (74 + ((fat - 14) / 6) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (20 < fat) {
					// 偏高
					para.setLocation((int) (154 + ((fat - 20) / 6) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
			// Over 30 the female band moves to 17–23, and the divisor stays 6.
			if (30 < age) {
				para.setMaxRate("23%");
				para.setMinRate("17%");
				if (fat < 17) {
					// 偏低
					para.setLocation((int) (74 - ((17 - fat) / 6) * 80));
					para.setResult(R.string.low);
					para.setDetialId(R.string.fat_low);
					para.setArrow(R.drawable.analysis_low_arrow);
					para.setStateImg(R.drawable.analysis_low_text);
					unqualifiedParam.add(para);
				}
				if (17 <= fat && fat <= 23) {
					// 标准
					para.setLocation((int) (74 + ((fat - 17) / 6) * 80));
					para.setResult(R.string.stander);
					para.setDetialId(R.string.fat_normal);
					para.setArrow(R.drawable.analysis_standard_arrow);
					para.setStateImg(R.drawable.analysis_standard_text);
					qualifiedParam.add(para);
				}
				if (23 < fat) {
					// 偏高
					para.setLocation((int) (154 + ((fat - 23) / 6) * 80));
					para.setResult(R.string.high);
					para.setDetialId(R.string.fat_height);
					para.setArrow(R.drawable.analysis_height_arrow);
					para.setStateImg(R.drawable.analysis_height_text);
					unqualifiedParam.add(para);
				}
			}
		}
		return para;
	}
}
