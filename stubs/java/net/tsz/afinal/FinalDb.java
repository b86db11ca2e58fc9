/*
 * Replacement for the afinal library's FinalDb, which no registry serves: stores plain objects in
 * an SQLite database of the given name, one table a class, one column a field, "id" the key.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {
	/** One open database a file, as every screen asks for the same one. */
	private static final Map<String, FinalDb> instances = new HashMap<String, FinalDb>();
	private final SQLiteDatabase db;
	private final boolean debug;
	/** The classes whose table this database is known to have. */
	private final Set<Class<?>> tables = new HashSet<Class<?>>();

	private FinalDb(SQLiteDatabase db, boolean debug) {
		this.db = db;
		this.debug = debug;
	}

	public static synchronized FinalDb create(Context context, String dbName, boolean debug) {
		String path = context.getDatabasePath(dbName).getPath();
		FinalDb finalDb = instances.get(path);
		if (finalDb == null) {
			finalDb = new FinalDb(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null), debug);
			instances.put(path, finalDb);
		}
		return finalDb;
	}

	public void save(Object entity) {
		String table = createTableIfMissing(entity.getClass());
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(entity.getClass())) {
				if (!"id".equals(field.getName())) {
					Object value = field.get(entity);
					values.put(field.getName(), value == null ? null : value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		db.insert(table, null, values);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		String table = createTableIfMissing(clazz);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.query(table, null, null, null, null, null, "id");
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field field : columns(clazz)) {
					String value = cursor.getString(cursor.getColumnIndexOrThrow(field.getName()));
					if (value != null) {
						field.set(entity, field.getType() == int.class ? (Object) Integer.valueOf(value)
								: field.getType() == long.class ? (Object) Long.valueOf(value) : value);
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private String createTableIfMissing(Class<?> clazz) {
		String table = clazz.getName().replace('.', '_');
		if (!tables.add(clazz)) {
			return table;
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
				.append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(clazz)) {
			if (!"id".equals(field.getName())) {
				sql.append(", ").append(field.getName());
			}
		}
		sql.append(")");
		if (debug) {
			Log.d("FinalDb", sql.toString());
		}
		db.execSQL(sql.toString());
		return table;
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}
}
