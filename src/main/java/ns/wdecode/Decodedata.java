/*
 * Turns raw packets into a Weightinfo. The first four go through Decode, the fourth serving as the
 * XOR key. Fields are then read at fixed offsets from the three decoded arrays and scaled.
 * Decoding changes the caller's arrays in place, and the decoded arrays stay in the fields until
 * the next call.
 */
package ns.wdecode;

public class Decodedata 
{

	
	private byte[] data1=null;
	private byte[] data2=null;
	private byte[] data3=null;
	
	public Weightinfo parse(byte[] result,byte[] result1,byte[] result2,byte[] result3,byte[] result4)
	{
		Weightinfo wi=new Weightinfo();
		Decode de=new Decode(result, result1, result2, result3);
		
		// The fields here are named one higher than the getters: data1 holds decoded data0, data2
		// holds decoded data1, and data3 holds decoded data2.
		data1=de.getdata0();
		
		data2=de.getdata1();

		data3=de.getdata2();

		
		// Each byte's decimal text is turned back into the character with that code, e.g. 65 gives
		// "A".
		String hardareno = asciiToString1(data1[1]+"");
		String softareno = asciiToString1(data1[2]+"");;
		wi.setCustomerinfo(hardareno+softareno);
		
		wi.setScalemodel(byteArrayToInt(new byte[]{data1[3],data1[4]}));

		wi.setWeight(byteArrayToInt(data3,8,3));

		wi.setHardwareno(data1[5]+"");
		wi.setSoftwareno(data1[6]+"");
		
//		解析体脂
		
		wi.setLevel(data2[5]&0xf);

		wi.setWater(byteArrayToInt(data2,6,2)*0.1f);//水分率
		wi.setViscerafat(data2[8]);//内脏脂肪
		// The two-byte array is read high byte first, e.g. 0x01 and 0x2C give 300, stored as 30.0
		// after the 0.1 scale.
		wi.setMuscle(byteArrayToInt(new byte[]{data2[10],data2[9]})*0.1f);//肌肉率
		wi.setBone(data2[11]*0.1f);//骨量
		wi.setFat(byteArrayToInt(new byte[]{data3[1],data2[12]}));//脂肪率
		wi.setBmi(byteArrayToInt(new byte[]{data2[14],data2[13]})*0.1f);//bmi值
		wi.setCalorie(byteArrayToInt(data3,13,2));//卡路里
		// The raw value carries an offset of 400, so 650 becomes 250.
		wi.setTemperature(byteArrayToInt(new byte[]{data2[1],data2[15]})-400);//温度
		wi.setMetabolism(byteArrayToInt(data3,5,2));//基础代谢
		wi.setExtracellularFluid(data2[2]);//细胞外水分
		wi.setIntracellularFluid(data2[3]);//细胞内水分
		wi.setBioElectricity(data2[4]);//生物阻抗
		wi.setBoneWeight(data2[11]*0.1f);  //骨重
		
		// Bytes above 127 arrive negative, so 256 is added back, e.g. -76 becomes a height of 180.
		int a = Integer.parseInt(data3[3]+"");
		if(a<0){
			wi.setHeight(Integer.parseInt(data3[3]+"")+256);
		}else
			wi.setHeight(data3[3]);//身高
		
		
		
		
		
		// One byte holds both values: the low seven bits are the age and the top bit is the sex,
		// e.g. 0x9E gives age 30 and sex 1.
		wi.setAge(paseAge(data3[4]));//年龄
		wi.setSex(Integer.parseInt(paseSex(data3[4])+""));//性别
		
		return wi;
		
		
	}
	
	public static String asciiToString1(String result1) {   
	       StringBuffer sbu = new StringBuffer();   
	       String[] chars = result1.split(",");   
	        for (int i = 0; i < chars.length; i++) {   
                sbu.append((char) Integer.parseInt(chars[i]));   
	       }   
		return sbu.toString();   
	     }  
	

	public byte paseAge(byte b)
	{
		return (byte) (b&0x7f);
		
	}
	
	
	public byte paseSex(byte b)
	{	
		return (byte) ((b>>7)&0x01);
		
	}
	
//	将由十进制字符码连成的字符串转换为字符
	public static String asciiToString(String value)
	{	
		StringBuilder sbu = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			
			// A digit up to '2' with at least three characters left starts a three-digit code;
			// anything else starts a two-digit code. For example, "72101" splits into 72 and 101,
			// giving "He".
			if (value.charAt(i) <= '2' && i <= value.length()-3) {
				sbu.append( (char)Integer.parseInt(value.substring(i, i + 3)));                // 三位数编码
				i = i + 2;	
				
			}else {
				sbu.append( (char)Integer.parseInt(value.substring(i, i + 2)));	               // 两位数编码
				i = i + 1;
			}
		}
		return sbu.toString();
	}
	
	
	
	//数据截取,并转换成long型
	public long byteArrayToInt(byte[] b,int i,int n){    
	    long result =0; 
	    for(int j=0;j<n;j++){  
	        // Reads the bytes low first from index i, e.g. 0x10 and 0x27 give 0x2710 = 10000.
	        result+=(b[i+j]&0xff)<<(8*j);  
	    }
	    return (result);  
	   
	}
	
	//数据截取,并转换成long型
	public long byteArrayToInt2(byte[] b,int i,int n){    
	    long result =0; 
	    for(int j=0;j<n;j++){  
	        result+=(b[i+j]&0xff)<<(8*j);  
	    }
	    // Scales to tenths and truncates, e.g. 655 gives 65.
	    return  (long) (result*0.1f);  
	   
	}
	
	
	//数据截取2
	public int byteArrayToInt(byte[] b) {
	    int result = 0;
	    for (int i = 0; i < b.length; i++) {
	        // The first array element is the most significant byte.
	        result += (b[i] & 0xff) << (8 * (b.length - 1 - i));
	    }

	    return result;
	}
	

	public int levelPass(byte[] b)
	{
		return 0;
		
	}
	
}
