/*
 * Shows the signed-in user's profile from AppState.userInfo for editing and, for certified users,
 * lists their cars and wanted plates. onCreate builds the views and pickers and fills them, and
 * fillUserInfo then points userInfo at the same object as AppState.userInfo. onResume reloads both
 * lists. Pickers and child activities write sex, birthday, city and avatar into userInfo, and save
 * reads the text fields and submits them. Every request goes through RequestDispatcher with
 * handler, and each reply comes back through onMessage, which passes it to handleResult by request
 * type.
 */
package com.symeto.tuzhong.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.CarImageListAdapter;
import com.symeto.tuzhong.adapter.CarListAdapter;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.GetCarMesage;
import com.symeto.tuzhong.entity.GetPerMesCarlist;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.entity.SubmitCarMessage.PicsInfo;
import com.symeto.tuzhong.entity.UserInfo;
import com.symeto.tuzhong.request.CarOrderStatusRequest;
import com.symeto.tuzhong.request.DeleteMyCarsRequest;
import com.symeto.tuzhong.request.DeleteMyWantCarsRequest;
import com.symeto.tuzhong.request.MyCarsRequest;
import com.symeto.tuzhong.request.MyWantCarsRequest;
import com.symeto.tuzhong.request.UserInfoUpdateRequest;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.DisplayOptionsFactory;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.view.SlideNoScrollListView;
import com.symeto.tuzhong.view.pickerview.DatePicker;
import com.symeto.tuzhong.view.pickerview.OnTimeSelectListener;
import com.symeto.tuzhong.view.pickerview.OptionsPicker;
import com.symeto.tuzhong.view.pickerview.PickerType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener for each view registered in initViews and as the time listener for
 * the birthday DatePicker.
 */
public class MessageManangerActivity extends BaseActivity implements
		OnClickListener, OnTimeSelectListener {

	/**
	 * Offers two options built in initPickers, with index 0 selected by default.
	 */
	private OptionsPicker sexPicker;
	private DatePicker datePicker;

	private TextView saveButton;
	private TextView vipText;
	private ImageView backButton;
	private TextView topUpText;
	private TextView withdrawText;
	private ImageView avatarImage;
	TextView sexText;
	private TextView birthdayText;
	private TextView cityText;
	private LinearLayout uncertifiedLayout;
	private LinearLayout certifiedLayout;
	private SlideNoScrollListView plateListView;
	private SlideNoScrollListView carListView;

	private RelativeLayout sexLayout;
	private RelativeLayout birthdayLayout;
	private RelativeLayout cityLayout;
	private EditText phoneEdit;
	private EditText nameEdit;
	private EditText emailEdit;
	private EditText qqEdit;
	private Dialog loadingDialog;

	/**
	 * Starts as a new UserInfo in initViews and is replaced by the AppState.userInfo reference in
	 * fillUserInfo, so edits made after that change that shared object.
	 */
	UserInfo userInfo;
	private ArrayList<String> sexOptions = new ArrayList<String>();

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_info);
		initViews();
		fillUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so both lists are fetched again after returning from any screen
		// started here.
		refreshCarList();
	}

	/**
	 * Shows the certified layout only when isattestation equals "1". Any other value shows the
	 * uncertified layout and sends no request. On the certified path the lists and adapters are
	 * rebuilt empty first, so stale rows are cleared before the two replies fill them.
	 */
	private void refreshCarList() {
		String attestation = AppState.userInfo.getIsattestation();
		if (attestation == "" || !attestation.equals("1")) {
			uncertifiedLayout.setVisibility(View.VISIBLE);
			certifiedLayout.setVisibility(View.GONE);
		} else {
			carList = new ArrayList<GetCarMesage>();
			plateList = new ArrayList<GetCarMesage>();
			// Must follow the two list assignments, because the adapters are built over these new
			// list objects.
			initAdapters();
			uncertifiedLayout.setVisibility(View.GONE);
			certifiedLayout.setVisibility(View.VISIBLE);
			RequestDispatcher.execute(new MyCarsRequest(), handler);
			RequestDispatcher.execute(new MyWantCarsRequest(), handler);
		}
	}

	/**
	 * Uses separate type checks rather than else-if, so each reply runs exactly the branch for its
	 * own request class.
	 */
	private void handleResult(BaseRequest request) {
		if (request instanceof MyCarsRequest) {
			// Replaces carList with the server's list and sets the adapter on the view again, so
			// later deletes remove from this same list.
			carList = ((GetPerMesCarlist) request.getData()).getList();
			carAdapter.setCars(carList);
			carListView.setAdapter(carAdapter);
		}
		if (request instanceof MyWantCarsRequest) {
			plateList = ((GetPerMesCarlist) request.getData()).getList();
			plateAdapter.setCars(plateList);
			plateListView.setAdapter(plateAdapter);
		}
		if (request instanceof UserInfoUpdateRequest) {
			ResponseMessage data = (ResponseMessage) request.getData();
			String result = "";
			if (data != null) {
				// Success is the text "true" in getSucc. Only then is the submitted userInfo
				// copied into AppState.userInfo by syncProfile.
				if (data.getSucc().equals("true")) {
					result += "提交成功";
					syncProfile();
				} else {
					result += "提交失败";
				}
			} else {
				result += "提交失败";
			}
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		}

		if (request instanceof DeleteMyCarsRequest) {
			ResponseMessage data = (ResponseMessage) request.getData();
			String result = "";
			if (data != null) {
				if (data.getSucc().equals("true")) {
					result += "删除成功";
					// Removes the row at selectedIndex and hands the list back to the adapter. The
					// index must be the deleted row's position in carList, or a different row
					// disappears.
					carList.remove(selectedIndex);
					carAdapter.setCars(carList);
				} else {
					result += "删除失败";
				}
			} else {
				result += "删除失败";
			}
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		}

		if (request instanceof DeleteMyWantCarsRequest) {
			ResponseMessage data = (ResponseMessage) request.getData();
			String result = "";
			if (data != null) {
				if (data.getSucc().equals("true")) {
					result += "删除成功";
					// Works like the car delete but on plateList, and also runs syncProfile.
					plateList.remove(selectedIndex);
					plateAdapter.setCars(plateList);
					syncProfile();
				} else {
					result += "删除失败";
				}
			} else {
				result += "删除失败";
			}
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		}
		
		if (request instanceof CarOrderStatusRequest) {
			ResponseMessage data = (ResponseMessage) request.getData();
			String result = "";
			if (data != null) {
				if (data.getSucc().equals("true")) {
					// A successful status change reloads both lists from the server instead of
					// editing them locally.
					refreshCarList();
					result += "预约成功";
				} else {
					result += "预约失败";
				}
			} else {
				result += "预约失败";
			}
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		}
	}

	private void initViews() {
		// onMessage dismisses this dialog on every reply.
		loadingDialog = DialogUtil.createLoadingDialog(this, "");
		// Used by onMessage to show the network-failure toast.
		context = this;
		userInfo = new UserInfo();
		// Used for loading the avatar both in fillUserInfo and after a new image is picked.
		this.displayOptions = DisplayOptionsFactory.buildDisplayOptions();

		saveButton = (TextView) findViewById(R.id.save);
		vipText = (TextView) findViewById(R.id.up_vip);
		backButton = (ImageView) findViewById(R.id.back);
		topUpText = (TextView) findViewById(R.id.top_up);
		withdrawText = (TextView) findViewById(R.id.withdraw);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		sexText = (TextView) findViewById(R.id.sex_text);
		nameEdit = (EditText) findViewById(R.id.name_edit);
		birthdayText = (TextView) findViewById(R.id.birthday_text);
		cityText = (TextView) findViewById(R.id.city_text);
		emailEdit = (EditText) findViewById(R.id.email_edit);
		qqEdit = (EditText) findViewById(R.id.qq_edit);
		sexLayout = (RelativeLayout) findViewById(R.id.sex_layout);
		birthdayLayout = (RelativeLayout) findViewById(R.id.birthday_layout);
		cityLayout = (RelativeLayout) findViewById(R.id.city_layout);
		uncertifiedLayout = (LinearLayout) findViewById(R.id.lay_uncertified);
		certifiedLayout = (LinearLayout) findViewById(R.id.lay_certified);
		plateListView = (SlideNoScrollListView) findViewById(R.id.plat_listView);
		carListView = (SlideNoScrollListView) findViewById(R.id.car_listView);
		avatarImage = (ImageView) findViewById(R.id.avatar_image);

		topUpText.setOnClickListener(this);
		withdrawText.setOnClickListener(this);
		vipText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		initPickers();
	}

	/**
	 * Adds the delete and option listeners to the car adapter, and only an accept listener to the
	 * plate adapter. Each listener gets this activity.
	 */
	private void initAdapters() {
		carAdapter = new CarImageListAdapter(this, carList);
		plateAdapter = new CarListAdapter(this, plateList);
		carAdapter.setItemListener(new MessageDeleteListener(this));
		carAdapter.setOptionListener(new MessageSendListener(this));
		plateAdapter.setListener(new MessageAcceptListener(this));
	}

	/**
	 * Needs initViews to have run first, since it writes into the views found there.
	 */
	private void fillUserInfo() {
		imageLoader.displayImage(AppState.userInfo.getLogo(), avatarImage,
				displayOptions);
		phoneEdit.setText(AppState.userInfo.getMobilephone());
		sexText.setText(AppState.userInfo.getSex());
		nameEdit.setText(AppState.userInfo.getName());
		birthdayText.setText(AppState.userInfo.getBirthday());
		cityText.setText(AppState.userInfo.getCity());
		emailEdit.setText(AppState.userInfo.getEmail());
		qqEdit.setText(AppState.userInfo.getQq());

		userInfo = AppState.userInfo;
	}

	/**
	 * Reads only the four edit texts and the birthday label. Sex, city and avatar are already
	 * stored in userInfo by their pickers or activity results.
	 */
	private void collectUserInfo() {
		userInfo.setName(nameEdit.getText().toString());
		userInfo.setEmail(emailEdit.getText().toString());
		userInfo.setQq(qqEdit.getText().toString());
		userInfo.setMobilephone(phoneEdit.getText().toString());
		userInfo.setBirthday(birthdayText.getText().toString());
	}

	/**
	 * Each call adds two more entries to sexOptions, so it relies on being called once, from
	 * initViews.
	 */
	private void initPickers() {
		sexPicker = new OptionsPicker(this);
		sexOptions.add("男");
		sexOptions.add("女");
		sexPicker.setOptions(sexOptions);
		sexPicker.setSelectOption(0);// 默认选中
		sexPicker.setOnOptionsSelectListener(new SexPickerListener(this, 0));

		datePicker = new DatePicker(this, PickerType.YEAR_MONTH_DAY);
		datePicker.setOnTimeSelectListener(this);
	}

	/**
	 * Copies the edited fields from userInfo into AppState.userInfo one by one. City ids and the
	 * picture list are not copied apart from the first picture's url.
	 */
	private void syncProfile() {
		AppState.userInfo.setBirthday(userInfo.getBirthday());
		AppState.userInfo.setCity(userInfo.getCity());
		AppState.userInfo.setMobilephone(userInfo.getMobilephone());
		AppState.userInfo.setEmail(userInfo.getEmail());
		// The logo is the first entry of piclist, where each avatar pick is put.
		if (userInfo.getPiclist().size()>0&&userInfo.getPiclist().get(0)!=null)
		AppState.userInfo.setLogo(userInfo.getPiclist().get(0).url);
		AppState.userInfo.setQq(userInfo.getQq());
		AppState.userInfo.setSex(userInfo.getSex());
		AppState.userInfo.setName(userInfo.getName());
	}

	// position of the list item being deleted
	int selectedIndex;
	Context context;

	/**
	 * Filled by refreshCarList and handleResult. Both lists are the ones the adapters display.
	 */
	List<GetCarMesage> carList;
	List<GetCarMesage> plateList;

	// ImageLoader
	protected DisplayImageOptions displayOptions;
	CarImageListAdapter carAdapter;
	CarListAdapter plateAdapter;

	/**
	 * what 0 means the request failed and shows a network toast, and what 1 carries a finished
	 * BaseRequest in msg.obj.
	 */
	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// Dismisses the dialog before any branch, so it closes on both failure and success.
		loadingDialog.dismiss();
		if (msg.obj != null) {
			request = (BaseRequest) msg.obj;
		}
		switch (msg.what) {
		case 0:
			Toast.makeText(context, "您当前的网络不稳定，请重试",
					Toast.LENGTH_LONG).show();
			break;
		case 1:
			handleResult(request);
		default:
			break;
		}

	}

	@Override
	public void onTimeSelect(Date date) {
		long time = date.getTime() / 1000;
		String strTime = time + "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = format.format(date);

		birthdayText.setText(dateStr);
		userInfo.setBirthday(dateStr);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request codes match those used in onClick: 0 for the top-up and withdraw screens, 1
		// for ChooseImageActivity and 2 for CityActivity.
		switch (requestCode) {
		case 0:
			if (data != null) {
				// Reloads the lists only when the returned "flag" extra is true.
				boolean rs = data.getExtras().getBoolean("flag");
				if (rs) {
					refreshCarList();
				}
			}

			break;
		case 1:
			if (data != null) {
				String path = data.getExtras().getString("url");
				String info = data.getExtras().getString("info");
				java.lang.System.out.println("imagepath" + path);
				java.lang.System.out.println("imageinfo" + info);
				// Shows the chosen image at once from its url, before anything is saved.
				imageLoader.displayImage(path, avatarImage,
						displayOptions);

				PicsInfo picInfo = new PicsInfo();
				picInfo.info = info;
				picInfo.url = path;
				// Put first, where syncProfile and UserInfoUpdateRequest take the avatar from.
				userInfo.getPiclist().add(0, picInfo);
			} else {
				Toast.makeText(this, "您没有选择图片", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			if (data != null) {
				// Stores the city name and the province and city ids together, but shows only the
				// name.
				String city = data.getExtras().getString("subSearchCityName");
				int provinceId = data.getExtras().getInt("provinceId");
				int cityId = data.getExtras().getInt("cityid");
				userInfo.setProvinceid(provinceId);
				userInfo.setCityid(cityId);
				userInfo.setCity(city);
				cityText.setText(city);
			} else {
				Toast.makeText(this, "您没有选择城市", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.save:
			// Copies the text fields into userInfo before submitting, so typed edits are included.
			collectUserInfo();
			RequestDispatcher.submit(new UserInfoUpdateRequest(userInfo, 1),
					handler);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.sex_layout:
			// Opens the picker from the bottom, anchored to the sex row.
			sexPicker.showAtLocation(sexLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.birthday_layout:
			// Opens the date picker at the current date, not at the stored birthday.
			Date date = new Date();
			datePicker.showAtLocation(birthdayLayout, Gravity.BOTTOM, 0, 0, date);
			break;
		case R.id.city_layout:
			intent = new Intent(this, CityActivity.class);
			startActivityForResult(intent, 2);
			break;
		case R.id.avatar_image:
			intent = new Intent(this, ChooseImageActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.up_vip:
			intent = new Intent(this, UpToVIPActivity.class);
			startActivity(intent);
			break;
		case R.id.top_up:
			intent = new Intent(this, UpToVIPActivity.class);
			// The "where" extra tells UpToVIPActivity which mode to use: 0 here for top-up and 1
			// below for withdraw. Both use request code 0, so their results are handled by the
			// same case.
			intent.putExtra("where", 0);
			MessageManangerActivity.this.startActivityForResult(intent, 0);
			break;
		case R.id.withdraw:
			intent = new Intent(this, UpToVIPActivity.class);
			intent.putExtra("where", 1);
			MessageManangerActivity.this.startActivityForResult(intent, 0);
			break;

		}
	}

}
