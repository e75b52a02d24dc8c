package com.talnovel.fitness;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.talnovel.fitness.service.BluetoothLeService;

import org.robolectric.Robolectric;

/**
 * Robolectric runs the tests with this in place of FitnessApplication (its name is the app's class
 * name with "Test" in front). It also plays Android's part of handing a bound service's binder to
 * the one that binds it, which Robolectric does not do by itself.
 */
public class TestFitnessApplication extends FitnessApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
		shadowOf(this).setComponentNameAndServiceForBindService(
				new ComponentName(this, BluetoothLeService.class),
				service.onBind(new Intent(this, BluetoothLeService.class)));
	}
}
