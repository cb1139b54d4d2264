/*
 * Base for data-access classes: it initialises the application's FinalDb if needed, then shares it
 * and the application with subclasses.
 */
package com.symeto.tuzhong.base;

import com.symeto.tuzhong.util.UserdCarApp;

import net.tsz.afinal.FinalDb;

public abstract class BaseDao {
	protected FinalDb db;
	protected UserdCarApp app;
	
	public BaseDao(UserdCarApp app){
		if(app.getDb() == null){
			app.initDatabase();
		}
		db = app.getDb();
		this.app = app;
	}
}
