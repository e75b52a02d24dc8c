/*
 * Produces random percentages rounded down to one decimal place: the value is scaled by ten,
 * truncated to int and divided back.
 */
package com.talnovel.fitness.util;

import java.util.Random;

public class RandomPercent {
	
	public static float getRandomPercent(float min,float max){
		Random random = new Random();
		float percent = (random.nextFloat() *(max - min) + min)*10f; 
		// Truncation drops the extra digits, e.g. 78.46 becomes 784.6, then 784, then 78.4.
		int per = (int) percent;
		return per/10f;
	}
	public static float getRandomPercent(){
		Random random = new Random();
		float percent = (random.nextFloat() * (90 - 70) + 70)*10f; 
		int per = (int) percent;
		return per/10f;
	
	}
	public static float getRandomPercent(float a){
	
			Random random = new Random();
	    	int i = random.nextInt(2);
	    	int i2 = i == 0? -1: 1;
	    	float min ;
	    	// Bases above 90 are pulled to 85, and the result lands within 5 of the base, above or
	    	// below as a coin flip decides.
	    	if(a>90){
	    		min = 85;
	    	} else {
	    		min = a;
	    	}
	    	float percent = (random.nextFloat() * (5 - 0) * i2 + min)*10f; 
			int per = (int) percent;
			return per/10f;
		
	}
}
