/*
 * Keeps one shared list of activities so the app can finish them all together. Callers add and
 * remove each activity themselves.
 */
package com.symeto.tuzhong.task;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {

	private static ActivityStack instance = new ActivityStack();

	private List<Activity> activities = new LinkedList<Activity>();

	//用来实现单例模式
	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		return instance;
	}


	//将当前activity保存到应用列表中
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	//退出当前应用
	public void exitApp() {
		// Every registered activity is finished before System.exit(0) ends the process.
		for (Activity activity : activities) {
			activity.finish();
		}

		System.exit(0);
	}

	//将当前activity从应用列表中删除
	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
