/*
 * Handles JPush broadcasts by their action. Registration ids, rich-push callbacks, connection
 * changes and unknown actions are only logged. Custom messages become AuctionEvents that carry a
 * car id and a price. Arriving notifications post a read MsgEvent and clear the cached unread
 * count. A tapped notification opens the login screen when no user is logged in; otherwise it may
 * route to the message list. That routing uses fields filled on each tap: the foreground package
 * and class from recordTopActivity, and the "flag" extra from parseFlag. openAppActivity reads
 * these fields, so both calls must run before it.
 */
package com.symeto.tuzhong.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

import cn.jpush.android.api.JPushInterface;

import com.symeto.tuzhong.activity.GuideActivity;
import com.symeto.tuzhong.activity.LoginActivity;
import com.symeto.tuzhong.activity.MyMsgActivity;
import com.symeto.tuzhong.fragment.auction.AuctionEvent;
import com.symeto.tuzhong.fragment.message.MsgEvent;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	/*消息flag*/
	private String flag ;
	/**
	 * Package and class of the foreground task's top activity. recordTopActivity sets them and
	 * openAppActivity compares them.
	 */
	private String packageName,className;
	/**
	 * Builds key/value lines for logging. The notification id is read with getInt and the
	 * connection extra with getBoolean, to match how those extras are read elsewhere in this
	 * receiver; every other key is read with getString.
	 */
	private static String bundleToString(Bundle bundle){
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if(key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)){
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else{
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	/**
	 * Tells EventBus subscribers the messages are read. When a user is logged in, it also zeroes
	 * that user's cached unread count; with no user, only the event is posted.
	 */
	private void postMessageEvent(){
		MsgEvent msgEvent = new MsgEvent();
		msgEvent.setRead(true);
		EventBus.getDefault().post(msgEvent);
		if (AppState.userInfo!=null) {
			AppState.userInfo.setMessinfo(0);
		}
	}
	/*记录最顶端应用的包名和类名*/
	private void recordTopActivity(Context context){
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns the front task only, and get(0) needs that list to be
		// non-empty.
		ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
		Syso.print("包名:"+cn.getPackageName());
		Syso.print("类名:"+cn.getClassName());
		packageName = cn.getPackageName();
		className = cn.getClassName();
	}
	/* flag为0且当前界面不是MyMsgActivity时:
	 * 应用仍在运行则打开MyMsgActivity;否则从GuideActivity启动
	*/
	private void openAppActivity(Context context,Bundle bundle){
		// Only flag "0" navigates anywhere. Any other value leaves the current screen as it is,
		// and so does a null flag, because "0".equals(null) is false.
		if ("0".equals(flag)){
			// No navigation when the message list is already on top.
			if (!className.equals("com.symeto.tuzhong.activity.MyMsgActivity")) {
				ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
				  // Scans up to 100 running tasks. The app counts as running when any task's top
				  // activity belongs to the app's own package.
				  Iterator<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100).iterator();
				  boolean appRunning = false;
				  while(true){
				   if(!tasks.hasNext())
				    break;
				   ActivityManager.RunningTaskInfo task = tasks.next();
				   if(task.topActivity.getPackageName().equals("com.symeto.tuzhong")){
				     appRunning = true;
				     break;
				   }
				  }
				  if(appRunning){
					  Syso.print("1FinalContent.userinfo:"+(AppState.userInfo==null));
					  // When another package is in front, the activity starts from the receiver's
					  // context, which needs FLAG_ACTIVITY_NEW_TASK. When the app is in front, it
					  // starts from the activity stored in AppState, so it joins the existing
					  // task.
					  if (!packageName.equals("com.symeto.tuzhong")) {
						  Intent intent = new Intent(context,MyMsgActivity.class);	
						  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						  context.startActivity(intent);
					}else{
						Intent intent = new Intent(AppState.activity,MyMsgActivity.class);
						AppState.activity.startActivity(intent);
					}
				  }else{
					  Syso.print("2FinalContent.userinfo:"+(AppState.userInfo==null));
					  // The app is not running, so it starts cold from GuideActivity and passes on
					  // the push extras.
					  Intent intent = new Intent(context,GuideActivity.class);
					  intent.putExtras(bundle);
					  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					  context.startActivity(intent);
				  }
			}
		}
	}
	/*自定义通知时的扩展字段*/
	private void parseFlag(Intent intent){
		// Reads "flag" from the JSON in EXTRA_EXTRA. On a JSONException, either bad JSON or a
		// missing key, flag keeps whatever value it had before.
		Bundle bundle = intent.getExtras();
		String extrasJson=bundle.getString(JPushInterface.EXTRA_EXTRA);
		try {
			JSONObject extrasObject=new JSONObject(extrasJson);
			flag=extrasObject.getString("flag");
        	Syso.print("mStrFlag:"+flag);
		} catch (JSONException e) {
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Syso.print("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
		// Each action is compared in turn, and exactly one branch runs per broadcast.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			//注册成功后，接收Registration Id
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Syso.print("1[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			//自定义消息
			Syso.print("2[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// The custom-message extras JSON must hold "carid" and "price". The event gets the id
			// as its title and the price as its content, and a JSONException drops the message
			// without posting anything.
			String extrasJson=intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
			try {
				JSONObject extrasObject=new JSONObject(extrasJson);
				String carId=extrasObject.getString("carid");
				String money=extrasObject.getString("price");
				Syso.print("自定义消息carid:"+carId);
				Syso.print("自定义消息money:"+money);
				AuctionEvent event = new AuctionEvent();
				event.setTitle(carId);
				event.setContent(money);
				EventBus.getDefault().post(event);
			} catch (JSONException e) {
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			//通知
			Syso.print("3[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
			Syso.print("接收到的消息:"+bundle.getString(JPushInterface.EXTRA_ALERT));
			// Receiving a notification marks the messages read, even before the user taps it.
			postMessageEvent();
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			//通知点击
			Syso.print("4[MyReceiver] 用户点击打开了通知");
			// With no logged-in user, the tap opens the login screen with the push extras
			// attached, and nothing else runs.
			if (AppState.userInfo==null) {
				Intent i = new Intent(context,LoginActivity.class);
				i.putExtras(bundle);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);                    
				context.startActivity(i);
			}else{
				// Order matters: openAppActivity needs packageName and className from
				// recordTopActivity and flag from parseFlag.
				recordTopActivity(context);
				parseFlag(intent);
				openAppActivity(context, bundle);
				postMessageEvent();
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			//富文本推送
			Syso.print("5[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Syso.print("[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Syso.print("[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

}
