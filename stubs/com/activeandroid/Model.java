/*
 * Part of the stand-in for ActiveAndroid (see ActiveAndroid.java): the base class of the models,
 * saving, loading and deleting one row by its Id.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Date;

public abstract class Model {
	private Long id;

	public final Long getId() {
		return id;
	}

	public final Long save() {
		String table = Cache.tableName(getClass());
		ContentValues values = new ContentValues();
		try {
			for (Field field : Cache.columns(getClass())) {
				String name = field.getAnnotation(Column.class).name();
				Object value = field.get(this);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Date) {
					values.put(name, ((Date) value).getTime());
				} else if (value instanceof byte[]) {
					values.put(name, (byte[]) value);
				} else if (value instanceof Boolean) {
					values.put(name, (Boolean) value ? 1 : 0);
				} else if (value instanceof Float || value instanceof Double) {
					values.put(name, ((Number) value).doubleValue());
				} else if (value instanceof Number) {
					values.put(name, ((Number) value).longValue());
				} else {
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		if (id == null) {
			id = Cache.openDatabase().insertOrThrow(table, null, values);
		} else {
			Cache.openDatabase().update(table, values, "Id=?", new String[] { id.toString() });
		}
		return id;
	}

	/**
	 * This stub only deletes the row. ActiveAndroid's delete also removes the object from its
	 * in-memory entity cache and notifies content observers of the model's URI.
	 */
	public final void delete() {
		Cache.openDatabase().delete(Cache.tableName(getClass()), "Id=?",
				new String[] { String.valueOf(id) });
	}

	public static <T extends Model> T load(Class<T> type, long id) {
		return new com.activeandroid.query.Select().from(type).where("Id=?", id).executeSingle();
	}

	/** Makes a model from the cursor's current row. */
	public static <T extends Model> T fromCursor(Class<T> type, Cursor cursor) {
		try {
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			T model = constructor.newInstance();
			((Model) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
			for (Field field : Cache.columns(type)) {
				int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
				Class<?> t = field.getType();
				if (cursor.isNull(index)) {
					if (!t.isPrimitive()) {
						field.set(model, null);
					}
				} else if (t == String.class) {
					field.set(model, cursor.getString(index));
				} else if (t == Date.class) {
					field.set(model, new Date(cursor.getLong(index)));
				} else if (t == byte[].class) {
					field.set(model, cursor.getBlob(index));
				} else if (t == int.class || t == Integer.class) {
					field.set(model, cursor.getInt(index));
				} else if (t == long.class || t == Long.class) {
					field.set(model, cursor.getLong(index));
				} else if (t == float.class || t == Float.class) {
					field.set(model, cursor.getFloat(index));
				} else if (t == double.class || t == Double.class) {
					field.set(model, cursor.getDouble(index));
				} else if (t == boolean.class || t == Boolean.class) {
					field.set(model, cursor.getInt(index) != 0);
				} else if (t == short.class || t == Short.class) {
					field.set(model, cursor.getShort(index));
				}
			}
			return model;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
