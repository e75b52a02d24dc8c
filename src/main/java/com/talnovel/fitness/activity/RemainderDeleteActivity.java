/*
 * Lets the user pick saved remainders in a list and delete them, together with their scheduled
 * broadcast alarms. onCreate fills the list from Remainder.loadAll. The delete button walks the
 * adapter's static selection map, cancels one alarm per weekday bit set on each entry, deletes the
 * entry and returns to RemainderWeightActivity. The back view returns there without deleting
 * anything.
 */
package com.talnovel.fitness.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.talnovel.fitness.R;
import com.talnovel.fitness.adapter.RemainderDeleteAdapter;
import com.talnovel.fitness.model.Remainder;
import com.talnovel.fitness.util.AlarmReceiver;

import java.util.ArrayList;
import java.util.List;

public class RemainderDeleteActivity extends Activity {

	private List<Remainder> remainderlist = new ArrayList<Remainder>();
	private RemainderDeleteAdapter adapter;
	private ListView list;
	private Button delete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.remainder_delete);
		View back = this.findViewById(R.id.back);
		// Starts RemainderWeightActivity again and finishes this screen, leaving every remainder
		// and alarm unchanged.
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(getApplicationContext(),
						RemainderWeightActivity.class);
				startActivity(intent);
				finish();
			}
		});
		delete = (Button) findViewById(R.id.delete);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteRemainders();
			}
		});
		// The adapter's map is static, so choices left from an earlier visit are dropped here.
		RemainderDeleteAdapter.remainders.clear();
		list = (ListView) findViewById(R.id.list);
		remainderlist = Remainder.loadAll();
		// A null or empty result leaves the ListView without an adapter, so nothing is shown and
		// there is nothing to tick.
		if (remainderlist != null && remainderlist.size() > 0) {
			adapter = new RemainderDeleteAdapter(this, remainderlist);
			list.setAdapter(adapter);
		}
	}

	/**
	 * Request codes are built by appending the day number and two zeros to the id as text. For
	 * example, id 12 with weekdays 5 (bits 1 and 4) cancels request codes 12100 and 12300. cancel
	 * only finds an alarm whose intent and request code match the ones used when it was set.
	 */
	public void deleteRemainders() {
		if (RemainderDeleteAdapter.remainders.size() > 0) {
			for (Integer key : RemainderDeleteAdapter.remainders.keySet()) {
				Intent intent = new Intent(this, AlarmReceiver.class);
				Remainder remainder = RemainderDeleteAdapter.remainders.get(key);
				// 当闹钟重复日为星期一时
				if ((remainder.getWeekdays() & 1) == 1) {
					// Parsing the joined string overflows int for ids of 2147484 and above, which
					// throws NumberFormatException.
					int pendingId = Integer
							.valueOf(RemainderDeleteAdapter.remainders.get(key)
									.getId() + "100");
					// With flags 0, this returns the matching PendingIntent or creates an equal
					// one. Either one lets cancel match the alarm registered under it.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							this, pendingId, intent, 0);
					AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					alarmManager.cancel(pendingIntent);
				}
				// 当闹钟重复日为星期二时
				if ((remainder.getWeekdays() & 2) == 2) {
					int pendingId = Integer
							.valueOf(RemainderDeleteAdapter.remainders.get(key)
									.getId() + "200");
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							this, pendingId, intent, 0);
					AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					alarmManager.cancel(pendingIntent);
				}
				// 当闹钟重复日为星期三时
				if ((remainder.getWeekdays() & 4) == 4) {
					int pendingId = Integer
							.valueOf(RemainderDeleteAdapter.remainders.get(key)
									.getId() + "300");
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							this, pendingId, intent, 0);
					AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					alarmManager.cancel(pendingIntent);
				}
				// 当闹钟重复日为星期四时
				if ((remainder.getWeekdays() & 8) == 8) {
					int pendingId = Integer
							.valueOf(RemainderDeleteAdapter.remainders.get(key)
									.getId() + "400");
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							this, pendingId, intent, 0);
					AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					alarmManager.cancel(pendingIntent);
				}
				// 当闹钟重复日为星期五时
				if ((remainder.getWeekdays() & 16) == 16) {
					int pendingId = Integer
							.valueOf(RemainderDeleteAdapter.remainders.get(key)
									.getId() + "500");
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							this, pendingId, intent, 0);
					AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					alarmManager.cancel(pendingIntent);
				}
				// 当闹钟重复日为星期六时
				if ((remainder.getWeekdays() & 32) == 32) {
					int pendingId = Integer
							.valueOf(RemainderDeleteAdapter.remainders.get(key)
									.getId() + "600");
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							this, pendingId, intent, 0);
					AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					alarmManager.cancel(pendingIntent);
				}
				// 当闹钟重复日为星期日时
				if ((remainder.getWeekdays() & 64) == 64) {
					int pendingId = Integer
							.valueOf(RemainderDeleteAdapter.remainders.get(key)
									.getId() + "700");
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							this, pendingId, intent, 0);
					AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					alarmManager.cancel(pendingIntent);
				}
				// Runs for every selected entry, even one with no weekday bit set, such as
				// weekdays 0, where no alarm is cancelled at all.
				RemainderDeleteAdapter.remainders.get(key).delete();
			}
			// Reached only after every map entry has been processed. The new screen starts and
			// this one finishes.
			Intent intent = new Intent(this, RemainderWeightActivity.class);
			startActivity(intent);
			finish();
		} else {
			// The toast says no alarm was selected. It appears when the map is empty, and the
			// screen stays open.
			Toast.makeText(getApplicationContext(), "没有选中闹钟！",
					Toast.LENGTH_LONG).show();
		}
	}
}
