/*
 * An Application subclass that adds nothing beyond an empty constructor.
 */
package com.symeto.tuzhong.util;

import android.app.Application;

public class UsedApp extends Application {

	public UsedApp() {
	}
}
