/*
 * Part of the stand-in for ActiveAndroid (see com/activeandroid/ActiveAndroid.java):
 * new Select().from(Model.class).where(sql, args...).orderBy(sql).execute() / executeSingle().
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
	public <T extends Model> From<T> from(Class<T> type) {
		return new From<T>(type, false);
	}
}
