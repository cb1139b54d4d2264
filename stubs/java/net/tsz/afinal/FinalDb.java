// Stand-in for afinal's net.tsz.afinal.FinalDb (afinal is served by no registry).
// Stores plain entities in SQLite, one table per class: the @Table name, else the class name with
// '.' as '_'. The key is the @Id field, else the field named id or _id; an int or long key is
// assigned by SQLite on save and read back by findAll. Every other String, int, long, boolean,
// float or double field declared by the class is a column. Tables are created on first use;
// values go in as ContentValues.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {

	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	private final SQLiteDatabase db;
	private final boolean debug;
	private final Set<String> checkedTables = new HashSet<String>();

	private FinalDb(Context context, String dbName, boolean debug, int version, final DbUpdateListener listener) {
		this.debug = debug;
		db = new SQLiteOpenHelper(context, dbName, null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// When no listener is given, this stub leaves the old tables and rows as they are
				// on a version change, unlike afinal, which drops every table in the database when
				// its helper upgrades without a DbUpdateListener.
				if (listener != null) {
					listener.onUpgrade(db, oldVersion, newVersion);
				}
			}
		}.getWritableDatabase();
	}

	public static FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion, DbUpdateListener dbUpdateListener) {
		return new FinalDb(context, dbName, isDebug, dbVersion, dbUpdateListener);
	}

	public void save(Object entity) {
		Class<?> clazz = entity.getClass();
		String table = checkTable(clazz);
		Field id = idField(clazz);
		ContentValues values = new ContentValues();
		try {
			for (Field field : columnFields(clazz)) {
				if (field.equals(id) && isAutoId(field)) {
					continue;
				}
				put(values, columnName(field), field.get(entity));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		debugSql("insert into " + table + " " + values.keySet());
		db.insertOrThrow(table, null, values);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		String table = checkTable(clazz);
		debugSql("select * from " + table);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.query(table, null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.newInstance();
				for (Field field : columnFields(clazz)) {
					int index = cursor.getColumnIndex(columnName(field));
					if (index >= 0) {
						read(cursor, index, field, entity);
					}
				}
				list.add(entity);
			}
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	public void deleteAll(Class<?> clazz) {
		String table = checkTable(clazz);
		debugSql("delete from " + table);
		db.delete(table, null, null);
	}

	// Creates the class's table the first time it is used; returns its name.
	private String checkTable(Class<?> clazz) {
		String table = tableName(clazz);
		if (checkedTables.contains(table)) {
			return table;
		}
		Field id = idField(clazz);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table + "\" (");
		sql.append('"').append(columnName(id)).append('"');
		sql.append(isAutoId(id) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
		for (Field field : columnFields(clazz)) {
			if (!field.equals(id)) {
				sql.append(", \"").append(columnName(field)).append("\" ").append(sqlType(field.getType()));
			}
		}
		sql.append(')');
		debugSql(sql.toString());
		db.execSQL(sql.toString());
		checkedTables.add(table);
		return table;
	}

	private static String tableName(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		if (table != null && table.name().length() > 0) {
			return table.name();
		}
		return clazz.getName().replace('.', '_');
	}

	private static Field idField(Class<?> clazz) {
		List<Field> fields = columnFields(clazz);
		for (Field field : fields) {
			if (field.getAnnotation(Id.class) != null) {
				return field;
			}
		}
		for (Field field : fields) {
			if (field.getName().equals("id")) {
				return field;
			}
		}
		for (Field field : fields) {
			if (field.getName().equals("_id")) {
				return field;
			}
		}
		throw new IllegalArgumentException("the class[" + clazz.getName() + "]'s idField is not exist");
	}

	private static boolean isAutoId(Field id) {
		Class<?> type = id.getType();
		return type == int.class || type == Integer.class || type == long.class || type == Long.class;
	}

	private static String columnName(Field field) {
		Id id = field.getAnnotation(Id.class);
		if (id != null && id.column().length() > 0) {
			return id.column();
		}
		return field.getName();
	}

	// The fields the class itself declares with a type a column can hold.
	private static List<Field> columnFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
					|| sqlType(field.getType()) == null) {
				continue;
			}
			field.setAccessible(true);
			fields.add(field);
		}
		return fields;
	}

	/**
	 * Any other field type gets no column here and is skipped by save and findAll, including Date,
	 * char, short and byte fields, whereas afinal also stores those types as columns.
	 */
	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		} else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		} else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return null;
	}

	private static void put(ContentValues values, String column, Object value) {
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof String) {
			values.put(column, (String) value);
		} else if (value instanceof Integer) {
			values.put(column, (Integer) value);
		} else if (value instanceof Long) {
			values.put(column, (Long) value);
		} else if (value instanceof Boolean) {
			values.put(column, ((Boolean) value) ? 1 : 0);
		} else if (value instanceof Float) {
			values.put(column, (Float) value);
		} else {
			values.put(column, (Double) value);
		}
	}

	// A NULL column leaves a primitive field at its default.
	private static void read(Cursor cursor, int index, Field field, Object entity) throws IllegalAccessException {
		Class<?> type = field.getType();
		if (cursor.isNull(index)) {
			if (!type.isPrimitive()) {
				field.set(entity, null);
			}
		} else if (type == String.class) {
			field.set(entity, cursor.getString(index));
		} else if (type == int.class || type == Integer.class) {
			field.set(entity, cursor.getInt(index));
		} else if (type == long.class || type == Long.class) {
			field.set(entity, cursor.getLong(index));
		} else if (type == boolean.class || type == Boolean.class) {
			field.set(entity, cursor.getInt(index) != 0);
		} else if (type == float.class || type == Float.class) {
			field.set(entity, cursor.getFloat(index));
		} else {
			field.set(entity, cursor.getDouble(index));
		}
	}

	private void debugSql(String sql) {
		if (debug) {
			Log.d("Debug SQL", ">>>>>>  " + sql);
		}
	}
}
