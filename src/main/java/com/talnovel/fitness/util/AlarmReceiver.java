package com.talnovel.fitness.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.talnovel.fitness.R;

/**
 * Receives the weekly alarms that RemainderEditActivity schedules and tells the user it is time
 * to weigh.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, R.string.IsTime, Toast.LENGTH_LONG).show();
	}
}
