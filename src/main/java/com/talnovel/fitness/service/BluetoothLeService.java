package com.talnovel.fitness.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.talnovel.fitness.R;

import java.util.List;
import java.util.UUID;

/**
 * Keeps one GATT connection to a BLE device and reports what happens on it as broadcasts:
 * connected, disconnected, services discovered, and each notified value with its
 * characteristic's uuid.
 */
public class BluetoothLeService extends Service {

	private final static String TAG = BluetoothLeService.class.getSimpleName();

	public final static String ACTION_GATT_CONNECTED = "ti.android.ble.common.ACTION_GATT_CONNECTED";
	public final static String ACTION_GATT_DISCONNECTED = "ti.android.ble.common.ACTION_GATT_DISCONNECTED";
	public final static String ACTION_GATT_SERVICES_DISCOVERED = "ti.android.ble.common.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_NOTIFY = "ti.android.ble.common.ACTION_DATA_NOTIFY";
	public final static String EXTRA_DATA = "ti.android.ble.common.EXTRA_DATA";
	public final static String EXTRA_UUID = "ti.android.ble.common.EXTRA_UUID";

	private final static UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;
	/**
	 * The last notified value; writeCharacteristicForLoad sends it back to the scale.
	 */
	private byte[] mLastValue;

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				broadcastUpdate(ACTION_GATT_CONNECTED);
				Log.i(TAG, "Connected, discovering services");
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				broadcastUpdate(ACTION_GATT_DISCONNECTED);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
			} else {
				Log.w(TAG, "onServicesDiscovered received: " + status);
			}
		}

		/**
		 * Every Android version calls this one: from API 33 on, the call with the value delegates
		 * here after the value is set on the characteristic.
		 */
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			mLastValue = characteristic.getValue();
			final Intent intent = new Intent(ACTION_DATA_NOTIFY);
			intent.putExtra(EXTRA_DATA, mLastValue);
			intent.putExtra(EXTRA_UUID, characteristic.getUuid().toString());
			sendBroadcast(intent);
		}
	};

	private void broadcastUpdate(final String action) {
		sendBroadcast(new Intent(action));
	}

	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	private final IBinder mBinder = new LocalBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// The connection is released once the last client has gone.
		close();
		return super.onUnbind(intent);
	}

	/**
	 * @return false when the device has no Bluetooth adapter.
	 */
	public boolean initialize() {
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				Log.e(TAG, "Unable to initialize BluetoothManager.");
				return false;
			}
		}
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {
			Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}
		return true;
	}

	/**
	 * Starts a GATT connection; the result arrives later as a broadcast.
	 * @return an error text, or null when the connection was started.
	 */
	public String connect(BluetoothDevice device) {
		if (mBluetoothAdapter == null || device == null) {
			return getString(R.string.error_bluetooth_not_supported);
		}
		mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
		if (mBluetoothGatt == null) {
			return getString(R.string.error_bluetooth_not_supported);
		}
		return null;
	}

	/**
	 * @return whether the connection was started.
	 */
	public boolean connect(String address) {
		if (mBluetoothAdapter == null || address == null) {
			return false;
		}
		return connect(mBluetoothAdapter.getRemoteDevice(address)) == null;
	}

	public void close() {
		if (mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.close();
		mBluetoothGatt = null;
	}

	/**
	 * @return the discovered services, or null when there is no connection.
	 */
	public List<BluetoothGattService> getSupportedGattServices() {
		if (mBluetoothGatt == null) {
			return null;
		}
		return mBluetoothGatt.getServices();
	}

	/**
	 * Turns notifications on or off locally and on the device, through its client config
	 * descriptor.
	 */
	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
		if (descriptor != null) {
			descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			mBluetoothGatt.writeDescriptor(descriptor);
		}
	}

	public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.writeCharacteristic(characteristic);
	}

	/**
	 * @return the scale's WeightDevice.LODE_UUID characteristic, or null before its services are
	 * discovered.
	 */
	public BluetoothGattCharacteristic getGattCharacteristic() {
		if (mBluetoothGatt == null) {
			return null;
		}
		BluetoothGattService service = mBluetoothGatt.getService(UUID.fromString(WeightDevice.SERVICE_UUID));
		return service == null ? null : service.getCharacteristic(UUID.fromString(WeightDevice.LODE_UUID));
	}

	/**
	 * Answers the scale: the packet just received is written back on the given characteristic.
	 */
	public void writeCharacteristicForLoad(BluetoothGattCharacteristic characteristic) {
		if (characteristic == null) {
			return;
		}
		characteristic.setValue(mLastValue);
		writeCharacteristic(characteristic);
	}

	public static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_GATT_CONNECTED);
		intentFilter.addAction(ACTION_GATT_DISCONNECTED);
		intentFilter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
		intentFilter.addAction(ACTION_DATA_NOTIFY);
		return intentFilter;
	}
}
