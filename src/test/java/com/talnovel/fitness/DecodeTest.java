package com.talnovel.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ns.decode.DataMeasurement;
import ns.wdecode.Decodedata;
import ns.wdecode.Weightinfo;

/**
 * The scale's decoders as a library: packets are built the way the scale sends them (each byte
 * rotated left and masked with the key packet) from known values, then decoded.
 */
public class DecodeTest {

	/** The key packet, headed 0x53; its bytes from index 1 mask the other packets. */
	static byte[] key() {
		byte[] k = new byte[20];
		k[0] = 0x53;
		for (int i = 1; i < k.length; i++) {
			k[i] = (byte) (i * 37 + 11);
		}
		return k;
	}

	/** Hides plain bytes as the decoders expect: from index from on, rotate left by n and mask. */
	static byte[] encode(byte[] plain, int from, int n, byte[] key) {
		byte[] raw = plain.clone();
		for (int i = from; i < key.length; i++) {
			int v = (plain[i] ^ key[i]) & 0xff;
			raw[i] = (byte) ((v << n) | (v >>> (8 - n)));
		}
		return raw;
	}

	/**
	 * The four packets (0x50, 0x51, 0x52, 0x53) that ns.wdecode.Decodedata reads as the given
	 * weight (grams), fat (tenths of a percent), water (tenths of a percent) and BMI (tenths).
	 */
	static byte[][] scalePackets(int weight, int fat, int water, int bmi) {
		byte[] key = key();
		byte[] p0 = new byte[20];
		p0[0] = 0x50;
		p0[1] = 'N';
		p0[2] = 'S';
		p0[3] = 0x01;
		p0[4] = 0x02;
		byte[] p1 = new byte[20];
		p1[0] = 0x51;
		p1[1] = 0x02;                      // temperature 650 - 400, high byte
		p1[15] = (byte) 0x8A;              // low byte
		p1[5] = 0x07;                      // level
		p1[6] = (byte) water;
		p1[7] = (byte) (water >> 8);
		p1[9] = (byte) 0x9C;               // muscle 412, low byte
		p1[10] = 0x01;
		p1[11] = 28;                       // bone 2.8
		p1[12] = (byte) fat;
		p1[13] = (byte) bmi;
		p1[14] = (byte) (bmi >> 8);
		byte[] p2 = new byte[20];
		p2[0] = 0x52;
		p2[1] = (byte) (fat >> 8);
		p2[3] = (byte) 180;                // height
		p2[4] = (byte) 0x9E;               // sex 1, age 30
		p2[5] = (byte) 0xDC;               // metabolism 1500, low byte
		p2[6] = 0x05;
		p2[8] = (byte) weight;
		p2[9] = (byte) (weight >> 8);
		p2[10] = (byte) (weight >> 16);
		p2[13] = 0x08;                     // calorie 1800
		p2[14] = 0x07;
		return new byte[][] { encode(p0, 8, 1, key), encode(p1, 1, 2, key), encode(p2, 1, 3, key), key };
	}

	@Test
	public void decodedataParsesTheScalePackets() {
		byte[][] p = scalePackets(72500, 235, 523, 232);

		Weightinfo info = new Decodedata().parse(p[0], p[1], p[2], p[3], null);

		assertEquals(72500f, info.getWeight(), 0f);
		assertEquals(235f, info.getFat(), 0f);
		assertEquals(52.3f, info.getWater(), 0.001f);
		assertEquals(23.2f, info.getBmi(), 0.001f);
		assertEquals(41.2f, info.getMuscle(), 0.001f);
		assertEquals(7, info.getLevel());
		assertEquals(250f, info.getTemperature(), 0f);
		assertEquals(1800f, info.getCalorie(), 0f);
		assertEquals(180f, info.getHeight(), 0f);
		assertEquals(30, info.getAge());
		assertEquals(1, info.getSex());
		assertEquals("NS", info.getCustomerinfo());
		assertEquals(258, info.getScalemodel());
		assertEquals(1500f, info.getMetabolism(), 0f);
		assertEquals(2.8f, info.getBoneWeight(), 0.001f);
	}

	/** Three packets of the older frame layout, decoded with ns.decode.Decode. */
	private static DataMeasurement measurement(boolean goodCheckCode) {
		byte[] key = key();
		byte[] d0 = new byte[20];
		byte[] mac = { (byte) 0xA1, (byte) 0xB2, 0x0C, (byte) 0xD4, 0x7E, (byte) 0xF6 };
		System.arraycopy(mac, 0, d0, 8, 6);
		byte[] d1 = new byte[20];
		for (int i = 1; i <= 12; i++) {
			d1[i] = (byte) (i * 20);
		}
		byte[] d2 = new byte[20];
		d2[8] = 0x34;                      // weight 72500
		d2[9] = 0x1B;
		d2[10] = 0x01;
		d2[11] = 1;
		d2[4] = (byte) 0x9E;               // sex flag set, age 30
		int sum = 0;
		for (int i = 1; i <= 12; i++) {
			sum += d1[i];
		}
		for (int i = 1; i <= 11; i++) {
			sum += d2[i];
		}
		d2[12] = (byte) (goodCheckCode ? sum : sum + 1);

		ns.decode.Decode decode = new ns.decode.Decode(encode(d0, 8, 1, key), encode(d1, 1, 2, key), encode(d2, 1, 3, key), key);
		return new DataMeasurement(decode.getdata0(), decode.getdata1(), decode.getdata2());
	}

	@Test
	public void dataMeasurementReadsTheOlderFrames() {
		DataMeasurement m = measurement(true);

		assertEquals("72500", m.getWeight());
		assertEquals("A1 B2 0C D4 7E F6 ", m.getMACaddress());
		assertEquals("脂肪秤", m.getName());
		assertEquals("男 30", m.getSex() + " " + m.getAge());
		assertTrue(m.isCheckCode());
	}

	@Test
	public void dataMeasurementRejectsAWrongCheckCode() {
		assertFalse(measurement(false).isCheckCode());
	}
}
