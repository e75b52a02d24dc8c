/*
 * Part of the stand-in for ActiveAndroid (see com/activeandroid/ActiveAndroid.java):
 * new Update(Model.class).set(sql, args...)[.where(sql, args...)].execute().
 */
package com.activeandroid.query;

import com.activeandroid.Cache;
import com.activeandroid.Model;

public final class Update {
	private final Class<? extends Model> type;
	private String set;
	private Object[] setArgs;
	private String where;
	private Object[] whereArgs = new Object[0];

	public Update(Class<? extends Model> type) {
		this.type = type;
	}

	public Update set(String set, Object... args) {
		this.set = set;
		this.setArgs = args;
		return this;
	}

	public Update where(String where, Object... args) {
		this.where = where;
		this.whereArgs = args;
		return this;
	}

	public void execute() {
		String sql = "UPDATE " + Cache.tableName(type) + " SET " + set
				+ (where == null ? "" : " WHERE " + where);
		Object[] args = new Object[setArgs.length + whereArgs.length];
		System.arraycopy(setArgs, 0, args, 0, setArgs.length);
		System.arraycopy(whereArgs, 0, args, setArgs.length, whereArgs.length);
		Cache.openDatabase().execSQL(sql, args);
	}
}
