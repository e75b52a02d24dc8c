/*
 * Collects a new user's profile (gender, birthday, height, waist and hip girth, current and target
 * weight, and a target date) through two buttons, two date pickers and five number-wheel dialogs.
 * Each picked value is kept in a private field and echoed into its TextView. Each dialog writes
 * only its own field, so the rows can be filled in any order. The finish button runs register,
 * which checks the fields in a fixed order and calls save only when all are set. save builds a
 * User from the launch extras plus fill, stores it, makes it current and opens the tab screen,
 * while show loads a stored User back into the same fields.
 */
package com.talnovel.fitness.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnovel.fitness.R;
import com.talnovel.fitness.adapter.NumberWheelViewAdapter;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.ui.WheelView;
import com.talnovel.fitness.util.MainHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SetinfoActivity extends Activity {
	/**
	 * Set only by the gender buttons. register tests this field rather than _gender to tell
	 * whether a gender was chosen, because _gender already defaults to 0, the same value the man
	 * button sets.
	 */
	private String _sex;
	/**
	 * 1 after the woman button and 0 after the man button; this number, not the _sex text, is what
	 * fill stores.
	 */
	private int _gender;
	/**
	 * Stays null until its date picker is used, as does _completeTime; both then hold yyyy-MM-dd
	 * text from dateFormat.
	 */
	private String _birthdayDate;
	/**
	 * Zero means not yet picked for this and the other int fields: register rejects any still at
	 * 0, and every wheel's lowest entry is at least 20, so a pick never yields 0.
	 */
	private int _height;
	private int _waistline;
	private int _hipline;
	private int _weightTarget;
	private int _currentWeight;
	private String _completeTime;

	private TextView birthday, height, waistline, hipline, weightTarget, currentWeight, completeTime;
	private Button finish;
	private Button man, woman;
	private EditText username;

	/**
	 * Shared by both date pickers and fill, so birthday, target date and start date are all stored
	 * in the same yyyy-MM-dd form.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Extras from the launching intent; save reads username, email, password and an optional photo
	 * from it, so it must be present before finish is pressed.
	 */
	Bundle bundle;
	LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setinfo);
		inflater = getLayoutInflater();
		bundle = getIntent().getExtras();

		View back = findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		finish = (Button) findViewById(R.id.finish);
		finish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});

		man = (Button) findViewById(R.id.man);
		woman = (Button) findViewById(R.id.woman);
		// The two gender buttons swap the sex1 and sex2 backgrounds, so only the last one pressed
		// shows sex2.
		woman.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_sex = "女";
				_gender = 1;
				woman.setBackgroundResource(R.drawable.sex2);
				man.setBackgroundResource(R.drawable.sex1);
			}
		});
		man.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_sex = "男";
				_gender = 0;
				woman.setBackgroundResource(R.drawable.sex1);
				man.setBackgroundResource(R.drawable.sex2);
			}
		});

		username = (EditText) findViewById(R.id.username);
		height = (TextView) findViewById(R.id.heightTarget);
		birthday = (TextView) findViewById(R.id.birthdayTarget);
		waistline = (TextView) findViewById(R.id.waistline);
		hipline = (TextView) findViewById(R.id.hipline);
		weightTarget = (TextView) findViewById(R.id.weightTarget);
		currentWeight = (TextView) findViewById(R.id.currentWeight);
		completeTime = (TextView) findViewById(R.id.completetime);

		// Each row opens its own picker, and each picker writes only that row's field and text.
		View heightView = findViewById(R.id.heightTargetView);
		heightView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openHeightDialog();
			}
		});
		View birthdayView = findViewById(R.id.birthdayTargetView);
		birthdayView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openBirthdayDialog();
			}
		});
		View waistlineView = findViewById(R.id.waistlineView);
		waistlineView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openWaistlineDialog();
			}
		});
		View hiplineView = findViewById(R.id.hiplineView);
		hiplineView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openHiplineDialog();
			}
		});
		View currentWeightView = findViewById(R.id.currentWeightView);
		currentWeightView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openCurrentWeightDialog();
			}
		});
		View weightTargetView = findViewById(R.id.weightTargetView);
		weightTargetView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openWeightTargetDialog();
			}
		});
		View completeTimeView = findViewById(R.id.completeTimeView);
		completeTimeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openCompleteTimeDialog();
			}
		});
	}

	/**
	 * Opens a date picker that starts on today; the chosen date is formatted into _birthdayDate
	 * and shown.
	 */
	private void openBirthdayDialog() {
		final Calendar calendar = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(this, AlertDialog.THEME_TRADITIONAL,
				new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
							int dayOfMonth) {
						// calendar is reused from getInstance, so set changes only year, month and
						// day; the leftover time of day is dropped by the date-only format.
						calendar.set(year, monthOfYear, dayOfMonth);
						_birthdayDate = dateFormat.format(calendar.getTime());
						birthday.setText(_birthdayDate);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
						.get(Calendar.DAY_OF_MONTH));
		// Capping the picker at the current time keeps a birthday from lying in the future.
		dialog.getDatePicker().setMaxDate(new Date().getTime());
		dialog.show();
	}

	/**
	 * Builds the dialog by hand: a wheel of centimetre values, a grey 2-pixel rule and an OK
	 * button stacked vertically. The value is taken only when OK is pressed; closing the dialog
	 * any other way leaves _height as it was.
	 */
	private void openHeightDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SetinfoActivity.this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(R.string.picker_height_title);

		final WheelView wheelView = new WheelView(this);
		final List<String> list = new ArrayList<String>();
		// 160 entries, 70 to 229, so an entry's value is 70 plus its index.
		for (int i = 70; i < 230; i++) {
			list.add(i + "");
		}

		wheelView.setVisibleItems(3);
		wheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelView.setWheelForeground(R.drawable.wheel_val_holo);
		wheelView.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		wheelView.setViewAdapter(new NumberWheelViewAdapter(this, list));
		// Index 100 holds 170, so the wheel opens at 170 cm.
		wheelView.setCurrentItem(100);
		// Cyclic, so scrolling past 229 wraps back round to 70.
		wheelView.setCyclic(true);

		final Button b = new Button(this);
		b.setText(R.string.ok);
		b.setTextSize(20);
		b.setTextColor(getResources().getColor(R.color.darkBlue));
		b.setBackgroundColor(getResources().getColor(R.color.white));
		b.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		View line = new View(SetinfoActivity.this);
		line.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, 2));
		line.setBackgroundColor(getResources().getColor(R.color.normalGrey));

		LinearLayout ly = new LinearLayout(SetinfoActivity.this);
		ly.setOrientation(LinearLayout.VERTICAL);
		ly.addView(wheelView);
		ly.addView(line);
		ly.addView(b);
		builder.setView(ly);

		// The dialog is created before the OK listener is attached because the listener must
		// dismiss this same instance.
		final AlertDialog dialog = builder.create();

		b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wheel index maps back through list: index 100 gives the string "170", so
				// _height becomes 170 and the row shows 170cm.
				_height = Integer.valueOf(list.get(wheelView.getCurrentItem()));
				height.setText(String.format("%dcm", _height));
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Same layout and OK handling as the height dialog, with waistline entries 20 to 129.
	 */
	private void openWaistlineDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SetinfoActivity.this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(R.string.picker_waistline_title);

		final WheelView wheelView = new WheelView(this);
		final List<String> list = new ArrayList<String>();
		for (int i = 20; i < 130; i++) {
			list.add(i + "");
		}

		wheelView.setVisibleItems(3);
		wheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelView.setWheelForeground(R.drawable.wheel_val_holo);
		wheelView.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		wheelView.setViewAdapter(new NumberWheelViewAdapter(this, list));
		// Index 50 holds 70, so the wheel opens at 70 cm.
		wheelView.setCurrentItem(50);
		wheelView.setCyclic(true);

		final Button b = new Button(this);
		b.setText(R.string.ok);
		b.setTextSize(20);
		b.setTextColor(getResources().getColor(R.color.darkBlue));
		b.setBackgroundColor(getResources().getColor(R.color.white));
		b.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		View line = new View(SetinfoActivity.this);
		line.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, 2));
		line.setBackgroundColor(getResources().getColor(R.color.normalGrey));

		LinearLayout ly = new LinearLayout(SetinfoActivity.this);
		ly.setOrientation(LinearLayout.VERTICAL);
		ly.addView(wheelView);
		ly.addView(line);
		ly.addView(b);
		builder.setView(ly);

		final AlertDialog dialog = builder.create();

		b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_waistline = Integer.valueOf(list.get(wheelView.getCurrentItem()));
				waistline.setText(String.format("%dcm", _waistline));
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Same layout and OK handling as the height dialog, with hipline entries 30 to 179.
	 */
	private void openHiplineDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SetinfoActivity.this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(R.string.picker_hipline_title);

		final WheelView wheelView = new WheelView(this);
		final List<String> list = new ArrayList<String>();
		for (int i = 30; i < 180; i++) {
			list.add(i + "");
		}

		wheelView.setVisibleItems(3);
		wheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelView.setWheelForeground(R.drawable.wheel_val_holo);
		wheelView.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		wheelView.setViewAdapter(new NumberWheelViewAdapter(this, list));
		// Index 60 holds 90, so the wheel opens at 90 cm.
		wheelView.setCurrentItem(60);
		wheelView.setCyclic(true);

		final Button b = new Button(this);
		b.setText(R.string.ok);
		b.setTextSize(20);
		b.setTextColor(getResources().getColor(R.color.darkBlue));
		b.setBackgroundColor(getResources().getColor(R.color.white));
		b.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		View line = new View(SetinfoActivity.this);
		line.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, 2));
		line.setBackgroundColor(getResources().getColor(R.color.normalGrey));

		LinearLayout ly = new LinearLayout(SetinfoActivity.this);
		ly.setOrientation(LinearLayout.VERTICAL);
		ly.addView(wheelView);
		ly.addView(line);
		ly.addView(b);
		builder.setView(ly);

		final AlertDialog dialog = builder.create();

		b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_hipline = Integer.valueOf(list.get(wheelView.getCurrentItem()));
				hipline.setText(String.format("%dcm", _hipline));
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Same layout and OK handling as the height dialog, with kilogram entries 30 to 159.
	 */
	private void openCurrentWeightDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SetinfoActivity.this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(R.string.picker_current_weight_title);

		final WheelView wheelView = new WheelView(this);
		final List<String> list = new ArrayList<String>();
		for (int i = 30; i < 160; i++) {
			list.add(i + "");
		}

		wheelView.setVisibleItems(3);
		wheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelView.setWheelForeground(R.drawable.wheel_val_holo);
		wheelView.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		wheelView.setViewAdapter(new NumberWheelViewAdapter(this, list));
		// Index 35 holds 65, so the wheel opens at 65 kg.
		wheelView.setCurrentItem(35);
		wheelView.setCyclic(true);

		final Button b = new Button(this);
		b.setText(R.string.ok);
		b.setTextSize(20);
		b.setTextColor(getResources().getColor(R.color.darkBlue));
		b.setBackgroundColor(getResources().getColor(R.color.white));
		b.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		View line = new View(SetinfoActivity.this);
		line.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, 2));
		line.setBackgroundColor(getResources().getColor(R.color.normalGrey));

		LinearLayout ly = new LinearLayout(SetinfoActivity.this);
		ly.setOrientation(LinearLayout.VERTICAL);
		ly.addView(wheelView);
		ly.addView(line);
		ly.addView(b);
		builder.setView(ly);

		final AlertDialog dialog = builder.create();

		b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_currentWeight = Integer.valueOf(list.get(wheelView.getCurrentItem()));
				currentWeight.setText(String.format("%dkg", _currentWeight));
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Same list of 30 to 159 kg as the current-weight dialog, but the result goes to
	 * _weightTarget.
	 */
	private void openWeightTargetDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SetinfoActivity.this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(R.string.picker_weight_title);

		final WheelView wheelView = new WheelView(this);
		final List<String> list = new ArrayList<String>();
		for (int i = 30; i < 160; i++) {
			list.add(i + "");
		}

		wheelView.setVisibleItems(3);
		wheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelView.setWheelForeground(R.drawable.wheel_val_holo);
		wheelView.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		wheelView.setViewAdapter(new NumberWheelViewAdapter(this, list));
		// Index 30 holds 60, so the wheel opens at 60 kg.
		wheelView.setCurrentItem(30);
		wheelView.setCyclic(true);

		final Button b = new Button(this);
		b.setText(R.string.ok);
		b.setTextSize(20);
		b.setTextColor(getResources().getColor(R.color.darkBlue));
		b.setBackgroundColor(getResources().getColor(R.color.white));
		b.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		View line = new View(SetinfoActivity.this);
		line.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, 2));
		line.setBackgroundColor(getResources().getColor(R.color.normalGrey));

		LinearLayout ly = new LinearLayout(SetinfoActivity.this);
		ly.setOrientation(LinearLayout.VERTICAL);
		ly.addView(wheelView);
		ly.addView(line);
		ly.addView(b);
		builder.setView(ly);

		final AlertDialog dialog = builder.create();

		b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_weightTarget = Integer.valueOf(list.get(wheelView.getCurrentItem()));
				weightTarget.setText(String.format("%dkg", _weightTarget));
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Works like the birthday picker but fills _completeTime, and it limits the earliest day
	 * instead of the latest.
	 */
	private void openCompleteTimeDialog() {
		final Calendar calendar = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(this, AlertDialog.THEME_TRADITIONAL,
				new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
							int dayOfMonth) {
						calendar.set(year, monthOfYear, dayOfMonth);
						_completeTime = dateFormat.format(calendar.getTime());
						completeTime.setText(_completeTime);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
						.get(Calendar.DAY_OF_MONTH));
		// Zeroing hour, minute, second and millisecond puts the minimum at the start of today, so
		// today stays selectable while earlier days are blocked.
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.set(Calendar.HOUR_OF_DAY, 00);
		c.set(Calendar.MINUTE, 00);
		c.set(Calendar.SECOND, 00);
		c.set(Calendar.MILLISECOND, 00);
		dialog.getDatePicker().setMinDate(c.getTime().getTime());
		dialog.show();
	}

	/**
	 * Checks the fields in a fixed order and shows a long toast for the first one missing only;
	 * nothing is saved until all pass. For example, with gender and birthday set but height still
	 * 0, only error_height appears, even if later fields are also empty.
	 */
	protected void register() {
		if (_sex == null || _sex.trim().length() == 0) {
			Toast.makeText(getApplicationContext(), R.string.error_gender, Toast.LENGTH_LONG).show();
		} else if (_birthdayDate == null) {
			Toast.makeText(getApplicationContext(), R.string.error_birthday, Toast.LENGTH_LONG)
					.show();
		} else if (_height == 0) {
			Toast.makeText(getApplicationContext(), R.string.error_height, Toast.LENGTH_LONG).show();
		} else if (_waistline == 0) {
			Toast.makeText(getApplicationContext(), R.string.error_waistline, Toast.LENGTH_LONG)
					.show();
		} else if (_hipline == 0) {
			Toast.makeText(getApplicationContext(), R.string.error_hipline, Toast.LENGTH_LONG)
					.show();
		} else if (_currentWeight == 0) {
			Toast.makeText(getApplicationContext(), R.string.error_currentWeight, Toast.LENGTH_LONG)
					.show();
		} else if (_weightTarget == 0) {
			Toast.makeText(getApplicationContext(), R.string.error_weightTarget, Toast.LENGTH_LONG)
					.show();
		} else if (_completeTime == null) {
			Toast.makeText(getApplicationContext(), R.string.error_completeTime, Toast.LENGTH_LONG)
					.show();
		} else {
			// Reached only when all eight checks pass.
			save();
		}
	}

	/**
	 * Saves the checked form as a new account, makes it current and opens the main tabs.
	 * AddUserActivity and UpdateUserActivity save it their own way.
	 */
	protected void save() {
		User user = new User();
		// Name, email and password come from the launching extras; the username field on this form
		// is not read here.
		user.setName(bundle.getString("username"));
		user.setEmail(bundle.getString("email"));
		user.setPassword(bundle.getString("password"));
		// The photo extra is optional; without it no head photo is set on the user.
		if (bundle.getByteArray("photo") != null)
			user.setHeadPhoto(bundle.getByteArray("photo"));

		fill(user);

		user.setState(1);
		user.save();

		// The saved user is handed to the MainHolder holder before the tab screen starts.
		MainHolder.getHolder().setUser(user);
		Intent intent = new Intent(this, MenuTabActivity.class);
		// The tabs start a new task, so Back from them returns neither to the register screen
		// beneath this form nor to the form, which removes itself.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * Copies the checked form values into user.
	 */
	protected void fill(User user) {
		user.setGender(_gender);
		user.setBirthday(_birthdayDate);
		user.setHeight(_height);
		user.setWaistline(_waistline);
		user.setHipline(_hipline);
		user.setWeightTarget(_weightTarget);
		// _currentWeight is stored as the user's start weight.
		user.setStartWeight(_currentWeight);
		// The start weight is dated today, in the same yyyy-MM-dd form as the other dates.
		user.setStartWeightDate(dateFormat.format(new Date()));
		user.setWeightTargetDate(_completeTime);
	}

	/**
	 * Fills the form with a stored user's values, as if each had been picked, so that
	 * UpdateUserActivity can edit them.
	 */
	protected void show(User user) {
		username.setText(user.getName());
		// performClick runs the gender button's own listener, so _sex, _gender and both
		// backgrounds are set exactly as a tap would set them. Any gender other than 1 is treated
		// as the man button.
		if (user.getGender() == 1) {
			woman.performClick();
		} else {
			man.performClick();
		}
		_birthdayDate = user.getBirthday();
		birthday.setText(_birthdayDate);
		_height = user.getHeight();
		height.setText(String.format("%dcm", _height));
		_waistline = user.getWaistline();
		waistline.setText(String.format("%dcm", _waistline));
		_hipline = user.getHipline();
		hipline.setText(String.format("%dcm", _hipline));
		// Cast to int because these fields hold whole kilograms and the %d format needs an
		// integer.
		_currentWeight = (int) user.getStartWeight();
		currentWeight.setText(String.format("%dkg", _currentWeight));
		_weightTarget = (int) user.getWeightTarget();
		weightTarget.setText(String.format("%dkg", _weightTarget));
		_completeTime = user.getWeightTargetDate();
		completeTime.setText(_completeTime);
	}
}
