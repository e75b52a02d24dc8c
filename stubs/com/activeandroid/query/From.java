/*
 * Part of the stand-in for ActiveAndroid (see com/activeandroid/ActiveAndroid.java): the
 * where and order of a Select or a Delete. The where arguments are bound as parameters.
 */
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From<T extends Model> {
	private final Class<T> type;
	private final boolean delete;
	private String where;
	private Object[] args = new Object[0];
	private String orderBy;

	From(Class<T> type, boolean delete) {
		this.type = type;
		this.delete = delete;
	}

	public From<T> where(String where, Object... args) {
		this.where = where;
		this.args = args;
		return this;
	}

	public From<T> orderBy(String orderBy) {
		this.orderBy = orderBy;
		return this;
	}

	/** The matching rows of a Select; a Delete removes them and returns an empty list. */
	public List<T> execute() {
		return query(null);
	}

	public T executeSingle() {
		List<T> rows = query("1");
		return rows.isEmpty() ? null : rows.get(0);
	}

	private List<T> query(String limit) {
		String table = Cache.tableName(type);
		SQLiteDatabase db = Cache.openDatabase();
		List<T> rows = new ArrayList<T>();
		if (delete) {
			db.delete(table, where, strings(args));
			return rows;
		}
		Cursor cursor = db.query(table, null, where, strings(args), null, null, orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				rows.add(Model.fromCursor(type, cursor));
			}
		} finally {
			cursor.close();
		}
		return rows;
	}

	private static String[] strings(Object[] args) {
		String[] strings = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			strings[i] = String.valueOf(args[i]);
		}
		return strings;
	}
}
