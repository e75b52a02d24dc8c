/*
 * Stand-in for ActiveAndroid (the ORM the models extend), which no registry we reach serves: a
 * small working replacement on android.database.sqlite, written from the calls in this app.
 */
package com.activeandroid;

import android.content.Context;

public final class ActiveAndroid {
	private ActiveAndroid() {
	}

	/** Opens the app's database; tables are made from the models' annotations on first use. */
	public static void initialize(Context context) {
		Cache.initialize(context);
	}
}
