/*
 * Wraps four native methods from the config-jni library (GetPayId, GetSeller, GetPrivate and the
 * context-taking Config). Each public getter forwards to its native counterpart and returns the
 * string unchanged.
 */
package com.symeto.tuzhong;

import android.content.Context;

public class Util {

  static {
	  // 这个静态方法是保证libconfig-jni.so最先被加载，加载的库文件名要掉前面的lib去掉后面的.so字串
      System.loadLibrary("config-jni");
  }

  private native String GetPayId();
  private native String GetPrivate();
  private native String GetSeller();

  private native String Config(Context ctx);

  /*
   * 取支付ID
   */
  public String getPayId() {
   
	  String payid = this.GetPayId();

     return payid;
  }
  
  /*
   * 取参数
   */
  public String getConfig(Context ctx) {
	  
      String conf = Config(ctx);
      return conf;
   }
  
  public String getSeller() {
   
     String id = this.GetSeller();

     return id;
  }
  
  public String getPrivate() {
   
     String key = this.GetPrivate();

     return key;
  }
}
