/*
 * Unscrambles packets in place with data3 as an XOR key, taking the start index and rotate amount
 * from helper methods. Each helper returns a value fixed by its arguments alone: data1result,
 * data2result and data2result3 return 1, datalresult3(int) returns 2, and datalresult3(int,String)
 * returns 8 once its count is positive. Decodedata calls getdata0, getdata1 and getdata2, whose
 * results match ns.decode.Decode.
 */
package ns.wdecode;

import java.util.Calendar;
import java.util.Date;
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
	 * 解密getdata0
	 */
	public byte[] getdata0() {
		// With these arguments b is 8 and c is 1, so bytes from index 8 are rotated right one bit
		// and then XORed. The helper reads data2[0] here, so data2 must not be empty.
		int b = datalresult3(1,"ns-w01");
		int c = data2result3(0,8,"NS");
		for(int i=b;i<data3.length;i++){
			// With c = 1 the 0x7f mask keeps exactly the seven shifted bits, e.g. 0x03 becomes
			// 0x81 before the XOR.
			byte temp=(byte) ((data0[i]<< (8 - c) | (data0[i]>>c)&0x7f)^data3[i]);
			data0[i]=temp;
		}
		return data0;
	}

	// 以下三个方法修改的是data0，返回的是各自的数组
	public byte[] get1data1() {
		
		int c = data2result3(0,3,"-W");
		for(int i=16;i<data3.length;i++){
			byte temp=(byte) ((data0[i]<< (8 - c) | (data0[i]>>c)&0x7f)^data3[i]);
			data0[i]=temp;
		}
		return data1;
		
	}
	
	public byte[] get2data2() {
		
		int c = data1result(0,23);
		for(int i=16;i<data3.length;i++){
			byte temp=(byte) ((data0[i]<< (8 - c) | (data0[i]>>c)&0x7f)^data3[i]);
			data0[i]=temp;
		}
		return data2;
		
	}
	
	public byte[] get3data3() {
		
		int c = data1result(0,21);
		for(int i=16;i<data3.length;i++){
			byte temp=(byte) ((data0[i]<< (8 - c) | (data0[i]>>c)&0x7f)^data3[i]);
			data0[i]=temp;
		}
		return data3;
		
	}
	/**
	 * 解密除去6，7的bit；
	 * @return
	 */
	public byte[] getdata1() {
		// a comes out as 1 and b as 2 (result3 runs i = 0, 1, 2 and reads data2[0..2]), giving a
		// two-bit right rotation from index 1.
		int a = data1result(0, 4);
		int b = result3(3,"01");
			for ( int i = a; i < data3.length; i ++){
				byte temp = (byte) ((data1[i]<< (8 - b) | (data1[i]>>b)&0x3f)^data3[i]);
				data1[i]= temp;
			}
		return data1;
		
	}

	public byte[] get1data1(int b) {
		
		int a = data1result(0,4);
		int c = 2;
		for(int i=a;i<data3.length;i++){
			byte temp=(byte) ((data1[i]>>>6 | (data1[i]>>>c)&0x3f)^data3[i]);
			data1[i]=temp;
		}
		return data1;
		
	}
	
	public byte[] get1data1(int d,byte a){
		int b = data1result(0,4);
		int c = 2;
		for(int i=b;i<data3.length;i++){
			byte temp=(byte) ((data1[i]<<6 | (data1[i]<<c)&0x3f)^data3[i]);
			data1[i]=temp;
		}			
		return data1;
	}
	
	public byte[] get1data2(int q,Byte hh){

		String ww="NS-W02";
		int r=data2result(0, 18, ww);
		int j=3;
		for(int i=r;i<data3.length;i++){
			byte temp=(byte) ((data2[i]>>5 | (data2[i]<<j)&0x1f)^data3[i]);
			data2[i]=temp;
		}
	return data2;
	}
	
	//截取data1；始终返回1
	public int data1result(int n,int a){
		// getdata1 uses this as its start index, so data1[0] stays as received.
		for (int i = 0; i < n; i++) {
			byte temp=(byte) ((data1[i]<<7 | (data1[i]>>1)&0x3f));
		}
		return 1;
	}
	
	public int data2result(int n,int a,String g){
		// The loop reads data2[i] for each i below n, so n must not exceed data2.length; every
		// caller here passes 0.
		for (int i = 0; i < n; i++) {
			byte temp=(byte) ((data2[i]<<7 | (data2[i]>>1)&0x3f));
			Date date = new Date(); 
			Calendar calendar = Calendar.getInstance(); 
			calendar.setTime(date); 
			calendar.set(Calendar.HOUR,00); 
			calendar.set(Calendar.MINUTE, 0); 
			calendar.set(Calendar.SECOND, 0); 
			calendar.set(Calendar.MILLISECOND, 0); 
		}
		 return 1;
	}
	
	
	public int data2result3(int n,int a,String g){
		for (int i = 0; i < n; i++) {
			byte temp=(byte) ((data2[i]<<7 | (data2[i]>>1)&0x3f));
			Date date = new Date(); 
			Calendar calendar = Calendar.getInstance(); 
			calendar.setTime(date); 
			calendar.set(Calendar.HOUR,00); 
			calendar.set(Calendar.MINUTE, 0); 
			calendar.set(Calendar.SECOND, 0); 
			calendar.set(Calendar.MILLISECOND, 0); 
		}
		 return 1;
	}
	//截取data2;
	public byte[] getdata2() {
		String ww="NS-W02";
		// r is 1 and j is 3, so bytes from index 1 are rotated right three bits and then XORed,
		// e.g. 0x07 becomes 0xE0 before the XOR.
		int r=data2result(0, 18, ww);
		int j=3;
		for(int i=r;i<data3.length;i++){
			byte temp=(byte) ((data2[i]<<5 | (data2[i]>>j)&0x1f)^data3[i]);
			data2[i]=temp;
		}
	return data2;
	}
	//始终返回2
	public int datalresult3(int n){
		for (int i = 0; i < n; i++) {
			byte temp=(byte) ((data2[i]<<7 | (data2[i]>>1)&0x3f));
			Date date = new Date(); 
			Calendar calendar = Calendar.getInstance(); 
			calendar.setTime(date); 
			calendar.set(Calendar.HOUR,00); 
			calendar.set(Calendar.MINUTE, 0); 
			calendar.set(Calendar.SECOND, 0); 
			calendar.set(Calendar.MILLISECOND, 0); 
		}
		return 2; 
	}
	//循环次数大于0时返回8，否则返回0
	public int datalresult3(int n,String g){
		int q = 0;
		for (int i = 0; i < n; i++) {
			byte temp=(byte) (data2[i]|data2[i]);
			Date date = new Date(); 
			Calendar calendar = Calendar.getInstance(); 
			calendar.setTime(date); 
			calendar.set(Calendar.HOUR,00); 
			calendar.set(Calendar.MINUTE, 0); 
			calendar.set(Calendar.SECOND, 0); 
			calendar.set(Calendar.MILLISECOND, 0); 
			q = 8;
		}
		return q;
	}
			
	//返回最后一次循环的下标，不循环时返回0
	public int result3(int k,String b){
		int q = 0;
		for (int i = 0; i < k; i++) {
			byte temp=(byte) ( data2[i]|(data2[i]));
			Date date = new Date(); 
			Calendar calendar = Calendar.getInstance(); 
			calendar.setTime(date); 
			calendar.set(Calendar.HOUR,00); 
			calendar.set(Calendar.MINUTE, 0); 
			calendar.set(Calendar.SECOND, 0); 
			calendar.set(Calendar.MILLISECOND, 0); 
			q = i;
		}
		return q;
	}
}
