/*
 * Car entry screen with a basic-information tab (CarInfoFragment, tag "base") and a photo tab
 * (CarPhotoFragment, tag "addpic") that share one container. When the launching intent carries a
 * non-empty "carid", onCreate sends a CarInfoRequest; its result reaches onMessage through the
 * handler and is pushed into both fragments. collectData pulls the current form and picture list
 * out of the fragments, and validateInfo checks the form field by field. An AddCarInfoRequest
 * result is reported by a toast, and on success the screen closes and ClearFilesTask starts. Tab
 * taps hide both fragments and then show or add the chosen one.
 */
package com.symeto.tuzhong.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.BasicInformationEntity;
import com.symeto.tuzhong.entity.CarMessageEntity;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.entity.SubmitCarMessage.PicsInfo;
import com.symeto.tuzhong.fragment.CarInfoFragment;
import com.symeto.tuzhong.fragment.CarPhotoFragment;
import com.symeto.tuzhong.request.AddCarInfoRequest;
import com.symeto.tuzhong.request.CarInfoRequest;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;

import java.util.ArrayList;
import java.util.List;

public class NewAddCarActivity extends BaseFragmentActivity implements
		OnClickListener {

	/**
	 * Built in initViews and dismissed when an AddCarInfoRequest result arrives.
	 */
	Dialog loadingDialog;

	private TextView baseTab;
	private TextView addPicTab;

	private TextView brandText;
	private TextView cityText;

	private CarInfoFragment baseFragment;
	private CarPhotoFragment addPicFragment;

	BasicInformationEntity basicInfo;
	List<PicsInfo> picsInfo;
	Activity activity;

	/**
	 * Set from the "carid" extra and stays null for a new car; when set, it is written into the
	 * loaded CarMessageEntity as its pid.
	 */
	private String carId = null;

	private CarMessageEntity carMessage;

	/**
	 * is used to handle response locally
	 */
	private void handleResponse(BaseRequest request) {
		if (request == null) {
			return;
		}
		// Submission result: the dialog is dismissed first. Only a succ string equal to "true"
		// counts as success, which finishes the activity and starts ClearFilesTask; any other
		// value shows the failure text.
		if (request instanceof AddCarInfoRequest) {
			loadingDialog.dismiss();
			String msg = "";
			ResponseMessage response = (ResponseMessage) request.getData();
			if (response != null) {
				String succ = response.getSucc();
				if (succ.equals("true")) {
					msg += "提交成功";
					this.finish();
					new ClearFilesTask(this).execute();
				} else {
					msg += "提交失败";
				}
			}
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
		// Loaded car details: the entity is stamped with carId before it is handed to both
		// fragments, which read it through fillFromCar and showCarMessage.
		if (request instanceof CarInfoRequest) {
			carMessage = (CarMessageEntity) request.getData();
			carMessage.setPid(carId);
			baseFragment.fillFromCar(carMessage);
			addPicFragment.showCarMessage(carMessage);
		}
	}

	private void initViews() {
		loadingDialog = DialogUtil.createLoadingDialog(this, "");
		activity = this;

		basicInfo = new BasicInformationEntity();

		picsInfo = new ArrayList<PicsInfo>();

		brandText = (TextView) findViewById(R.id.new_add_car_brand_text);
		cityText = (TextView) findViewById(R.id.new_add_car_city_text);

		baseTab = (TextView) findViewById(R.id.new_add_car_baseinfo_tab);
		addPicTab = (TextView) findViewById(R.id.new_add_car_addpic_tab);

		FragmentManager fm = this.getSupportFragmentManager();
		baseFragment = (CarInfoFragment) fm.findFragmentByTag("base");
		addPicFragment = (CarPhotoFragment) fm.findFragmentByTag("addpic");

		FragmentTransaction transaction = fm.beginTransaction();
		// The photo fragment is added first and hidden, so the basic-info fragment is visible on
		// open. Both exist from the start for collectData and handleResponse. Restored fragments
		// are reused.
		if (addPicFragment == null) {
			addPicFragment = new CarPhotoFragment();
			transaction.add(R.id.new_add_car_content_layout, addPicFragment,
					"addpic");
			transaction.hide(addPicFragment);
		}
		if (baseFragment == null) {
			baseFragment = new CarInfoFragment();
			transaction.add(R.id.new_add_car_content_layout, baseFragment, "base");
		}
		transaction.commit();

		// Both buttons use the same listener class, each with its own instance bound to this
		// activity.
		findViewById(R.id.rl_addcar_add).setOnClickListener(new NewAddCarClickListener(this));
		findViewById(R.id.btn_addcar_close).setOnClickListener(new NewAddCarClickListener(this));

		baseTab.setOnClickListener(this);
		addPicTab.setOnClickListener(this);
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		if (msg.obj != null) {
			request = (BaseRequest) msg.obj;
		}
		// A what of 0 shows an unstable-network toast, and a what of 1 carries a finished request;
		// other values are ignored. request stays null when obj is null, and handleResponse
		// returns early on null.
		switch (msg.what) {
		case 0:
			Toast.makeText(this, "您当前的网络不稳定，请重试", Toast.LENGTH_LONG).show();
			break;
		case 1:
			handleResponse(request);
			break;
		}
	}

	/**
	 * Checks the fields in a fixed order and stops at the first null or empty one, showing a toast
	 * for that field only. For example, a form with a brand but no city reports only the missing
	 * location. Returns true only when all nine fields are non-empty.
	 */
	public boolean validateInfo(BasicInformationEntity basic) {
		boolean ret = false;
		if (basic.getCarname() == null || basic.getCarname().equals("")) {
			Toast.makeText(this, "请选择品牌信息", Toast.LENGTH_SHORT).show();
		} else if (basic.getCityid() == null || basic.getCityid().equals("")) {
			Toast.makeText(this, "请选择所在地信息", Toast.LENGTH_SHORT).show();
		} else if (basic.getOnbrandtime() == null
				|| basic.getOnbrandtime().equals("")) {
			Toast.makeText(this, "请选择上牌时间", Toast.LENGTH_SHORT).show();
		} else if (basic.getKilometer() == null
				|| basic.getKilometer().equals("")) {
			Toast.makeText(this, "请填写行驶里程", Toast.LENGTH_SHORT).show();
		} else if (basic.getFprice() == null || basic.getFprice().equals("")) {
			Toast.makeText(this, "请填写预售价格", Toast.LENGTH_SHORT).show();
		} else if (basic.getColor() == null || basic.getColor().equals("")) {
			Toast.makeText(this, "请选择车辆颜色", Toast.LENGTH_SHORT).show();
		} else if (basic.getCartype() == null || basic.getCartype().equals("")) {
			Toast.makeText(this, "请选择车型", Toast.LENGTH_SHORT).show();
		} else if (basic.getGas() == null || basic.getGas().equals("")) {
			Toast.makeText(this, "请选择排量", Toast.LENGTH_SHORT).show();
		} else if (basic.getBidprice() == null || basic.getBidprice().equals("")) {
			Toast.makeText(this, "填写进价信息", Toast.LENGTH_SHORT).show();
		} else {
			ret = true;// all fields are filled
		}
		return ret;
	}

	/**
	 * Replaces the objects set in initViews with what the fragments currently hold, so it must run
	 * after initViews has created or restored both fragments.
	 */
	public void collectData() {
		this.basicInfo = baseFragment.collectInfo();
		this.picsInfo = addPicFragment.getPicsInfos();
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		// Reloaded by tag because an earlier tap may have added a fragment that the fields do not
		// reference.
		baseFragment = (CarInfoFragment) fm.findFragmentByTag("base");
		addPicFragment = (CarPhotoFragment) fm.findFragmentByTag("addpic");
		if (baseFragment != null) {
			trans.hide(baseFragment);
		}
		if (addPicFragment != null) {
			trans.hide(addPicFragment);
		}
		switch (v.getId()) {
		case R.id.new_add_car_baseinfo_tab:
			baseTab.setTextColor(getResources().getColor(
					R.color.tab_background_nor));
			addPicTab.setTextColor(getResources().getColor(
					R.color.tab_background_sel));
			if (baseFragment == null) {
				trans.add(R.id.new_add_car_content_layout,
						new CarInfoFragment(), "base");
			} else {
				trans.show(baseFragment);
			}
			break;
		case R.id.new_add_car_addpic_tab:
			baseTab.setTextColor(getResources().getColor(
					R.color.tab_background_sel));
			addPicTab.setTextColor(getResources().getColor(
					R.color.tab_background_nor));
			if (addPicFragment == null) {
				trans.add(R.id.new_add_car_content_layout,
						new CarPhotoFragment(), "addpic");
			} else {
				trans.show(addPicFragment);
			}
			break;

		default:
			break;
		}
		trans.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_add_car);
		Intent intent = getIntent();
		if (intent != null) {
			carId = intent.getStringExtra("carid");
			System.out.println("carid" + carId);
			// The response is handled in onMessage through handleResponse, which writes into the
			// two fragments that initViews sets up just below.
			if (carId != null && !carId.equals("")) {
				RequestDispatcher.sendRequest(new CarInfoRequest(carId), handler);
			}
		}
		initViews();
	}

}
