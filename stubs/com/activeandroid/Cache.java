/*
 * Part of the stand-in for ActiveAndroid (see ActiveAndroid.java): holds the open database and
 * makes each model's table from its @Table and @Column annotations the first time it is used.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Cache {
	private static final String DATABASE_NAME = "fitness.db";
	private static SQLiteOpenHelper helper;
	private static final Set<Class<?>> created = new HashSet<Class<?>>();

	private Cache() {
	}

	static synchronized void initialize(Context context) {
		helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		created.clear();
	}

	public static synchronized SQLiteDatabase openDatabase() {
		if (helper == null) {
			throw new IllegalStateException("ActiveAndroid.initialize was not called");
		}
		return helper.getWritableDatabase();
	}

	/** The model's table name, its table made first if this database does not have it yet. */
	public static synchronized String tableName(Class<?> type) {
		String name = type.getAnnotation(Table.class).name();
		if (created.add(type)) {
			SQLiteDatabase db = openDatabase();
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
					.append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : columns(type)) {
				sql.append(", ").append(field.getAnnotation(Column.class).name()).append(' ')
						.append(sqlType(field.getType()));
			}
			db.execSQL(sql.append(')').toString());
			for (Field field : columns(type)) {
				Column column = field.getAnnotation(Column.class);
				if (column.index()) {
					db.execSQL("CREATE INDEX IF NOT EXISTS index_" + name + "_" + column.name()
							+ " ON " + name + " (" + column.name() + ")");
				}
			}
		}
		return name;
	}

	/** The @Column fields of the model and its superclasses up to Model. */
	static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	/**
	 * A field whose type is another model throws here. ActiveAndroid instead stores such a
	 * reference as the other row's Id in an INTEGER column.
	 */
	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		} else if (type == float.class || type == double.class || type == Float.class
				|| type == Double.class) {
			return "REAL";
		} else if (type == byte[].class) {
			return "BLOB";
		} else if (type == Date.class || type.isPrimitive() || Number.class.isAssignableFrom(type)
				|| type == Boolean.class) {
			return "INTEGER";
		}
		throw new IllegalArgumentException("No column type for " + type);
	}
}
