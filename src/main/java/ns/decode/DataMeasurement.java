/*
 * Reads scale measurements from three packets that are already decoded and held by reference.
 * data0 carries a device address and a two-character tag; data1 and data2 carry the body readings.
 * Getters turn a signed Java byte into 0–255 by adding 256 when it is negative, and read two- and
 * three-byte values low byte first. No getter checks array lengths, so a short packet raises
 * ArrayIndexOutOfBoundsException.
 */
package ns.decode;

public class DataMeasurement {
	private byte[] data0=null;
	private byte[] data1=null;
	private byte[] data2=null;

	public DataMeasurement(byte[]data0,byte[]data1,byte[]data2){
		this.data0=data0;
		this.data1=data1;
		this.data2=data2;		 	
	}
	
	/**
	 * MAC地址；
	 * @return
	 */
	public String getMACaddress() {
		StringBuffer stringbuffer=new StringBuffer();
		// Bytes 8 to 13 become uppercase hex pairs, each followed by a space, e.g. a stored -95 is
		// shifted to 161 and printed as "A1 ".
		for (int i = 8; i < 14; i++) {
			if (data0[i]<0) {
				stringbuffer.append(String.format("%02X ", (data0[i]+256)));
			}
			else {
				stringbuffer.append(String.format("%02X ", (data0[i])));
			}
			
		}
		return stringbuffer.toString();
		
	}	
	/**
	 * ns
	 * @return
	 */
	public String getNS() {

		// Bytes 14 and 15 each become one character after the unsigned shift; the nested ternaries
		// only cover the four sign cases.
		return data0[14]<0? data0[15]<0? Character.toString((char) (data0[14]+256)) 
				+Character.toString((char) (data0[15]+256)):Character.toString((char)
				(data0[14]+256))+Character.toString((char) (data0[15]))
						:data0[15]<0?Character.toString((char) (data0[14]))
								+Character.toString((char) (data0[15]+256)):
								Character.toString((char) (data0[14]))+
								Character.toString((char) (data0[15]));
		
	}

	public String getTemperature() {
		return data1[1]<0?String.valueOf(data1[1]+256):String.valueOf(data1[1]);
	}
	/**
	 * ECF;
	 * @return
	 */
	public String getECF() {
		return data1[2]<0?String.valueOf(data1[2]+256):String.valueOf(data1[2]);
	}
	
	/**
	 * ICF
	 * @return
	 */
	public String getICF() {
		return data1[3]<0?String.valueOf(data1[3]+256):String.valueOf(data1[3]);
	}
	
	/**
	 * 电阻；
	 * @return
	 */
	public String getBioelectricity() {
		return data1[4]<0?String.valueOf(data1[4]+256):String.valueOf(data1[4]);
	}
	
	
	/**
	 * 当前用户；
	 * @return
	 */
	public String getUser() {
		// Takes the first decimal digit of byte 5, so 23 gives user "2".
		return data1[5]<0?String.valueOf(data1[5]+256).substring(0,1):String.valueOf(data1[5]).substring(0,1);
	}
	
	
	/**
	 * 运动员等级；
	 * @return
	 */
	public String getLevelOfAthletes() {
		// Takes the second digit, so 23 gives level "3"; a value under 10 has no second digit and
		// makes substring throw StringIndexOutOfBoundsException.
		return data1[5]<0?String.valueOf(data1[5]+256).substring(1,2):String.valueOf(data1[5]).substring(1,2);
	}
	
	/**
	 * 水分
	 * @return
	 */
	public String getWaterContent() {
		// Byte 6 is the low half and byte 7 the high half, e.g. 44 and 2 give 2*256+44 = 556.
		return data1[6]<0?data1[7]<0?String.valueOf((data1[7]+256)*256+(data1[6]+256)):
			String.valueOf(data1[7]*256+(data1[6]+256)):
				data1[7]<0?String.valueOf((data1[7]+256)*256+(data1[6])):String.valueOf(data1[7]*256+(data1[6]));

	}

	/**
	 * 内脏脂肪；
	 * @return
	 */
	public String getVisceralFat() {
		return data1[8]<0?String.valueOf(data1[8]+256):String.valueOf(data1[8]);
	}
	
	/**
	 * 肌肉
	 * @return
	 */
	public String getMuscle() {
		return data1[10]<0?data1[9]<0?String.valueOf((data1[10]+256)*256+(data1[9]+256)):
			String.valueOf((data1[10]+256)*256+data1[9]):
				data1[9]<0?String.valueOf(data1[10]*256+(data1[9]+256)):String.valueOf(data1[10]*256+data1[9]);
	}
	
	/**
	 * 骨量；
	 * @return
	 */
	public String getBoneContent() {
		return data1[11]<0?String.valueOf(data1[11]+256):String.valueOf(data1[11]);
	}
		
	/**
	 * 脂肪率；
	 * @return
	 */
	public String getFatContent() {
		// This value spans both packets: the low byte comes from data1[12] and the high byte from
		// data2[1].
		return data1[12]<0?data2[1]<0?String.valueOf((data2[1]+256)*256+(data1[12]+256)):
			String.valueOf(data2[1]*256+(data1[12]+256)):
				data2[1]<0?String.valueOf((data2[1]+256)*256+(data1[12])):String.valueOf(data2[1]*256+(data1[12]));
	
	} 
	

	 /**
	  * 版本号
	  * @return String
	  */  
	public String getVersion() {
		return data2[2]<0?String.valueOf(data2[2]+256):String.valueOf(data2[2]);
	}
	
	/**
	 * 身高；
	 * @return
	 */
	public String getHeight() {
		return data2[3]<0?String.valueOf(data2[3]+256):String.valueOf(data2[3]);
	}
	 
	/**
	 * 性别；
	 * @return
	 */
	public String getSex() {
		// Only a positive byte gives 女; a set top bit makes the byte negative, and that case and
		// zero both give 男.
		return data2[4]>0?"女":"男";
	}
	
	/**
	 * 年龄；
	 * @return
	 */
	public String getAge() {
		// Reads the low 7 bits of the byte getSex reads; the top bit is the sex flag.
		return String.valueOf(data2[4]&0x7f);
	}
	 
	/**
	 * 基础代谢；
	 * @return
	 */
	public String getBMR() {
		return data2[6]<0?data2[5]<0?String.valueOf((data2[6]+256)*256+(data2[5]+256)):
			String.valueOf((data2[6]+256)*256+(data2[5])):
				data2[5]<0?String.valueOf(data2[6]*256+(data2[5]+256)):String.valueOf(data2[6]*256+(data2[5]));

	}

	/**
	 * 锁定；
	 * @return
	 */
	public boolean isLock() {
		// Only the exact value 0x80 means locked; any other nonzero value returns false, as zero
		// does.
		if(data2[7]==0){
			return false;
		}
		else if((data2[7]&0xff)==128){
			return true;
		}
		return false;
	}
	
	/**
	 * 
	 * 体重；
	 * @return
	 */
	public String getWeight() {
		// A 24-bit value over bytes 8 to 10, low byte first, e.g. 16, 39, 0 give 16+39*256 =
		// 10000; the eight branches only make each byte unsigned.
		return data2[8]<0
			   ?data2[9]<0
			   ?data2[10]<0?String.valueOf(data2[8]+256+
					   (data2[9]+256)*256+(data2[10]+256)*65536):
				String.valueOf(data2[8]+256+(data2[9]+256)*256+(data2[10]*65536)):
					data2[10]<0?String.valueOf(data2[8]+256+(data2[9]*256)+(data2[10]+256)*65536):
						String.valueOf(data2[8]+256+(data2[9]*256)+(data2[10])*65536):
							data2[9]<0
							?data2[10]<0?String.valueOf(data2[8]+((data2[9]+256)*256)+(data2[10]+256)*65536):
								String.valueOf(data2[8]+(data2[9]+256)*256+data2[10]*65536):
									data2[10]<0?String.valueOf(data2[8]+(data2[9]*256)+(data2[10]+256)*65536):String.valueOf(data2[8]+
											data2[9]*256+(data2[10])*65536);

	}
	
	/**
	 * 获取名称；
	 * @return
	 */
	public String getName() {
		if(data2[11]==0){
			return "体重秤";
			
		}else if(data2[11]==1){
			return "脂肪秤";
			
		}else if(data2[11]==2){
			return "厨房秤";
			
		}else{
			return "无法识别";
			
		}
	}
	
	
	/**
	 * 校验码；
	 * @return
	 */
	public boolean isCheckCode() {
		// The sum of data1[1..12] and data2[1..11] is cut to its low eight bits before the
		// compare, e.g. a sum of 300 becomes 44, which must equal data2[12].
		return data2[12]==(byte)(data1[1]+data1[2]+data1[3]+data1[4]+data1[5]+data1[6]+data1[7]+data1[8]+data1[9]+data1[10]+
				data1[11]+data1[12]+data2[1]+data2[2]+data2[3]+data2[4]+data2[5]+data2[6]+data2[7]+data2[8]+data2[9]+data2[10]+data2[11]);
	}
		

}
