/*
 * Shows a paged, pull-to-refresh list of clients for one sales rep, filtered by time range and
 * type from the launch intent. onCreate builds the views, and loadData sends the request for the
 * first page. Replies come back through onMessage and handleResult, which act on the current
 * LoadState: INITING and REFERSHING replace the list through bindData, and LOADINGMORE appends to
 * it. The state field lets only one request run at a time: pulls dispatch only while it is FREE,
 * and each finished or failed reply sets it back to FREE. pageIndex counts the pages held, so a
 * failed load-more gives its increment back.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.UserInfoAdapter;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.QuantumMessage;
import com.symeto.tuzhong.entity.QuantumMessage.Quantum;
import com.symeto.tuzhong.fragment.mileage.LoadState;
import com.symeto.tuzhong.request.ClientListRequest2;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

import java.util.List;

/**
 * 量子客户
 */
public class QuantumActivity extends BaseActivity implements View.OnClickListener,
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	/**
	 * Holds the loaded clients: bindData replaces it with each first page, and the load-more
	 * branch appends to it before notifying the adapter.
	 */
	private PullToRefreshListView listView;
	private UserInfoAdapter adapter;
	private Dialog loadingDialog;
	private List<Quantum> items;
	private RelativeLayout backLayout;
	/**
	 * 当前的加载状态
	 */
	private LoadState state = LoadState.INITING;
	/** 当前的页码 */
	private int pageIndex;
	/** 标题 */
	private TextView titleView;
	/** 销售代表名 */
	private String saleName;
	/** 销售代表id */
	private String saleId;
	/** 开始时间 */
	private String startTime;
	/** 结束时间 */
	private String endTime;
	/** 类型 0已分配 1已接待 2已成交 3已失败 */
	private String type;

	/**
	 * 量子客户
	 */
	public static void start(Activity activity, String saleName, String saleId, String startTime, String endTime,
			String type) {
		// loadData reads these extras back by the same keys, so a renamed key here must be renamed
		// there too.
		Intent intent = new Intent(activity, QuantumActivity.class);
		intent.putExtra("saleName", saleName);
		intent.putExtra("saleId", saleId);
		intent.putExtra("startTime", startTime);
		intent.putExtra("endTime", endTime);
		intent.putExtra("type", type);
		activity.startActivity(intent);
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
		// When the message carries the no-connection text instead of a request, request stays
		// null, and handleResult then matches no branch, because null is never an instance of
		// ClientListRequest2.
		if (msg.obj != null && !msg.obj.equals("无网络连接")) {
			request = (BaseRequest) msg.obj;
		}
		switch (msg.what) {
		// A failed request: besides the toast, endFailedLoad undoes a load-more page increment,
		// and FREE lets the next pull dispatch again.
		case 0:
			ToastUtil.showToast(this, "您当前的网络不稳定，请重试");// 可能是网络不稳定
			endFailedLoad();
			state = LoadState.FREE;
			break;
		case 1:
			handleResult(request);
			break;

		default:
			break;
		}
	}

	/**
	 * 处理请求结果
	 */
	private void handleResult(BaseRequest request) {
		// Only replies to the client-list request are handled; null data takes the same path as a
		// failure through endFailedLoad.
		if (request instanceof ClientListRequest2) {
			if (request.getData() != null) {
				QuantumMessage message = (QuantumMessage) request.getData();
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
					items.addAll(message.getList());
					adapter.notifyDataSetChanged();
					listView.onRefreshComplete();
					// A page shorter than the page size is the last one, so pull-up is turned off;
					// for example, 7 items with a page size of 10 leaves only pull-down refresh.
					if (message.getList().size() < message.getPagesize()) {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					break;
				default:
					break;
				}
			} else {
				endFailedLoad();
			}
			// Reset after every reply of this type, success or not, so the guards in both pull
			// callbacks open again.
			state = LoadState.FREE;
		}
	}

	/**
	 * Starts the list over from page one: a new adapter around the first page, pageIndex reset to
	 * 1, and pull-up enabled only for a full page; 10 of 10 gives BOTH, 9 of 10 gives only
	 * PULL_FROM_START.
	 */
	private void bindData(QuantumMessage message) {
		items = message.getList();
		adapter = new UserInfoAdapter(this, items);
		listView.setAdapter(adapter);
		pageIndex = 1;
		if (message.getList().size() < message.getPagesize()) {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		showTitle(message);
	}

	/**
	 * Copies the filter into fields that later pull requests reuse and asks for page "1"; state is
	 * still INITING, so the reply goes to the first-page branch, which closes the dialog.
	 */
	private void loadData() {
		saleName = getIntent().getExtras().getString("saleName");
		saleId = getIntent().getExtras().getString("saleId");
		startTime = getIntent().getExtras().getString("startTime");
		endTime = getIntent().getExtras().getString("endTime");
		type = getIntent().getExtras().getString("type");
		loadingDialog.show();
		RequestDispatcher.dispatch(new ClientListRequest2("1", saleId, startTime, endTime, type), handler);
	}

	/**
	 * 显示标题
	 */
	private void showTitle(QuantumMessage message) {
		// An empty rep name is shown as 全部; the field itself is overwritten, so later titles keep
		// that text.
		if (saleName.equals("")) {//如果是全部的
			saleName = "全部";
		}
		// Codes 0 to 3 pick the four labels; any other code leaves the label empty, so the title
		// reads name(12个) with only the count.
		String typeText = "";
		if (type.equals("0")) {
			typeText = "已分配";
		} else if (type.equals("1")) {
			typeText = "已接待";
		} else if (type.equals("2")) {
			typeText = "已成交";
		} else if (type.equals("3")) {
			typeText = "已失败";
		}
		titleView.setText(saleName + "(" + typeText + message.getAllclient() + "个)");
	}

	private void initViews() {
		loadingDialog = DialogUtil.createLoadingDialog(this, "");
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		titleView = (TextView) findViewById(R.id.quantum_title);
		backLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		// Shown by the list when the adapter has no rows, such as a first page with no clients.
		View emptyView = LayoutInflater.from(this).inflate(R.layout.empty, null);
		listView.setEmptyView(emptyView);
	}

	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		Syso.print("onRefresh");
		// Does nothing unless idle. A refresh always asks for page 1, and bindData then resets
		// pageIndex.
		if (state == LoadState.FREE) {
			state = LoadState.REFERSHING;
			RequestDispatcher.dispatch(new ClientListRequest2("1", saleId, startTime, endTime, type), handler);
		}
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		Syso.print("onLoadMore");
		if (state == LoadState.FREE) {
			state = LoadState.LOADINGMORE;
			// pageIndex is raised before the request is built, so with two pages held this asks
			// for page 3; endFailedLoad lowers it again if that load fails.
			RequestDispatcher.dispatch(new ClientListRequest2(++pageIndex + "", saleId, startTime, endTime, type), handler);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer);
		initViews();
		loadData();
	}
}
