/*
 * Shows a paged, pull-to-refresh list of vehicles that are either out of stock or in stock for a
 * time range, chosen by the isOut extra. start packs the extras, onCreate reads them in initViews,
 * and loadData asks for page 1. Answers come back through onMessage to handleResponse, which acts
 * on the current LoadState. The pull callbacks start a request only when the state is FREE, so one
 * request runs at a time, and each response or failure sets FREE again.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.OutCarAdapter;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.OutCarDeatilsMessage;
import com.symeto.tuzhong.fragment.mileage.LoadState;
import com.symeto.tuzhong.request.OnBoundRequest;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

import java.util.List;

/**
 * The pull callbacks and the back button both report to this activity, which also receives request
 * results through onMessage.
 */
public class OutboundVehicleDetailsActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView> {

	private RelativeLayout backLayout;
	
	private TextView titleView;
	
	private TextView typeLabel;
	
	private TextView timeLabel;
	
	private PullToRefreshListView listView;
	
	/**
	 * True lists out-of-stock vehicles and false lists in-stock ones; it is sent with every
	 * request and picks the title and column labels.
	 */
	private boolean isOut;

	private OutCarAdapter adapter;
	
	/**
	 * This is the list that bindData hands to the adapter; load-more appends new rows to it, while
	 * a refresh replaces it.
	 */
	private List<OutCarDeatilsMessage.OutCar> outCars;
	
	private String startTime;
	
	private String endTime;
	
	/**
	 * Last page that has been loaded: bindData sets it to 1, and a load-more raises it before
	 * sending the request.
	 */
	private int pageIndex;
	
	/**
	 * Starts as INITING so the first response goes through the path that closes the loading
	 * dialog; after that it cycles through FREE, REFERSHING and LOADINGMORE.
	 */
	private LoadState state = LoadState.INITING;
	
	private Dialog loadingDialog;
	
	
	/**
	 * The extra keys set here must match the ones initViews reads back.
	 */
	public static void start(Activity activity,boolean isOut,String startTime,String endTime){
		Intent intent = new Intent(activity, OutboundVehicleDetailsActivity.class);
		intent.putExtra("isOut", isOut);
		intent.putExtra("startTime", startTime);
		intent.putExtra("endTime", endTime);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outbound_vehicle_details);

		// initViews must come first, because loadData shows the dialog it creates and sends the
		// extras it reads.
		initViews();
		loadData();
	}

	/**
	 * A failed or empty load: the dialog and the pull end, and a load-more gives back the page it
	 * asked for, so the next pull asks for it again.
	 */
	private void endFailedLoad() {
		loadingDialog.dismiss();
		listView.onRefreshComplete();
		if (state == LoadState.LOADINGMORE) {
			pageIndex--;
		}
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// When obj is the no-network text, request stays null; the instanceof check in
		// handleResponse then skips it.
		if (msg.obj != null && !msg.obj.equals("无网络连接")) {
			request = (BaseRequest) msg.obj;
		}
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(OutboundVehicleDetailsActivity.this, "您当前的网络不稳定，请重试");
			// endFailedLoad still sees LOADINGMORE here, so it can roll back the page; state
			// becomes FREE only after that.
			endFailedLoad();
			state = LoadState.FREE;
			break;
		case 1:
			handleResponse(request);
			break;
		default:
			break;
		}
	}

	private void handleResponse(BaseRequest request) {
		if (request instanceof OnBoundRequest) {
			if (request.getData() != null) {
				OutCarDeatilsMessage message = (OutCarDeatilsMessage) request.getData();
				switch (state) {
				case INITING:
					bindData(message);
					loadingDialog.dismiss();
					Syso.print("hide");
					break;
				case REFERSHING:
					bindData(message);
					listView.onRefreshComplete();
					break;
				case LOADINGMORE:
					// For example, with 10 rows already shown and a page of 10 returned, the list
					// grows to 20 and the adapter is told to redraw.
					outCars.addAll(message.getList());
					adapter.notifyDataSetChanged();
					listView.onRefreshComplete();
					// A page shorter than pagesize is the last one, so pull-up is turned off; for
					// example, 7 rows when pagesize is 10.
					if(message.getList().size() < message.getPagesize()){
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					break;
				default:
					break;
				}
			} else {
				endFailedLoad();
			}
			// This is set even when the request had no data, so that a later pull can start.
			state = LoadState.FREE;
		}
	}
	
	private void bindData(OutCarDeatilsMessage message){
		outCars = message.getList();
		adapter = new OutCarAdapter(this, outCars);
		listView.setAdapter(adapter);
		// Any bind, first load or refresh alike, starts paging again from page 1, because the data
		// came from a page "1" request.
		pageIndex = 1;
		if(message.getList().size() < message.getPagesize()){
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}else{
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	private void loadData(){
		loadingDialog.show();
		RequestDispatcher.execute(new OnBoundRequest("1", isOut, startTime, endTime),handler);
	}
	
	private void initViews() {
		Bundle bundle = getIntent().getExtras();
		isOut = bundle.getBoolean("isOut");
		startTime = bundle.getString("startTime");
		endTime = bundle.getString("endTime");
		loadingDialog = DialogUtil.createLoadingDialog(this, "");
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		titleView = (TextView) findViewById(R.id.title);
		typeLabel = (TextView) findViewById(R.id.type_label);
		timeLabel = (TextView) findViewById(R.id.time_label);
		backLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
		listView.setEmptyView(view);
		Syso.print("mIsOut:"+isOut);
		if(isOut){
			titleView.setText("出库车辆明细");
			typeLabel.setText("出库车辆");
			timeLabel.setText("出库时间");
		}else{
			titleView.setText("在库车辆明细");
			typeLabel.setText("在库车辆");
			timeLabel.setText("入库时间");
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Syso.print("onRefresh");
		if(state == LoadState.FREE){
			state = LoadState.REFERSHING;
			RequestDispatcher.execute(new OnBoundRequest("1", isOut, startTime, endTime),handler);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Syso.print("onLoadMore");
		if(state == LoadState.FREE){
			state = LoadState.LOADINGMORE;
			RequestDispatcher.execute(new OnBoundRequest(String.valueOf(++pageIndex), isOut, startTime, endTime),handler);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		default:
			break;
		}
	}

}
