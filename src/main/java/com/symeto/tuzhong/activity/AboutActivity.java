/*
 * Shows the about/contact screen. On creation it fills the about text and the service phone from
 * the contact message held in AppState, then shows the app's version name read from the package
 * manager. A loading dialog is created together with the views. onMessage, fed by the base class
 * handler, dismisses that dialog in two cases: after a network-failure toast (what 0), or after
 * onAboutLoaded copies an AboutRequest's result into the same two text views (what 1). initViews
 * must run before the show methods, because they write into the views it looks up.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.AboutMessage;
import com.symeto.tuzhong.request.AboutRequest;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DialogUtil;

/**
 * 关于(联系我们)
 *
 */
public class AboutActivity extends BaseActivity implements OnClickListener {
	
	private RelativeLayout backLayout;		// 返回
	private Dialog progressDialog;			// 加载等待框
	private TextView versionText;
	private TextView aboutText;
	private TextView telText;
	
	/**
	 * 加载版本信息
	 */
	private void showVersion() {
		// Stays empty if the package lookup fails, so the label then ends with "当前版本: " and
		// nothing after it.
		String in = "";
		try {
			PackageManager packageManager = getPackageManager();
			// Flag 0 asks for no extra package details; only versionName is read.
			PackageInfo packageInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			in = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionText.setText("示例车行 当前版本: " + in);
	}
	
	/**
	 * Launcher helper: the calling activity serves as the Intent's context and starts this screen
	 * on top of itself.
	 */
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, AboutActivity.class);
		activity.startActivity(intent);
	}
	
	/**
	 * 加载相关信息
	 * 
	 * @param request
	 */
	private void onAboutLoaded(BaseRequest request) {
		// A request of another type, or one with no data, leaves both texts as they are, but the
		// dialog below is still dismissed.
		if (request instanceof AboutRequest && request.getData() != null) {
			AboutMessage message = (AboutMessage) request.getData();
			aboutText.setText(message.getAbout());
			telText.setText("服务电话: " + message.getTel());
		}
		
		progressDialog.dismiss();
	}
	
	/**
	 * 
	 * 展示联系人相关信息
	 * 
	 */
	private void showContactInfo() {
		// AppState.aboutMessage must already be set when the screen opens, since it is read
		// without a check.
		aboutText.setText(AppState.aboutMessage.getAbout());
		telText.setText("服务电话: " + AppState.aboutMessage.getTel());
	}
	
	/**
	 * 初始化视图
	 * 
	 */
	private void initViews() {
		progressDialog = DialogUtil.createLoadingDialog(this, "");
		
		versionText = (TextView) this.findViewById(R.id.about_version_text);
		aboutText = (TextView) this.findViewById(R.id.about_text);
		telText = (TextView) this.findViewById(R.id.about_tel_text);
		
		// 返回
		backLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
	}
	
	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		if (msg.obj != null) {
			request = (BaseRequest) msg.obj;
		}

		// what 0 means the network failed and what 1 means a request finished; any other code is
		// ignored.
		switch (msg.what) {
		case 0:
			Toast.makeText(this, "您当前的网络不稳定，请重试", Toast.LENGTH_LONG).show();
			progressDialog.dismiss();
			break;
		case 1:
			onAboutLoaded(request);
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout: // 返回
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews so that findViewById can resolve the ids.
		setContentView(R.layout.activity_about);
		initViews();
		showContactInfo();
		showVersion();
	}
	
}
