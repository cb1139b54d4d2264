/*
 * Exposes three operations of the db handle inherited from BaseDao: clearing, saving and loading
 * all rows of an entity class.
 */
package com.symeto.tuzhong.util;

import com.symeto.tuzhong.base.BaseDao;

import java.util.List;

public class DatabaseHelper extends BaseDao{
	public DatabaseHelper(UserdCarApp mContext) {
		super(mContext);
	}
	
	public void deleteAllOf(Class<?> clazz) {
		db.deleteAll(clazz);
	}
	
	public void saveObject(Object data) {
		db.save(data);
	}

	public <T> List<T> findAllOf(Class<T> clazz) {
		return db.findAll(clazz);
	}
}
