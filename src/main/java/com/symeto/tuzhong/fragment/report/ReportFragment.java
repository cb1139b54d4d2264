/*
 * Shows a statistics page in a WebView for one SubjectType (CUSTOM, CAR or MONEY), filtered by an
 * employee and a start and end time. initViews seeds the range with one month back from now,
 * initPickers builds the employee list and two date pickers, and initWebView routes the page's
 * link clicks through ReportWebViewClient to handleUrl. Every picker choice writes the shared
 * startTime, endTime or employee fields and calls loadReportUrl, which rebuilds the whole query.
 * Links on the page are matched against marker strings and open detail activities with the same
 * filter values. onCreateView must call initViews before initWebView, because loading reads
 * webView and the time fields.
 */
package com.symeto.tuzhong.fragment.report;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.OutboundVehicleDetailsActivity;
import com.symeto.tuzhong.activity.PaymentDetailsActivity;
import com.symeto.tuzhong.activity.QuantumActivity;
import com.symeto.tuzhong.activity.SubjectType;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.entity.DealerMainMessage.Saleman;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.CryptoUtil;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.view.pickerview.DatePicker;
import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;
import com.symeto.tuzhong.view.pickerview.OnTimeSelectListener;
import com.symeto.tuzhong.view.pickerview.OptionsPicker;
import com.symeto.tuzhong.view.pickerview.PickerType;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ReportFragment extends BaseFragment implements OnClickListener, OnOptionsSelectListener {

	/**
	 * Chooses which query loadReportUrl builds and which link markers handleUrl looks for;
	 * switching on it while it is null throws NullPointerException.
	 */
	private SubjectType subjectType;
	private RelativeLayout employeeLayout;
	private RelativeLayout periodLayout;
	private TextView employeeNameText;
	/**
	 * Package-private so the date listeners can write the chosen date back into the labels.
	 */
	TextView startDateText;
	TextView endDateText;
	private DatePicker startPicker;
	private DatePicker endPicker;
	private OptionsPicker employeePicker;
	/**
	 * Index 0 is a fixed first entry, so picker index i above 0 maps to AppState.salemen at i - 1.
	 */
	private ArrayList<String> employeeNames = new ArrayList<String>();
	/**
	 * Range bounds as Unix-seconds strings; they go unchanged into the report URL and every detail
	 * activity.
	 */
	String startTime = "";
	String endTime = "";
	/**
	 * Empty name and id mean no employee filter; both are reset when picker index 0 is chosen.
	 */
	private String employeeName = "";
	private String employeeId = "";
	private WebView webView;
	/**
	 * Built during field initialization, so each listener holds this fragment before any picker
	 * exists.
	 */
	private OnTimeSelectListener startDateListener = new StartDateListener(this);
	private OnTimeSelectListener endDateListener = new EndDateListener(this);

	
	
	@Override
	public void onRefresh() {
	}


	@Override
	public void onLoadMore() {
	}
	
	public ReportFragment(SubjectType subjectType) {
		super();
		this.subjectType = subjectType;
	}
	
	/**
	 * Used when the system recreates the fragment; subjectType is then restored in onCreate from
	 * the saved state.
	 */
	public ReportFragment() {
		super();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores only when no constructor set the type, so a recreated fragment still has one
		// before onCreateView loads the page.
		if (subjectType == null && savedInstanceState != null) {
			subjectType = (SubjectType) savedInstanceState.getSerializable("subjectType");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("subjectType", subjectType);
	}
	
	private void initPickers() {
		employeePicker = new OptionsPicker(getActivity());
		
		// initPickers runs on every onCreateView, so clearing stops names from being added twice.
		employeeNames.clear();
		employeeNames.add("全部");
		for (Saleman dcar : AppState.salemen) {
			employeeNames.add(dcar.getSalename());
		}
		
		employeePicker.setItems(employeeNames);
		
		employeePicker.setSelection(0);
		
		employeePicker.setOnOptionsSelectListener(this);
		
		// Both pickers pick a full day even though the labels show only year and month.
		PickerType type = PickerType.YEAR_MONTH_DAY;
		
		startPicker = new DatePicker(getActivity(),type);
		
		startPicker.setOnTimeSelectListener(startDateListener);
		
		endPicker = new DatePicker(getActivity(),type);
		
		endPicker.setOnTimeSelectListener(endDateListener);
		
	}
	
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// The client is set before the first load, so links on the first page already go through
		// handleUrl.
		webView.setWebViewClient(new ReportWebViewClient(this));
		loadReportUrl();
	}
	
	final void loadReportUrl() {
		// Joins user id and session token with "#", encrypts the result with AppState.encryptKey,
		// then URL-encodes it for the query string.
		String token = URLEncoder.encode(CryptoUtil.encrypt(AppState.userInfo.getUserid() + "#" + AppState.token, AppState.encryptKey));
		
		switch (subjectType) {
		// With no employee chosen the query carries "employeeid=" with an empty value.
		case CUSTOM:
			String url = AppState.baseUrl + "m=count&a=client" +
					"&token=" + token + 
					"&employeeid=" + employeeId +
					"&starttime=" + startTime +
					"&endtime=" + endTime;
			
			webView.loadUrl(url);
			
			Syso.print("mSaleId:" + employeeId);
			break;
		// The CAR query has no employee parameter, which matches the hidden employee row for this
		// type.
		case CAR:
			webView.loadUrl(AppState.baseUrl + "m=count&a=car" +
					"&token=" + token + 
					"&starttime=" + startTime +
					"&endtime=" + endTime
					);
			break;
		case MONEY:
			String url3 = AppState.baseUrl + "m=count&a=finance" +
					"&token=" + token + 
					"&employeeid=" + employeeId +
					"&starttime=" + startTime +
					"&endtime=" + endTime;
			webView.loadUrl(url3);
			
			// the token is left out of the log
			Syso.print("load_url:" + AppState.baseUrl + "m=count&a=finance" +
					"&employeeid=" + employeeId +
					"&starttime=" + startTime +
					"&endtime=" + endTime);
			
			break;
		// Any other type loads nothing and leaves the current page in place.
		default:
			break;
		}
	}
	
	private void initViews(View view) {
		
		webView = (WebView) view.findViewById(R.id.web_view);
		employeeLayout = (RelativeLayout) view.findViewById(R.id.employee_layout);
		periodLayout = (RelativeLayout) view.findViewById(R.id.period_layout);
		employeeNameText = (TextView) view.findViewById(R.id.employee_name_text);
		startDateText = (TextView) view.findViewById(R.id.time_start_text);
		endDateText = (TextView) view.findViewById(R.id.time_stop_text);
		
		employeeLayout.setOnClickListener(this);
		startDateText.setOnClickListener(this);
		endDateText.setOnClickListener(this);
		periodLayout.setOnClickListener(this);
		
		// CAR reports take no employee filter, so the row is hidden.
		if (subjectType == SubjectType.CAR) {
			employeeLayout.setVisibility(View.GONE);
		}
		
		// The end label shows the current month and the start label the month before; Calendar.add
		// rolls January back to December of the previous year.
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
		Date date = new Date();
		endDateText.setText(format.format(date));
		endTime = date.getTime() / 1000 + "";
		Calendar instance = Calendar.getInstance();
		instance.setTime(date);
		instance.add(Calendar.MONTH, -1);
		startDateText.setText(format.format(instance.getTime()));
		startTime = instance.getTime().getTime() / 1000 + "";
		
	}
	
	/**
	 * Returns true for every URL, so the WebView never follows a link by itself, and links that
	 * match no marker are dropped.
	 */
	boolean handleUrl(WebView view, String url) {
		Syso.print("conUrl:" + url);
		switch (subjectType) {
		case CUSTOM:	 // 客户详情
			
			// Each marker is baseUrl plus a fixed suffix, and contains lets extra query text
			// around it still match; client1 to client4 pass "0" to "3".
			if (url != null) {
				if (url.contains(AppState.baseUrl + "count=client1")) {
					QuantumActivity.start(getActivity(), employeeName, employeeId, startTime, endTime,"0");
				} else if (url.contains(AppState.baseUrl + "count=client2")) {
					QuantumActivity.start(getActivity(), employeeName, employeeId, startTime, endTime,"1");
				} else if (url.contains(AppState.baseUrl + "count=client3")) {
					QuantumActivity.start(getActivity(), employeeName, employeeId, startTime, endTime,"2");
				} else if (url.contains(AppState.baseUrl + "count=client4")) {
					QuantumActivity.start(getActivity(), employeeName, employeeId, startTime, endTime,"3");
				}
			}
			break;
		case CAR:	// 车辆详情
			
			if (url != null) {
				// cars2 opens the details with false and cars1 with true.
				if (url.contains(AppState.baseUrl + "count=cars2")) {
					OutboundVehicleDetailsActivity.start(getActivity(), false,
							startTime, endTime);
				} else if (url.contains(AppState.baseUrl + "count=cars1")) {
					OutboundVehicleDetailsActivity.start(getActivity(), true,
							startTime, endTime);
				}
			}
			break;
		case MONEY:	 // 金融详情
			
			if (url != null) {
				// finance1 to finance4 pass "1" to "4", without the offset used for the client
				// markers.
				if (url.contains(AppState.baseUrl + "count=finance1")) {
					PaymentDetailsActivity.start(getActivity(), employeeId,
							startTime, endTime, "1");
				} else if (url.contains(AppState.baseUrl + "count=finance2")) {
					PaymentDetailsActivity.start(getActivity(), employeeId,
							startTime, endTime, "2");
				} else if (url.contains(AppState.baseUrl + "count=finance3")) {
					PaymentDetailsActivity.start(getActivity(), employeeId,
							startTime, endTime, "3");
				} else if (url.contains(AppState.baseUrl + "count=finance4")) {
					PaymentDetailsActivity.start(getActivity(), employeeId,
							startTime, endTime, "4");
				}
			}
			
			break;
		default:
			break;
		}
		return true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_report, container,false);
		initViews(view);
		initPickers();
		initWebView();
		
		return view;
	}

	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
		
		// options1 indexes employeeNames; the other two levels are ignored.
		employeeNameText.setText(employeeNames.get(options1));
		
		if (options1 == 0) {
			employeeId = "";
			employeeName = "";
		} else {
			// This lookup holds only while AppState.salemen still has the order it had when
			// initPickers built the names.
			employeeId = AppState.salemen.get(options1 - 1).getId();
			employeeName = employeeNames.get(options1);
		}
		
		loadReportUrl();
	}

	@Override
	public void onMessage(Message msg) {
		
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.employee_layout:
			// Checked again for CAR even though the row is hidden, so no employee picker opens for
			// that type.
			if (subjectType != SubjectType.CAR) {
				employeePicker.showAtLocation(employeeNameText, Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.time_start_text:
			// Both date pickers open on today's date, not on the range currently shown.
			startPicker.showAtLocation(startDateText, Gravity.BOTTOM, 0, 0, new Date());
			break;
		case R.id.time_stop_text:
			endPicker.showAtLocation(endDateText, Gravity.BOTTOM, 0, 0, new Date());
			break;
		}
		
	}

}
