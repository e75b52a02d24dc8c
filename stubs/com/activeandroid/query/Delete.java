/*
 * Part of the stand-in for ActiveAndroid (see com/activeandroid/ActiveAndroid.java):
 * new Delete().from(Model.class).where(sql, args...).execute() deletes the matching rows.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
	public <T extends Model> From<T> from(Class<T> type) {
		return new From<T>(type, true);
	}
}
