/*
 * Abstract device type whose filter matches no device and returns null; subclasses supply getData
 * and parseData.
 */
package com.talnovel.fitness.service;

import android.bluetooth.BluetoothDevice;

public abstract class BaseDevice {

	/**
	 * @param device 设备
	 * @return
	 */
	public static BaseDevice filter(BluetoothDevice device) {
		return null;
	}

	public abstract Object getData();

	public abstract void parseData(byte[] packetBuf);
}
