/*
 * Unscrambles three packets in place with data3 as an XOR key. Each byte is rotated right (by 1, 2
 * or 3 bits for data0, data1 and data2) and then XORed with the key byte at the same index. Every
 * packet must be at least as long as data3. Calling a getter again applies the transform a second
 * time instead of undoing it.
 */
package ns.decode;

import java.util.UUID;

public class Decode{ 

	private static final UUID WEIGHT_DATA = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
	private byte[] data0=null;
	private byte[] data1=null;
	private byte[] data2=null;
	private byte[] data3=null;
	public Decode(byte[]data0,byte[]data1,byte[]data2,byte[]data3){
		this.data0=data0;
		this.data1=data1;
		this.data2=data2;
		this.data3=data3;
	}
	
	
	
	/**
	 * 解密除掉0-7的bit；
	 * @return
	 */
	public byte[] getdata0() {
		for(int i=8;i<data3.length;i++){
			// Rotating right by one moves bit 0 to bit 7, e.g. 0x03 becomes 0x81 before the XOR;
			// bytes 0 to 7 are left as received.
			byte temp=(byte) ((data0[i]<<7 | (data0[i]>>1)&0x7f)^data3[i]);
			data0[i]=temp;
		}
		return data0;
		
	}	

	/**
	 * 解密除去6，7的bit；
	 * @return
	 */
	public byte[] getdata1() {
		for(int i=1;i<data3.length;i++){
			byte temp=(byte) ((data1[i]<<6 | (data1[i]>>2)&0x3f)^data3[i]);
			data1[i]=temp;
		}
		return data1;
		
	}

	/**
	 * 解密除去5，6，7的bit；
	 * @return
	 */
	public byte[] getdata2() {
		for(int i=1;i<data3.length;i++){
			byte temp=(byte) ((data2[i]<<5 | (data2[i]>>3)&0x1f)^data3[i]);
			data2[i]=temp;
		}
		
		return data2;
		
	}
	
}
