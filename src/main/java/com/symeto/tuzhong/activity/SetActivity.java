/*
 * Settings screen that saves the push choice in a local Config table, logs the user out, opens the
 * about screen, and runs a version check whose reply deletes any downloaded package before
 * AppUpdater takes over. onCreate calls initViews first, because it creates dbHelper and registers
 * the listeners that initPushSetting relies on. initData then creates storageUtil and a
 * placeholder visionData. The version reply arrives later through the handler and onMessage, then
 * goes to handleResult. Both push paths store exactly one Config row: mode 0 means push on and
 * mode 1 means push off.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.request.VersionCheckRequest;
import com.symeto.tuzhong.entity.Config;
import com.symeto.tuzhong.entity.UserInfo;
import com.symeto.tuzhong.entity.VisionData;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.AppUpdater;
import com.symeto.tuzhong.util.DatabaseHelper;
import com.symeto.tuzhong.util.JPushTagUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.StorageUtils;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;

public class SetActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private RelativeLayout aboutLayout, backLayout, clearCacheLayout;
	private TextView logoutText;
	private ToggleButton pushToggle;
	private DatabaseHelper dbHelper;
	private StorageUtils storageUtil;
	private VisionData visionData;
	private AppUpdater updateManager;

	/**
	 * Only a VersionCheckRequest with non-null data is acted on. The old package is deleted first,
	 * using the new apkname, and only then does AppUpdater run its check.
	 */
	private void handleResult(BaseRequest request) {
		// 检查版本更新
		if (request instanceof VersionCheckRequest) {
			// Replaces the placeholder set in initData, so clearDownloadedApk reads the apkname
			// sent by the server.
			visionData = (VisionData) request.getData();
			if (visionData != null) {
				Syso.log("switchModel" + visionData.getVersioncode());
				clearDownloadedApk();
				updateManager = new AppUpdater(SetActivity.this, visionData,
						false);
				updateManager.checkUpdate();
			}
		}

	}

	/**
	 * Runs last in onCreate, so visionData is non-null before any version reply arrives.
	 */
	private void initData() {
		storageUtil = new StorageUtils();
		visionData = new VisionData();
	}

	/**
	 * An empty table is seeded with mode 0, so push starts on. Only the first row is read, and a
	 * mode other than 0 or 1 leaves the toggle and push state as they are. The listener is already
	 * registered, so setChecked can fire onCheckedChanged, which rewrites the same mode.
	 */
	private void initPushSetting() {
		List<Config> configs = dbHelper.findAllOf(Config.class);
		if (configs.size() == 0) {
			Config config = new Config();
			config.setPushMod(0);
			dbHelper.saveObject(config);
			pushToggle.setChecked(true);
			JPushInterface.resumePush(this);
		} else {
			if (configs.get(0).getPushMod() == 0) {
				pushToggle.setChecked(true);
				JPushInterface.resumePush(this);
			} else if (configs.get(0).getPushMod() == 1) {
				pushToggle.setChecked(false);
				JPushInterface.stopPush(this);
			}
		}
	}

	private void initViews() {
		// Must be created here, because initPushSetting runs right after initViews and reads the
		// table through it.
		dbHelper = new DatabaseHelper(app);
		aboutLayout = (RelativeLayout) findViewById(R.id.push_layout);
		backLayout = (RelativeLayout) findViewById(R.id.set_back);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.mlayout);
		pushToggle = (ToggleButton) findViewById(R.id.push_toggle_btn);
		logoutText = (TextView) findViewById(R.id.logout);
		aboutLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		logoutText.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		pushToggle.setOnCheckedChangeListener(this);
	}

	/**
	 * Nothing happens at once; the result comes back as a handler message that onMessage routes.
	 */
	private void checkVersion() {
		RequestDispatcher.query(new VersionCheckRequest(), handler);
	}

	/**
	 * Deletes the package AppUpdater downloads, apkname plus ".apk", under download/ on external
	 * storage, or under the download cache directory when that is not mounted. Does nothing if the
	 * name is null or the file is absent.
	 */
	public void clearDownloadedApk() {
		String storageString = "";
		if (storageUtil.isExternalStorageMounted()) {
			storageString = Environment.getExternalStorageDirectory() + "/";
		} else {
			storageString = Environment.getDownloadCacheDirectory() + "/";
		}
		String folderPath = storageString + "download";
		String fileName = visionData.getApkname();
		if (fileName != null) {
			File file = new File(folderPath, fileName + ".apk");
			if (file.exists()) {
				// The return value of delete is ignored, so a failed delete passes silently and
				// the update check still goes ahead.
				file.delete();
			}
		}
	}

	@Override
	public void onMessage(Message msg) {
		// If obj is null, request stays null, and handleResult does nothing because instanceof is
		// false for null.
		BaseRequest request = null;
		if (msg.obj != null) {
			request = (BaseRequest) msg.obj;
		}
		// A what of 0 reports a network failure and 1 a finished request; any other value is
		// ignored.
		switch (msg.what) {
		case 0:
			Toast.makeText(this, "您当前的网络不稳定，请重试",
					Toast.LENGTH_LONG).show();
			break;
		case 1:
			handleResult(request);
			break;
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each branch deletes every Config before saving one, so the table holds a single row and
		// initPushSetting's get(0) reads the current mode.
		switch (buttonView.getId()) {
		case R.id.push_toggle_btn:
			if (isChecked) {
				Config config = new Config();
				config.setPushMod(0);
				dbHelper.deleteAllOf(Config.class);
				dbHelper.saveObject(config);
				JPushInterface.resumePush(this);
			} else {
				Config config = new Config();
				config.setPushMod(1);
				dbHelper.deleteAllOf(Config.class);
				dbHelper.saveObject(config);
				JPushInterface.stopPush(this);
			}
			break;
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.push_layout:
			AboutActivity.start(this);
			break;
		case R.id.set_back:
			this.finish();
			break;
		case R.id.logout:
			// Logout clears the stored UserInfo rows, the in-memory AppState.userInfo and the push
			// tags, then opens login without finishing this screen.
			ToastUtil.showToast(this, "退出登录成功");
			dbHelper.deleteAllOf(UserInfo.class);
			AppState.userInfo = null;
			JPushTagUtils.setTagSet(this, new LinkedHashSet<String>(), 10);
			LoginActivity.start(this);
			break;
		case R.id.mlayout:
			// The version check answers later; handleResult deletes the package once it is in.
			checkVersion();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_set);
		initViews();
		initPushSetting();
		initData();
	}
}
