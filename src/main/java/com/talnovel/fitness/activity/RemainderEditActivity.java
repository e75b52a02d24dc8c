/*
 * Lets the user create or edit a weekly reminder: pick a time and any of the seven weekdays, then
 * store the record and schedule one repeating alarm for each chosen day. onCreate reads an
 * optional REMAINDER_ID extra. A positive id loads the stored record and decodes its "HH:mm" time
 * and weekday bitmask into fields; otherwise a blank record is made. setup then wires the views:
 * each day button keeps the bitmask and a per-day boolean in step, and the time dialog writes hour
 * and minutes. save cancels the old alarms on an edit, writes the record, registers the new alarms
 * with AlarmManager and returns to RemainderWeightActivity.
 */
package com.talnovel.fitness.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.talnovel.fitness.R;
import com.talnovel.fitness.model.Remainder;
import com.talnovel.fitness.util.AlarmReceiver;
import com.talnovel.fitness.util.MainHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class RemainderEditActivity extends Activity {

	private TextView time;

	/**
	 * Bitmask of chosen days, with Monday as 1 up to Sunday as 64; Monday, Wednesday and Sunday
	 * give 1 + 4 + 64 = 69. Zero blocks saving.
	 */
	private int weekdays = 0;

	/**
	 * Hour and minute of the alarm; a new reminder starts at 09:00.
	 */
	private int hour = 9;
	
	private int minutes = 0;

	/**
	 * Fixed at the moment the activity is built, and used only as the time picker's starting hour
	 * and minute.
	 */
	Calendar cal = Calendar.getInstance();

	/**
	 * Shared by the time dialog and save(). save() keeps its date and moves only its day of the
	 * week, one chosen day after another.
	 */
	Calendar alarmCal = Calendar.getInstance();

	/**
	 * Each day flag mirrors one bit of weekdays and decides in save() whether that day's alarm is
	 * set.
	 */
	boolean monday = false;

	boolean tuesday = false;

	boolean wednesday = false;

	boolean thursday = false;

	boolean friday = false;

	boolean saturday = false;

	boolean sunday = false;

	/**
	 * True when an existing record was loaded, so save() cancels the old alarms and updates the
	 * record instead of inserting one.
	 */
	boolean update = false;

	private Remainder remainder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.remainder_add);
		// Back and the ring row both go to RemainderWeightActivity and close this screen without
		// saving anything.
		View back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						RemainderEditActivity.this.getApplicationContext(),
						RemainderWeightActivity.class);
				startActivity(intent);
				finish();
			}
		});
		View chooseRing = findViewById(R.id.chooseRing);
		chooseRing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						RemainderEditActivity.this.getApplicationContext(),
						RemainderWeightActivity.class);
				startActivity(intent);
				finish();
			}
		});

		// The default -1, and any id of zero or less, mean a new reminder.
		long rid = this.getIntent().getLongExtra("REMAINDER_ID", -1);
		if (rid > 0) {
			update = true;
			remainder = Remainder.load(Remainder.class, rid);
			weekdays = remainder.getWeekdays();
			if (remainder.getTime() != null) {
				// Time is stored as "HH:mm"; "07:30" gives hour 7 and minutes 30.
				String[] ts = remainder.getTime().split(":");
				hour = Integer.parseInt(ts[0]);
				minutes = Integer.parseInt(ts[1]);
			}
			View weekday = null;
			// Each day view is tested against its own bit: week_day_1 against 1, week_day_2
			// against 1 << 1 = 2, up to week_day_7 against 1 << 6 = 64.
			int flag = 1;
			weekday = findViewById(R.id.week_day_1);
			if ((weekdays & flag) == flag) {
				weekday.setSelected(true);
				monday = true;
			}
			weekday = findViewById(R.id.week_day_2);
			if ((weekdays & (flag << 1)) == (flag << 1)) {
				weekday.setSelected(true);
				tuesday = true;
			}
			weekday = findViewById(R.id.week_day_3);
			if ((weekdays & (flag << 2)) == (flag << 2)) {
				weekday.setSelected(true);
				wednesday = true;
			}
			weekday = findViewById(R.id.week_day_4);
			if ((weekdays & (flag << 3)) == (flag << 3)) {
				weekday.setSelected(true);
				thursday = true;
			}
			weekday = findViewById(R.id.week_day_5);
			if ((weekdays & (flag << 4)) == (flag << 4)) {
				weekday.setSelected(true);
				friday = true;
			}
			weekday = findViewById(R.id.week_day_6);
			if ((weekdays & (flag << 5)) == (flag << 5)) {
				weekday.setSelected(true);
				saturday = true;
			}
			weekday = findViewById(R.id.week_day_7);
			if ((weekdays & (flag << 6)) == (flag << 6)) {
				weekday.setSelected(true);
				sunday = true;
			}
		} else {
			// A new record starts with weekdays 0, so no day is selected and the time is the 09:00
			// default.
			remainder = new Remainder();
			update = false;
		}
		setup();
	}

	/**
	 * Wires the screen's views. It runs after onCreate has set weekdays, hour and minutes, because
	 * it reads them to select days and show the time.
	 */
	private void setup() {
		time = (TextView) findViewById(R.id.time);
		View timeView = findViewById(R.id.timeView);
		timeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openTimeDialog();
			}
		});
		if (remainder.getTime() != null) {
			time.setText(remainder.getTime());
		}

		// Days already in weekdays are marked selected again here, so the marks from onCreate
		// stay. Each click then flips the view and adds or removes that day's value.
		View view = null;
		int flag = 1;
		view = findViewById(R.id.week_day_1);
		if ((weekdays & flag) == flag) {
			view.setSelected(true);
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The value is added or taken away by plain arithmetic. It stays a correct bit set
				// only because the add happens when the view turns selected and the subtract when
				// it turns unselected; Monday here is 1.
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					weekdays++;
					monday = true;
				} else {
					weekdays--;
					monday = false;
				}

			}
		});
		view = findViewById(R.id.week_day_2);
		if ((weekdays & (flag << 1)) == (flag << 1)) {
			view.setSelected(true);
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					weekdays += 2;
					tuesday = true;
				} else {
					weekdays -= 2;
					tuesday = false;
				}

			}
		});
		view = findViewById(R.id.week_day_3);
		if ((weekdays & (flag << 2)) == (flag << 2)) {
			view.setSelected(true);
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					weekdays += 4;
					wednesday = true;
				} else {
					weekdays -= 4;
					wednesday = false;
				}

			}
		});
		view = findViewById(R.id.week_day_4);
		if ((weekdays & (flag << 3)) == (flag << 3)) {
			view.setSelected(true);
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					weekdays += 8;
					thursday = true;
				} else {
					weekdays -= 8;
					thursday = false;
				}

			}
		});
		view = findViewById(R.id.week_day_5);
		if ((weekdays & (flag << 4)) == (flag << 4)) {
			view.setSelected(true);
		}
		view.setOnClickListener(new View.OnClickListener() {

		@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					weekdays += 16;
					friday = true;
				} else {
					weekdays -= 16;
					friday = false;
				}

			}
		});
		view = findViewById(R.id.week_day_6);
		if ((weekdays & (flag << 5)) == (flag << 5)) {
			view.setSelected(true);
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					weekdays += 32;
					saturday = true;
				} else {
					weekdays -= 32;
					saturday = false;
				}

			}
		});
		view = findViewById(R.id.week_day_7);
		if ((weekdays & (flag << 6)) == (flag << 6)) {
			view.setSelected(true);
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setSelected(!v.isSelected());
				if (v.isSelected()) {
					weekdays += 64;
					sunday = true;
				} else {
					weekdays -= 64;
					sunday = false;
				}

			}
		});
		// Shows hour and minutes padded to two digits, so 9 and 5 show as 09:05. This replaces the
		// text set from the stored time.
		time.setText(String.format("%02d:%02d", hour, minutes));
		view = findViewById(R.id.button);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save(update);
			}
		});
	}

	/**
	 * Opens a 24-hour picker that starts at the creation time held in cal. Choosing a time only
	 * updates fields and the label; nothing is stored until save().
	 */
	private void openTimeDialog() {
		TimePickerDialog dialog = new TimePickerDialog(this,
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						// The chosen time is placed on today's date with seconds cleared. save()
						// sets the shown time again, then moves the day of the week.
						alarmCal.setTimeInMillis(System.currentTimeMillis());
						alarmCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
						alarmCal.set(Calendar.MINUTE, minute);
						alarmCal.set(Calendar.SECOND, 0);
						alarmCal.set(Calendar.MILLISECOND, 0);
						hour = alarmCal.get(Calendar.HOUR_OF_DAY);
						minutes = alarmCal.get(Calendar.MINUTE);
						time.setText(String.format("%02d:%02d", hour, minutes));
						Toast.makeText(RemainderEditActivity.this, "闹钟设置成功",
								Toast.LENGTH_LONG).show();
					}
				}, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
				true);
		dialog.show();
	}

	/**
	 * Only shows a message when no day is chosen. Otherwise the steps run in order: cancel old
	 * alarms, write the record, set new alarms, leave.
	 */
	private void save(boolean update) {
		if (weekdays == 0) {
			Toast.makeText(getApplicationContext(),
					R.string.message_remainder_no_weekdays,
					Toast.LENGTH_LONG).show();
		} else {
			// An edit first cancels the stored days' alarms, built as RemainderDeleteActivity
			// builds them, so that only the chosen days are set below.
			for (int day = 1; update && day <= 7; day++) {
				// The request code is the id followed by the day digit and 00, e.g. id 12 and
				// Wednesday (day 3) give 12300. The old bitmask is read here, before setWeekdays
				// below replaces it. Intent matching for PendingIntents ignores extras, so this
				// plain intent finds the alarms made with the ring extra.
				if ((remainder.getWeekdays() & (1 << (day - 1))) != 0) {
					((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(this,
							Integer.valueOf(remainder.getId() + "" + day + "00"), new Intent(this, AlarmReceiver.class), 0));
				}
			}
			remainder.setTime(String.format("%02d:%02d", hour, minutes));
			// The record is tied to the user held by MainHolder.
			remainder.setUserId(MainHolder.getHolder().getUser().getId());
			remainder.setWeekdays(weekdays);
			// Every alarm is at the shown time, whether or not the time dialog was used.
			alarmCal.set(Calendar.HOUR_OF_DAY, hour);
			alarmCal.set(Calendar.MINUTE, minutes);
			alarmCal.set(Calendar.SECOND, 0);
			alarmCal.set(Calendar.MILLISECOND, 0);
			// The record is written before the alarms, because their request codes are built from
			// remainder.getId().
			if (update) {
				Remainder.update(remainder);
			} else {
				remainder.save();
			}
			// One intent serves all days; only the request code tells the seven PendingIntents
			// apart.
			Intent intent = new Intent(this, AlarmReceiver.class);
			intent.putExtra("ring", "");
			PendingIntent pi;
			AlarmManager manager;
			if (monday) {
				// Codes run from 100 to 700 after the id for Monday to Sunday, matching the cancel
				// loop. Integer.valueOf throws NumberFormatException once the joined digits pass
				// int range, e.g. an id of 21474837 gives 21474837100.
				String id = String.valueOf(remainder.getId().intValue()) + "100";
				pi = PendingIntent.getBroadcast(RemainderEditActivity.this, Integer.valueOf(id), intent, 0);
				manager = (AlarmManager) getSystemService(ALARM_SERVICE);
				// Calendar's week starts on Sunday, even though Monday is bit 0 in weekdays.
				alarmCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				// DAY_OF_WEEK moves within the calendar's current week, so the result can be
				// earlier than now; it is then pushed one week on. If today is Wednesday 10:00 and
				// Monday 09:00 is chosen, this week's Monday has passed, so the first alarm is
				// next Monday 09:00 and then every 7 days.
				if (alarmCal.getTimeInMillis() < System.currentTimeMillis()) {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY,
							7 * AlarmManager.INTERVAL_DAY, pi);
				} else {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis(), 7 * AlarmManager.INTERVAL_DAY, pi);
				}
			}
			// Tuesday to Saturday repeat the Monday block with their own day digit and Calendar
			// constant. alarmCal keeps the hour and minute, and only its day changes.
			if (tuesday) {
				String id = String.valueOf(remainder.getId().intValue()) + "200";
				pi = PendingIntent.getBroadcast(RemainderEditActivity.this, Integer.valueOf(id), intent, 0);
				manager = (AlarmManager) getSystemService(ALARM_SERVICE);
				alarmCal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
				if (alarmCal.getTimeInMillis() < System.currentTimeMillis()) {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY,
							7 * AlarmManager.INTERVAL_DAY, pi);
				} else {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis(), 7 * AlarmManager.INTERVAL_DAY, pi);
				}
			}
			if (wednesday) {
				String id = String.valueOf(remainder.getId().intValue()) + "300";
				pi = PendingIntent.getBroadcast(RemainderEditActivity.this, Integer.valueOf(id), intent, 0);
				manager = (AlarmManager) getSystemService(ALARM_SERVICE);
				alarmCal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
				if (alarmCal.getTimeInMillis() < System.currentTimeMillis()) {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY,
							7 * AlarmManager.INTERVAL_DAY, pi);
				} else {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis(), 7 * AlarmManager.INTERVAL_DAY, pi);
				}
			}
			if (thursday) {
				String id = String.valueOf(remainder.getId().intValue()) + "400";
				pi = PendingIntent.getBroadcast(RemainderEditActivity.this, Integer.valueOf(id), intent, 0);
				manager = (AlarmManager) getSystemService(ALARM_SERVICE);
				alarmCal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
				if (alarmCal.getTimeInMillis() < System.currentTimeMillis()) {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY,
							7 * AlarmManager.INTERVAL_DAY, pi);
				} else {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis(), 7 * AlarmManager.INTERVAL_DAY, pi);
				}
			}
			if (friday) {
				String id = String.valueOf(remainder.getId().intValue()) + "500";
				pi = PendingIntent.getBroadcast(RemainderEditActivity.this, Integer.valueOf(id), intent, 0);
				manager = (AlarmManager) getSystemService(ALARM_SERVICE);
				alarmCal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
				if (alarmCal.getTimeInMillis() < System.currentTimeMillis()) {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY,
							7 * AlarmManager.INTERVAL_DAY, pi);
				} else {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis(), 7 * AlarmManager.INTERVAL_DAY, pi);
				}
			}
			if (saturday) {
				String id = String.valueOf(remainder.getId().intValue()) + "600";
				pi = PendingIntent.getBroadcast(RemainderEditActivity.this, Integer.valueOf(id), intent, 0);
				manager = (AlarmManager) getSystemService(ALARM_SERVICE);
				alarmCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
				if (alarmCal.getTimeInMillis() < System.currentTimeMillis()) {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY,
							7 * AlarmManager.INTERVAL_DAY, pi);
				} else {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis(), 7 * AlarmManager.INTERVAL_DAY, pi);
				}
			}
			if (sunday) {

				String id = String.valueOf(remainder.getId().intValue()) + "700";
				pi = PendingIntent.getBroadcast(RemainderEditActivity.this, Integer.valueOf(id), intent, 0);
				manager = (AlarmManager) getSystemService(ALARM_SERVICE);
				// Sunday starts Calendar's week, but its suffix is still 700, keeping the codes in
				// Monday-to-Sunday order.
				alarmCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				if (alarmCal.getTimeInMillis() < System.currentTimeMillis()) {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis() + 7 * AlarmManager.INTERVAL_DAY,
							7 * AlarmManager.INTERVAL_DAY, pi);
				} else {
					manager.setRepeating(AlarmManager.RTC_WAKEUP,
							alarmCal.getTimeInMillis(), 7 * AlarmManager.INTERVAL_DAY, pi);
				}
			}
			// After saving, the list screen is opened and this one is closed.
			Intent remainderIntent = new Intent(RemainderEditActivity.this,
					RemainderWeightActivity.class);
			startActivity(remainderIntent);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so the analytics library can time visits to this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
