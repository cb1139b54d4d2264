/*
 * Shows a paged, pull-to-refresh list of payment details for one saleId, time range and type, all
 * passed in as extras by start. onCreate builds the views and then loadData reads the extras and
 * asks for page 1. Results arrive through onMessage, and handleResponse acts on them according to
 * the LoadState. The pull callbacks start a request only when the state is FREE, and each result
 * or failure sets FREE again, so requests never overlap.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.PaymentAdapter;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.PaymentDeatilsMessage;
import com.symeto.tuzhong.fragment.mileage.LoadState;
import com.symeto.tuzhong.request.InvestDetailRequest;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

import java.util.List;

public class PaymentDetailsActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView> {

	private RelativeLayout backLayout;
	
	private PullToRefreshListView listView;
	
	/**
	 * saleId, startTime, endTime and type are filled from the extras in loadData and sent
	 * unchanged with every later request.
	 */
	private String saleId;

	private PaymentAdapter adapter;
	
	/**
	 * This is the list the adapter receives in bindData; load-more appends to it, while a refresh
	 * replaces it with a new one.
	 */
	private List<PaymentDeatilsMessage.PaymentDeatils> payments;
	
	private String startTime;
	
	private String endTime;
	
	private String type;
	
	/**
	 * Page number of the most recent load: bindData resets it to 1, and onPullUpToRefresh raises
	 * it before sending.
	 */
	private int pageIndex;
	
	/**
	 * The first response finds INITING, and that case closes the loading dialog that loadData
	 * opened.
	 */
	private LoadState state = LoadState.INITING;
	
	private Dialog loadingDialog;
	
	public static void start(Activity activity,String saleId,String startTime,String endTime,String type){
		Intent intent = new Intent(activity, PaymentDetailsActivity.class);
		intent.putExtra("saleId", saleId);
		intent.putExtra("startTime", startTime);
		intent.putExtra("endTime", endTime);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_details);

		initViews();
		// loadData needs loadingDialog, which initViews creates, so these two calls must run in
		// this order.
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
		// If obj equals the no-network text, request stays null and handleResponse ignores it,
		// because null fails instanceof.
		if (msg.obj != null && !msg.obj.equals("无网络连接")) {
			request = (BaseRequest) msg.obj;
		}
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(PaymentDetailsActivity.this, "您当前的网络不稳定，请重试");
			// endFailedLoad is called while state is still LOADINGMORE, so a failed page is handed
			// back before state returns to FREE.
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
		// Responses for other request types pass through without any change to the list or to
		// state.
		if (request instanceof InvestDetailRequest) {
			if (request.getData() != null) {
				PaymentDeatilsMessage message = (PaymentDeatilsMessage) request.getData();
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
					payments.addAll(message.getList());
					adapter.notifyDataSetChanged();
					listView.onRefreshComplete();
					// Fewer rows than pagesize means no more pages, so only pull-down stays on;
					// for example, 4 rows with pagesize 10.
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
			// State returns to FREE after every result of this request type, empty or not, so
			// later pulls are accepted.
			state = LoadState.FREE;
		}
	}
	
	private void bindData(PaymentDeatilsMessage message){
		payments = message.getList();
		adapter = new PaymentAdapter(this,payments);
		listView.setAdapter(adapter);
		pageIndex = 1;
		if(message.getList().size() < message.getPagesize()){
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}else{
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	private void loadData(){
		// The extras are read here rather than in initViews, but always before the first request,
		// which needs them.
		saleId = getIntent().getExtras().getString("saleId");
		startTime = getIntent().getExtras().getString("startTime");
		endTime = getIntent().getExtras().getString("endTime");
		type = getIntent().getExtras().getString("type");
		loadingDialog.show();
		RequestDispatcher.execute(new InvestDetailRequest("1", saleId, startTime, endTime,type),handler);
	}
	
	private void initViews() {
		loadingDialog = DialogUtil.createLoadingDialog(this, "");
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
		listView.setEmptyView(view);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Syso.print("onRefresh");
		if(state == LoadState.FREE){
			state = LoadState.REFERSHING;
			RequestDispatcher.execute(new InvestDetailRequest("1", saleId, startTime, endTime,type),handler);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Syso.print("onLoadMore");
		if(state == LoadState.FREE){
			state = LoadState.LOADINGMORE;
			// The page number goes up before the request is built; for example, 1 becomes 2 and
			// "2" is sent. A failure rolls it back in endFailedLoad.
			RequestDispatcher.execute(new InvestDetailRequest(String.valueOf(++pageIndex), saleId, startTime, endTime,type),handler);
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
