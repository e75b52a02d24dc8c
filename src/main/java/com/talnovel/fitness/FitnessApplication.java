package com.talnovel.fitness;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.talnovel.fitness.util.MainHolder;

/**
 * Opens the database behind the models and gives MainHolder the preferences in which it keeps
 * the current user's id.
 */
public class FitnessApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ActiveAndroid.initialize(this);
		MainHolder.getHolder().setPreferences(
				getSharedPreferences("fitness", MODE_PRIVATE));
	}
}
