/*
 * Dialog-style screen that records a car entering a dealer's store: a negotiated price and a
 * put-away toggle, for the car id from the string extra "carid". The toggle and the confirm button
 * are wired to CarInStoreCheckListener and CarInStoreSubmitListener, each built with this
 * activity. fillEntity copies the current price text and the isPutAway flag into entity. Responses
 * arrive through onMessage; success closes the screen and every response toasts a result.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarInStoreEntity;
import com.symeto.tuzhong.entity.ResponseMessage;

/**
 * 车辆经销商->进店车辆信息界面
 * 
 */
public class CarInStoreDialogActivity extends BaseActivity {

	EditText priceInput;
	ToggleButton putawayToggle;
	TextView confirmButton;

	CarInStoreEntity entity;
	String carId;
	/**
	 * Starts true; fillEntity copies its current value into the entity.
	 */
	boolean isPutAway = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView for the title bar to be removed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car_in_store_dialog);
		initViews();
	}

	private void initViews() {
		carId = getIntent().getStringExtra("carid");
		entity = new CarInStoreEntity();
		// The car id is set once here; fillEntity later fills in only price and put-away.
		entity.setCarid(carId);
		priceInput = (EditText) findViewById(R.id.car_negotitated_price_input);
		putawayToggle = (ToggleButton) findViewById(R.id.isPutAway_toggle);
		confirmButton = (TextView) findViewById(R.id.incar_confirm_button);
		putawayToggle.setOnCheckedChangeListener(new CarInStoreCheckListener(
				this));
		confirmButton.setOnClickListener(new CarInStoreSubmitListener(this));
	}

	private void handleResponse(BaseRequest r) {
		if (r != null) {
			ResponseMessage response = (ResponseMessage) r.getData();
			String result = "";
			if (response != null) {
				if (response.getSucc().equals("true")) {
					result += "提交成功";
					// The toast below still shows after finish, because finish does not end this
					// method.
					finish();
				} else {
					result += "提交失败";
				}
			} else {
				result += "提交失败";
			}
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Copies the price text unchecked, so an empty price is kept as an empty string.
	 */
	final void fillEntity() {
		entity.setPrice(priceInput.getText().toString());
		entity.setIsputaway(isPutAway);
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		if (msg.obj != null) {
			request = (BaseRequest) msg.obj;
		}

		// 0: network error, 1: response received
		switch (msg.what) {
		case 0:
			Toast.makeText(this, "您当前的网络不稳定，请重试", Toast.LENGTH_LONG).show();
			break;
		case 1:
			handleResponse(request);
			break;
		}
	}
}
