/*
 * Edit screen for a shop's profile. fillFromUser copies AppState.userInfo into the fields and into
 * a separate draft, userInfo. Edits, a picked city and picked pictures change only that draft.
 * Submitting sends the draft with UserInfoUpdateRequest. Only a reply whose succ is "true" copies
 * the draft back into AppState.userInfo through saveToUser. Picture slots 0, 1 and 2 are the ID
 * card front, the logo and the licence. Picture results use request code 1 and city results use 2.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.request.UserInfoUpdateRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.entity.SubmitCarMessage.PicsInfo;
import com.symeto.tuzhong.entity.UserInfo;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.DisplayOptionsFactory;
import com.symeto.tuzhong.util.RequestDispatcher;

public class ShopMessageManagerActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText phoneInput, nameInput, emailInput, idcardInput,
			addressInput, companyInput;
	private TextView cityText, submitText;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;
	private ImageView backButton, idcardFrontImage, logoImage, licenceImage;

	private RelativeLayout passwordLayout, cityLayout;
	/**
	 * The draft being edited. It stays apart from AppState.userInfo until a successful submit.
	 */
	private UserInfo userInfo;
	/**
	 * Picks which picture slot, 0 to 2, the next picture result fills and which image view shows
	 * it. It defaults to 0.
	 */
	int selectedPicIndex;

	Activity context;
	private Dialog progressDialog;

	/**
	 * Null data is counted as a failure just like succ not being "true". Only success writes the
	 * draft back.
	 */
	private void handleSubmitResult(BaseRequest request) {
		if (request instanceof UserInfoUpdateRequest) {
			ResponseMessage message = (ResponseMessage) request.getData();
			String tip = "";
			if (message != null) {
				if (message.getSucc().equals("true")) {
					tip += "提交成功";
					saveToUser();
				} else {
					tip += "提交失败";
				}
			} else {
				tip += "提交失败";
			}
			Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Index 0, 1 and 2 map to the ID card, logo and licence views; any other value displays
	 * nothing.
	 */
	private void showPic(String url) {
		if (selectedPicIndex == 0) {
			imageLoader.displayImage(url, idcardFrontImage, displayOptions);
		}
		if (selectedPicIndex == 1) {
			imageLoader.displayImage(url, logoImage, displayOptions);
		}
		if (selectedPicIndex == 2) {
			imageLoader.displayImage(url, licenceImage, displayOptions);
		}
	}

	private void initViews() {
		displayOptions = DisplayOptionsFactory.buildDisplayOptions();
		userInfo = new UserInfo();
		context = this;
		progressDialog = DialogUtil.createDialog(this, "");
		backButton = (ImageView) findViewById(R.id.back);
		submitText = (TextView) findViewById(R.id.modify);
		passwordLayout = (RelativeLayout) this
				.findViewById(R.id.password_layout);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		nameInput = (EditText) findViewById(R.id.name_input);
		cityText = (TextView) findViewById(R.id.city_text);
		emailInput = (EditText) findViewById(R.id.email_input);
		idcardInput = (EditText) findViewById(R.id.idcard_input);
		addressInput = (EditText) findViewById(R.id.address_input);
		companyInput = (EditText) findViewById(R.id.company_input);

		idcardFrontImage = (ImageView) findViewById(R.id.idcard_front);// 身份证正面照
		logoImage = (ImageView) findViewById(R.id.company_logo);// 公司徽标
		licenceImage = (ImageView) findViewById(R.id.company_licence);// 公司营业执照
		cityLayout = (RelativeLayout) findViewById(R.id.city_layout);
		passwordLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitText.setOnClickListener(this);

		idcardFrontImage
				.setOnClickListener(new ShopImageClickListener(ShopMessageManagerActivity.this));
		logoImage
				.setOnClickListener(new ShopImageClickListener(ShopMessageManagerActivity.this));
		licenceImage
				.setOnClickListener(new ShopImageClickListener(ShopMessageManagerActivity.this));

		// Seeds three empty slots so that onActivityResult's set(selectedPicIndex, ...) always has
		// an entry to replace instead of going out of range.
		for (int i = 0; i < 3; i++) {
			PicsInfo picInfo = new PicsInfo();
			userInfo.getPiclist().add(picInfo);
		}
	}

	/**
	 * Copies only the text fields; city, ids and pictures are put into the draft elsewhere.
	 */
	private void collectInput() {
		userInfo.setMobilephone(phoneInput.getText().toString());
		userInfo.setName(nameInput.getText().toString());
		userInfo.setEmail(emailInput.getText().toString());
		userInfo.setIdcard(idcardInput.getText().toString());
		userInfo.setCompany(companyInput.getText().toString());
		userInfo.setAddress(addressInput.getText().toString());
	}

	/**
	 * Needs AppState.userInfo set. Province and city ids and the city's name are copied into
	 * userInfo so a submit without a new city pick keeps the current ones.
	 */
	private void fillFromUser() {
		phoneInput.setText(AppState.userInfo.getMobilephone());
		nameInput.setText(AppState.userInfo.getName());
		cityText.setText(AppState.userInfo.getCity());
		emailInput.setText(AppState.userInfo.getEmail());
		idcardInput.setText(AppState.userInfo.getIdcard());
		addressInput.setText(AppState.userInfo.getAddress());
		companyInput.setText(AppState.userInfo.getCompany());

		imageLoader.displayImage(AppState.userInfo.getIdcard_frontpic(),
				idcardFrontImage, displayOptions);
		imageLoader.displayImage(AppState.userInfo.getLogo(), logoImage, displayOptions);
		imageLoader.displayImage(AppState.userInfo.getBusiness_licence(), licenceImage,
				displayOptions);
		userInfo.setProvinceid(AppState.userInfo.getProvinceid());
		userInfo.setCityid(AppState.userInfo.getCityid());
		userInfo.setCity(AppState.userInfo.getCity());
	}

	/**
	 * Copies the draft into the shared user. A picture slot only overwrites its field when its url
	 * is non-null and non-empty, so slots never picked keep the current images. For example, if
	 * only the logo is picked, only setLogo runs.
	 */
	public void saveToUser() {
		AppState.userInfo.setCity(userInfo.getCity());
		AppState.userInfo.setMobilephone(userInfo.getMobilephone());
		AppState.userInfo.setEmail(userInfo.getEmail());
		AppState.userInfo.setName(userInfo.getName());

		// 需要保存的IDs
		AppState.userInfo.setProvinceid(userInfo.getProvinceid());
		AppState.userInfo.setCityid(userInfo.getCityid());

		AppState.userInfo.setIdcard(userInfo.getIdcard());
		AppState.userInfo.setCompany(userInfo.getCompany());
		AppState.userInfo.setAddress(userInfo.getAddress());

		if (userInfo.getPiclist().size() > 0
				&& userInfo.getPiclist().get(0).url != null
				&& !userInfo.getPiclist().get(0).url.equals(""))
			AppState.userInfo
					.setIdcard_frontpic(userInfo.getPiclist().get(0).url);
		if (userInfo.getPiclist().size() > 1
				&& userInfo.getPiclist().get(1).url != null
				&& !userInfo.getPiclist().get(1).url.equals(""))
			AppState.userInfo.setLogo(userInfo.getPiclist().get(1).url);
		if (userInfo.getPiclist().size() > 2
				&& userInfo.getPiclist().get(2).url != null
				&& !userInfo.getPiclist().get(2).url.equals(""))
			AppState.userInfo.setBusiness_licence(userInfo.getPiclist().get(2).url);
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// Dismissed for every message, so a network failure also ends the submit spinner.
		progressDialog.dismiss();
		if (msg.obj != null) {
			request = (BaseRequest) msg.obj;
		}
		switch (msg.what) {
		case 0:
			Toast.makeText(this, "您当前的网络不稳定，请重试", Toast.LENGTH_LONG)
					.show();
			break;
		case 1:
			handleSubmitResult(request);
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 returns a picture and 2 a city. A null Intent is reported to the user as
		// nothing chosen.
		switch (requestCode) {
		case 1:
			if (data != null) {
				String url = data.getExtras().getString("url");
				String info = data.getExtras().getString("info");
				PicsInfo picInfo = new PicsInfo();
				picInfo.info = info;
				picInfo.url = url;
				// Replaces the whole slot, url and info together, at the index that was selected.
				userInfo.getPiclist().set(selectedPicIndex, picInfo);
				showPic(url);
			} else {
				Toast.makeText(this, "您没有选择图片", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			if (data != null) {
				String subSearchCityName = data.getExtras().getString(
						"subSearchCityName");
				// getInt returns 0 when a key is absent, so a result without ids stores 0.
				int proId = data.getExtras().getInt("provinceId");
				int cityId = data.getExtras().getInt("cityid");
				userInfo.setProvinceid(proId);
				userInfo.setCityid(cityId);
				userInfo.setCity(subSearchCityName);
				cityText.setText(subSearchCityName);

			} else {
				Toast.makeText(this, "您没有选择城市", Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.modify:
			collectInput();
			progressDialog.show();
			// The draft is sent as it now stands. The dialog stays up until onMessage dismisses
			// it.
			RequestDispatcher.submit(new UserInfoUpdateRequest(
					userInfo, 2), handler);
			break;
		case R.id.password_layout:
			// "setPw" is the marker that puts SetPwActivity into change mode rather than reset
			// mode.
			SetPwActivity.start(this, "setPw");
			break;
		case R.id.city_layout:
			Intent intent = new Intent(this, CityActivity.class);
			startActivityForResult(intent, 2);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_shop_pesonal_content);
		// initViews must come first, because it creates the draft and the display options that
		// fillFromUser uses.
		initViews();
		fillFromUser();
	}
}
