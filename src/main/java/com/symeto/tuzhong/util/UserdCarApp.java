/*
 * The Application object. onCreate configures the image loader with an unlimited disk cache under
 * AppStorage's base path, opens the FinalDb database, starts JPush, copies the "appurl" and
 * "deskey" manifest meta-data into AppState, and initializes FileManager. It also keeps a stack of
 * activities filled by pushActivity and emptied by popActivity, so finishAllActivities can close
 * every tracked screen.
 */
package com.symeto.tuzhong.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.symeto.tuzhong.entity.CityMessage;
import com.symeto.tuzhong.task.FileManager;

import java.io.File;
import java.util.List;
import java.util.Stack;

import net.tsz.afinal.FinalDb;

public class UserdCarApp extends Application implements FinalDb.DbUpdateListener{
	/*存放了所有城市信息*/
	public List<CityMessage> cities;

	private FinalDb db;

	/*支持栈操作的集合对象*/
	public Stack<Activity> activityStack;

	/*初始化ImageLoader*/
	public static void initImageLoader(Context context) {
		// The disk cache directory; it is made to exist before the cache is built on it.
		String path = AppStorage.getBasePath()+"/usedcar/image";
		DirectoryUtils.ensureDirectory(path);
		// Three loader threads, MD5-named cache files and LIFO order, so the most recently
		// requested images load first.
		ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
				context).threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(new File(path)))
				.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	//初始化极光推送
	private void initJPush(){
		JPushInterface.init(this);
		JPushInterface.setDebugMode(false);
	}
	/*结束所有的activity*/
	public void finishAllActivities(){
		try {
			// Finishes the activities without removing them from the stack. A stack that was never
			// created throws a NullPointerException here, which the catch absorbs, so the method
			// does nothing.
			for(Activity a:activityStack) {
				if (a != null) {
					a.finish();
				}
			}
		} catch (Exception e) {
		}
	}

	/*入栈*/
	public void pushActivity(Activity activity){
		// The stack is created lazily on the first push.
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}


	/*初始化Fianl数据库*/
	public void initDatabase(){
		// Opens the database "usedcar" at version 2 and passes this app as the upgrade listener.
		db = FinalDb.create(this,"usedcar",true,2,this);
    }

	/*出栈，并结束当前界面*/
	public void popActivity(Activity activity) {
		if (activity != null) {
			// Needs an earlier pushActivity, because the stack is only created there.
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/*返回FinalDb*/
	public FinalDb getDb() {
		return db;
	}

	/**
	 * Empty, so a version change runs no migration from here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
		initDatabase();
		initJPush();
		try {
			// The application's meta-data bundle; a NameNotFoundException is swallowed and leaves
			// the AppState values unchanged.
			Bundle settings = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			AppState.baseUrl = settings.getString("appurl");
			AppState.encryptKey = settings.getString("deskey");
		} catch (NameNotFoundException e) {
		}
		FileManager.getInstance().init(getApplicationContext());
	}

}
