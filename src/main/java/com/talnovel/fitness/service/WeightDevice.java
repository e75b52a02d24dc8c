/*
 * Wraps a Bluetooth scale picked out by name and drives it through BluetoothLeService. filter
 * accepts the device, connect passes it to the service, and the other methods find characteristics
 * inside the service with SERVICE_UUID. They use them to write data, to switch notifications on
 * the NOTIFY_CHAR_UUID or LODE_UUID characteristic, or to send back on the characteristic the
 * service itself holds. The notify characteristic is cached in a field once found; calls made
 * before service discovery leave it null, and the next call tries again. A WeightRecord is kept
 * for callers through getRecord and setRecord.
 */
package com.talnovel.fitness.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.talnovel.fitness.model.WeightRecord;

import java.util.List;
import java.util.UUID;

public class WeightDevice {

	public static String NAME_FILTER = "NS-W01", NAME_FILTER2 = "NS-W02", NAME_FILTER3 = "NS-W03";
	public static String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb", NOTIFY_CHAR_UUID = "0000fff4-0000-1000-8000-00805f9b34fb",CLIENT_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb", LODE_UUID = "0000fff5-0000-1000-8000-00805f9b34fb";
	/**
	 * Starts as a fresh record, so getRecord gives a non-null value until setRecord is passed
	 * null.
	 */
	private WeightRecord record = new WeightRecord();

	private BluetoothDevice device;
	/**
	 * Cached NOTIFY_CHAR_UUID characteristic, shared by writePedometer, enableNotify and
	 * disableNotify; null until a lookup succeeds.
	 */
	private BluetoothGattCharacteristic characteristic;

	//**构造方法
	WeightDevice(BluetoothDevice device) {
		this.device = device;
	}

	/**
	 * Matches any name containing "-W", e.g. "NS-W02"; a null name or one without "-W" gives null.
	 */
	public static WeightDevice filter(BluetoothDevice device) {
		System.out.println("设备名称     ==  "+device.getName());	
		if(device.getName()==null){
			
			return null;
			}
			if (device.getName().indexOf("-W")!=-1)
				return new WeightDevice(device);
			return null;
		
	}

	//**连接设备
	public String  connect(BluetoothLeService blService) {
		// Returns whatever the service's connect gives for this device; no characteristic is
		// looked up here, so notification is enabled by a separate enableNotify call once services
		// are known.
		return blService.connect(device);
	}

	//**写入数据
	public void writePedometer(BluetoothLeService blService, byte[] data) {
		// The lookup runs only while the cache is empty, so a later call after discovery can still
		// fill it.
		if (characteristic == null) {
			characteristic = getNotifyGattCharacteristic(blService);
		}
		// Before service discovery, or without the scale's service, there is nothing to write to.
		if (characteristic == null)
			return;

		characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		characteristic.setValue(data);
		blService.writeCharacteristic(characteristic);
	}

	public void enableNotify(BluetoothLeService blService) {
		if (characteristic == null)
			characteristic = getNotifyGattCharacteristic(blService);
		blService.setCharacteristicNotification(characteristic, true);
	}
	
	//**通知收到数据
	public void enableNotifyInformation(BluetoothLeService blService) {
		// Prefers the characteristic the service currently holds and falls back to the LODE_UUID
		// one; this local shadows the cached field, which stays unchanged.
		BluetoothGattCharacteristic characteristic = blService.getGattCharacteristic();
		if (characteristic == null)
			{
			characteristic = getNotifyInformationGattCharacteristic(blService);
			}
		blService.setCharacteristicNotification(characteristic, true);
	}

	public void disableNotify(BluetoothLeService blService) {
		// Reuses the cached characteristic, so this turns off the same characteristic that
		// enableNotify turned on.
		if(characteristic == null)
			characteristic = getNotifyGattCharacteristic(blService);
		blService.setCharacteristicNotification(characteristic, false);
	}

	public void sendBackDate(BluetoothLeService blService){
		// Uses the service's current characteristic, not one looked up here, and hands it to
		// writeCharacteristicForLoad.
		BluetoothGattCharacteristic characteristic = blService.getGattCharacteristic();
		blService.writeCharacteristicForLoad(characteristic);
	}
	
	public void disableNotifyInformation(BluetoothLeService blService) {
		// Always the LODE_UUID characteristic, in a local so the cached notify field is left alone.
		BluetoothGattCharacteristic characteristic = getNotifyInformationGattCharacteristic(blService);
		blService.setCharacteristicNotification(characteristic, false);
	}
	
	
	private BluetoothGattCharacteristic getNotifyGattCharacteristic(BluetoothLeService blService) {
		BluetoothGattService bluetoothGattService = getGattService(blService);
		return bluetoothGattService == null ? null : bluetoothGattService.getCharacteristic(UUID.fromString(NOTIFY_CHAR_UUID));
	}
	
	private BluetoothGattCharacteristic getNotifyInformationGattCharacteristic(BluetoothLeService blService) {
		BluetoothGattService bluetoothGattService = getGattService(blService);
		return bluetoothGattService == null ? null : bluetoothGattService.getCharacteristic(UUID.fromString(LODE_UUID));
	}

	/**
	 * 获取主要的服务
	 * @param blService 蓝牙低功耗服务
	 * @return
	 */
	private BluetoothGattService getGattService(BluetoothLeService blService) {
		List<BluetoothGattService> gattServices = blService.getSupportedGattServices();

		// The service list can be null, for example before discovery; every lookup then yields
		// null.
		if (gattServices == null) {
			return null;
		}

		// Parsed once, outside the loop, for comparison with each service.
		UUID suuid = UUID.fromString(SERVICE_UUID);

		// The first service with a matching UUID wins; later duplicates are ignored.
		for (BluetoothGattService gattService : gattServices) {
			if (gattService.getUuid().equals(suuid)) {
				return gattService;
			}
		}

		return null;
	}

	public WeightRecord getRecord() {
		return record;
	}

	public void setRecord(WeightRecord record) {
		this.record = record;
	}

}
