/*
 * Shows auction sessions, reloaded with AuctionSessionRequest on each resume, in an expandable
 * list with pull-to-refresh turned off. A reply with data replaces the adapter, expands the first
 * group and starts a SessionRefreshLoop that posts a tick each second to SessionTimerHandler. That
 * handler recomputes the countdowns through the package-visible sessions and adapter fields.
 * Tapping a car opens its report.
 */
package com.symeto.tuzhong.fragment.collection;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.ReportsActivity;
import com.symeto.tuzhong.adapter.SessionAdapter;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.AuctionCarMessage.AuctionCar;
import com.symeto.tuzhong.entity.SessionMessage;
import com.symeto.tuzhong.entity.SessionMessage.Session;
import com.symeto.tuzhong.request.AuctionSessionRequest;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.ToastUtil;

import java.util.List;

public class SessionListFragment extends BaseFragment implements
		ExpandableListView.OnChildClickListener {

	/**
	 * Package-visible with sessions for SessionTimerHandler; both stay null until the first reply
	 * with data.
	 */
	SessionAdapter adapter;
	List<Session> sessions;
	/**
	 * Read by SessionRefreshLoop on its own thread. Setting it false in onDestroyView() makes that loop exit.
	 */
	boolean autoRefresh = true;

	private PullToRefreshExpandableListView listView;
	private Dialog loadingDialog;
	private Thread refreshThread;

	Handler timerHandler = new SessionTimerHandler(this);

	private void loadSessions() {
		loadingDialog.show();
		AuctionSessionRequest request = new AuctionSessionRequest();
		RequestDispatcher.dispatch(request, handler);
	}

	private void initViews(View view) {
		loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "");
		listView = (PullToRefreshExpandableListView) view
				.findViewById(R.id.session_list_view);

		((ExpandableListView) listView.getRefreshableView())
				.setOnChildClickListener(this);
		// Pull gestures are off, so the list only reloads through onResume.
		listView.setMode(Mode.DISABLED);
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.session_empty_view,
				null);
		listView.setEmptyView(emptyView);

	}

	private void handleSessionResult(BaseRequest request) {
		if (request instanceof AuctionSessionRequest) {
			if (request.getData() != null) {
				sessions = ((SessionMessage) (request.getData())).getList();
				adapter = new SessionAdapter(sessions, getActivity());
				((ExpandableListView) listView.getRefreshableView())
						.setAdapter(adapter);
				// Group 0 exists only when the reply held at least one session, so expanding is
				// guarded.
				if (adapter.getGroupCount() > 0) {
					((ExpandableListView) listView.getRefreshableView())
							.expandGroup(0);
				}
				// A non-null result starts a loop unless one is still running; it runs until
				// onDestroyView() clears autoRefresh.
				if (refreshThread == null || !refreshThread.isAlive()) {
					refreshThread = new Thread(new SessionRefreshLoop(this));
					refreshThread.start();
				}
			}

		}
		// hide() keeps the dialog for the next loadSessions, while onDestroyView dismisses it for
		// good.
		loadingDialog.hide();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.a_car_collection_list_fragment, container,
				false);
		initViews(view);
		return view;
	}

	@Override
	public void onMessage(Message msg) {
		// When msg.obj equals the marker string, request stays null, and handleSessionResult then
		// only hides the dialog.
		BaseRequest request = null;
		if (msg.obj != null && !msg.obj.equals("无网络连接"))
			request = (BaseRequest) msg.obj;
		switch (msg.what) {
		case 0:// 网络故障
		{
			ToastUtil.showToast(getActivity(), "您当前的网络不稳定，请重试");
			loadingDialog.hide();
			break;
		}
		case 1:
		{
			handleSessionResult(request);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		loadSessions();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		AuctionCar car = sessions.get(groupPosition).getList().get(childPosition);
		// Category 2 opens the report as NORMAL_AUCTION; any other category opens it as
		// CURRENT_AUCTION.
		if (car.getCatid() == 2) {
			ReportsActivity.launch(getActivity(), car.getId(),
					MainPageType.NORMAL_AUCTION);
		} else {
			ReportsActivity.launch(getActivity(), car.getId(),
					MainPageType.CURRENT_AUCTION);
		}
		return false;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		autoRefresh = false;
		// loadingDialog is set in initViews, so the check covers a view that was never built.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

}
