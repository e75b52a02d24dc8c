package com.talnovel.fitness.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

public class Bracelet {

	public static String NAME_FILTER = "L28";
	public static String SERVICE_UUID = "00006006-0000-1000-8000-00805f9b34fb";
	public static String NOTIFY_CHAR_UUID = "00008002-0000-1000-8000-00805f9b34fb";
	public static String CLIENT_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb";

	/**
	 * Matches names starting with NAME_FILTER, e.g. "L28-A1"; anything else, or no name, gives null.
	 */
	public static Bracelet filter(BluetoothDevice device) {
		if (device.getName() != null && device.getName().startsWith(NAME_FILTER))
			return new Bracelet(device);
		return null;
	}

	private BluetoothDevice device;

	Bracelet(BluetoothDevice device) {
		this.device = device;
	}

	/**
	 * Notification is enabled right after connect, using whatever services blService reports at
	 * that moment; before they are discovered there is no characteristic and nothing is enabled.
	 */
	public void connect(BluetoothLeService blService) {
		blService.connect(device.getAddress());
		enableNotify(blService);
	}

	private BluetoothGattCharacteristic characteristic;

	public void writePedometer(BluetoothLeService blService, byte[] data) {
		// Looked up once and cached; the same NOTIFY_CHAR_UUID characteristic serves both writes
		// and notifications.
		if (characteristic == null) {
			characteristic = getPedometerGattCharacteristic(blService);
		}
		// Before service discovery, or without the pedometer service, there is nothing to write to.
		if (characteristic == null)
			return;

		// Writes go out without waiting for an acknowledgement from the device.
		characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

		characteristic.setValue(data);
		blService.writeCharacteristic(characteristic);
	}

	//**通知收到数据
	private void enableNotify(BluetoothLeService blService) {
		if (characteristic == null)
			characteristic = getPedometerGattCharacteristic(blService);
		if (characteristic != null)
			blService.setCharacteristicNotification(characteristic, true);
	}


	private BluetoothGattCharacteristic getPedometerGattCharacteristic(
			BluetoothLeService blService) {
		BluetoothGattService bluetoothGattService = getPedometerGattService(blService);
		return bluetoothGattService == null ? null : bluetoothGattService
				.getCharacteristic(UUID.fromString(NOTIFY_CHAR_UUID));
	}

	/**
	 * 获取 蓝牙计步 服务
	 * @param blService 蓝牙低功耗服务
	 * @return
	 */
	private BluetoothGattService getPedometerGattService(BluetoothLeService blService) {
		List<BluetoothGattService> gattServices = blService.getSupportedGattServices();
		// No service list gives null, which getPedometerGattCharacteristic passes on as a null
		// characteristic.
		if (gattServices == null) {
			return null;
		}
		for (BluetoothGattService gattService : gattServices) {
			if (gattService.getUuid().equals(UUID.fromString(SERVICE_UUID))) {
				return gattService;
			}
		}

		return null;
	}
}
