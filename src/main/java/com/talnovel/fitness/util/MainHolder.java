/*
 * Keeps one shared instance holding the signed-in user and the latest weight record for the whole
 * app. The user's id is also written to SharedPreferences under USER_TOKEN. setPreferences has to
 * be called first for the choice to survive a restart; until then only the in-memory field is
 * used.
 */
package com.talnovel.fitness.util;

import android.content.SharedPreferences;

import com.talnovel.fitness.model.User;
import com.talnovel.fitness.model.WeightRecord;

//这个类中维持一些在全局存在的变量值
public class MainHolder {
	private static MainHolder holder = new MainHolder();
	private MainHolder(){}
	private User user;
	private static String USER_TOKEN = "USER_TOKEN";
	private SharedPreferences preferences;
	public static MainHolder getHolder(){
		return holder;
	}
	/**
	 * Returns the cached user, or loads it by the stored id and caches it. It returns null when
	 * nothing is cached, no preferences are set, or no id is stored (the default -1).
	 */
	public User getUser(){
		if (user != null){
			return user;
		}else if(preferences != null){
			long id = preferences.getLong(USER_TOKEN, -1);
			if ( id >= 0){
				user = User.load(User.class, id);
				return user;
			}
		}
	return null;
	}
	
	public void setUser(User user){
		this.user = user;
		if(preferences != null){
			SharedPreferences.Editor editor = preferences.edit();
			// A null user removes the stored id, so after a restart getUser returns null.
			if ( user == null ){
				editor.remove(USER_TOKEN);
			}else{
				editor.putLong(USER_TOKEN, user.getId());
			}
			editor.commit();
		}
	}
	
	public SharedPreferences getPreferences() {
		return preferences;
	}

	public void setPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	private WeightRecord weightInfo;

	public WeightRecord getWeightInfo() {
		return weightInfo;
	}

	public void setWeightInfo(WeightRecord weightInfo) {
		this.weightInfo = weightInfo;
	}

}
