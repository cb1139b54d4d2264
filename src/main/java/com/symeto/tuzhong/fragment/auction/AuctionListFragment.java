/*
 * Shows auction sessions for a filter in an expandable pull-to-refresh list. Each resume, pull or
 * filter event sends AuctionIndexTask through RequestDispatcher, and replies come back to
 * onMessage, where handleResult rebuilds the adapter with a countdown for each session. Clicking a
 * group whose car list is empty fetches its cars with AuctionListRequest, stores them in that
 * group and reapplies the current sort. Pulls, filter refreshes and group loads start only while
 * loadState is FREE, and every handled reply sets it back to FREE. The first reply with data
 * starts AuctionRefreshLoop, and AuctionTimerHandler turns its ticks into countdown updates.
 */
package com.symeto.tuzhong.fragment.auction;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.ReportsActivity;
import com.symeto.tuzhong.adapter.SessionAdapter;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.AuctionCarMessage;
import com.symeto.tuzhong.entity.AuctionCarMessage.AuctionCar;
import com.symeto.tuzhong.entity.EventFilterChooseMessage;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.entity.SessionMessage;
import com.symeto.tuzhong.entity.SessionMessage.Session;
import com.symeto.tuzhong.fragment.mileage.LoadState;
import com.symeto.tuzhong.request.AuctionIndexTask;
import com.symeto.tuzhong.request.AuctionListRequest;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

import java.util.List;

public class AuctionListFragment extends BaseFragment implements
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
		OnRefreshListener<ExpandableListView> {
	private FilterChooseMessage filter;
	/**
	 * Package-visible together with sessions so AuctionTimerHandler can read them; both stay null
	 * until the first AuctionIndexTask reply that carries data.
	 */
	SessionAdapter adapter;
	List<Session> sessions;
	private PullToRefreshExpandableListView listView;
	/**
	 * Stays INITING until the first reply is handled; REFERSHING and LOADINGMORE mark a request in
	 * flight, and FREE lets a new one start.
	 */
	private LoadState loadState = LoadState.INITING;
	private Dialog loadingDialog;
	/**
	 * Group whose cars are being fetched, read back when the AuctionListRequest reply arrives;
	 * only one such request runs at a time because onGroupClick requires FREE.
	 */
	private int groupIndex;
	/**
	 * Remembered so applySort can put freshly loaded cars back in the order chosen last.
	 */
	private SortType sortType = SortType.DEAUFLT;

	Handler timerHandler = new AuctionTimerHandler(this);
	private Thread refreshLoop;

	/**
	 * Runs on every resume without checking loadState, so it can overlap a pull; onMessage
	 * dismisses the dialog it shows.
	 */
	private void loadSessions() {
		loadingDialog.show();
		AuctionIndexTask request = new AuctionIndexTask(filter);
		RequestDispatcher.dispatch(request, handler);
	}

	/**
	 * Each sort method sets sortType to the value it already holds, so the field is unchanged
	 * while the adapter reorders; this also closes the dialog that onGroupClick showed.
	 */
	private void applySort() {
		switch (sortType) {
		case DEAUFLT: {
			sortByDefault();
			break;
		}
		case HIGH_PRICE: {
			sortByPriceDesc();
			break;
		}
		case LOW_PRICE: {
			sortByPriceAsc();
			break;
		}
		case RZ: {
			sortByRz();
			break;
		}
		case HIGH_MILEAGE: {
			sortByMileageDesc();
			break;
		}
		case LOW_MILEAGE: {
			sortByMileageAsc();
			break;
		}
		}
		loadingDialog.dismiss();
	}

	/**
	 * Unlike onRefresh, this starts the pull indicator itself because no gesture did; setting
	 * REFERSHING makes handleResult call onRefreshComplete to close it.
	 */
	private void refreshIfIdle() {
		if (loadState == LoadState.FREE) {
			listView.setRefreshing();
			loadState = LoadState.REFERSHING;
			AuctionIndexTask request = new AuctionIndexTask(filter);
			RequestDispatcher.dispatch(request, handler);
		}
	}

	private void initViews(View view) {
		loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "");
		listView = (PullToRefreshExpandableListView) view
				.findViewById(R.id.session_list_view);
		((ExpandableListView) listView.getRefreshableView())
				.setOnGroupClickListener(this);
		((ExpandableListView) listView.getRefreshableView())
				.setOnChildClickListener(this);
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.session_empty_view,
				null);
		listView.setEmptyView(emptyView);
	}

	/**
	 * A null request, as when msg.obj was the marker string, matches neither branch and only
	 * resets loadState.
	 */
	private void handleResult(BaseRequest request) {
		if (request instanceof AuctionIndexTask) {
			if (request.getData() != null) {
				sessions = ((SessionMessage) (request.getData())).getList();
				for (SessionMessage.Session session : sessions) {
					// Remaining seconds are endtime minus the clock in seconds: endtime "1000" at
					// 940000 ms gives 1000 - 940 = 60, which is passed to formatDuration.
					session.setResttime(FormatUtils
							.formatDuration((int) (Long.valueOf(session
									.getEndtime()) - System
									.currentTimeMillis() / 1000)));
				}
				adapter = new SessionAdapter(sessions, getActivity());
				listView.setOnRefreshListener(this);
				((ExpandableListView) listView.getRefreshableView())
						.setAdapter(adapter);
				// Only the reply handled while still INITING starts the loop; the state then
				// becomes FREE, so later replies never start a second thread, and a first reply
				// without data starts none.
				if (loadState == LoadState.INITING) {
					refreshLoop = new Thread(new AuctionRefreshLoop(this));
					refreshLoop.start();
				}
			}
			// A pull ends with its reply, with or without data.
			if (loadState == LoadState.REFERSHING) {
				listView.onRefreshComplete();
			}
		} else if (request instanceof AuctionListRequest) {
			if (request.getData() != null) {
				AuctionCarMessage auctionCarMessage = (AuctionCarMessage) (request
						.getData());
				// Replaces the children of the clicked group, then applySort reorders them through
				// the adapter.
				sessions.get(groupIndex).setList(auctionCarMessage.getList());
				for (AuctionCar car : auctionCarMessage.getList()) {
					Syso.log(car.toString());
				}
				applySort();
			}
		}
		// Reached for every reply, with or without data, so an empty load never leaves later
		// requests blocked.
		loadState = LoadState.FREE;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Each public sort stores its SortType before sorting so applySort can repeat that order after
	 * the next group load.
	 */
	public void sortByPriceDesc() {
		sortType = SortType.HIGH_PRICE;
		adapter.sortByMaxPriceDesc();
	}

	public void sortByPriceAsc() {
		sortType = SortType.LOW_PRICE;
		adapter.sortByMaxPriceAsc();
	}

	public void sortByMileageDesc() {
		sortType = SortType.HIGH_MILEAGE;
		adapter.sortByKilometreDesc();
	}

	public void sortByMileageAsc() {
		sortType = SortType.LOW_MILEAGE;
		adapter.sortByKilometreAsc();
	}

	public void sortByDefault() {
		sortType = SortType.DEAUFLT;
		adapter.sortById();
	}

	public void sortByRz() {
		sortType = SortType.RZ;
		adapter.sortByCheckState();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A restored fragment takes its filter and order back from its arguments.
		if (savedInstanceState != null) {
			filter = (FilterChooseMessage) getArguments().getSerializable("filter");
			sortType = (SortType) getArguments().getSerializable("sortType");
		}
		View view = inflater.inflate(R.layout.a_car_collection_list_fragment, container,
				false);
		initViews(view);
		// Comes after initViews so events reach a built list. It is paired with the unregister call
		// in onDestroyView().
		de.greenrobot.event.EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// msg.obj holds the finished request except when it equals the marker string compared
		// here, in which case request stays null.
		if (msg.obj != null && !msg.obj.equals("无网络连接"))
			request = (BaseRequest) msg.obj;
		switch (msg.what) {
		case 0:// 网络故障
		{
			// Resetting to FREE lets the next pull, filter change or group click go through after
			// a failure.
			loadState = LoadState.FREE;
			listView.onRefreshComplete();
			ToastUtil.showToast(getActivity(), "您当前的网络不稳定，请重试");
			break;
		}

		case 1:
		{
			handleResult(request);
			break;
		}

		default:
			break;
		}
		// Dismissed for every message, which covers the dialog shown by both loadSessions and
		// onGroupClick.
		loadingDialog.dismiss();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		// A pull that arrives while another request is in flight is ignored, not queued.
		if (loadState == LoadState.FREE) {
			loadState = LoadState.REFERSHING;
			AuctionIndexTask request = new AuctionIndexTask(filter);
			RequestDispatcher.dispatch(request, handler);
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
		AuctionCar car = sessions.get(groupPosition).getList()
				.get(childPosition);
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

	/**
	 * EventBus delivers EventFilterChooseMessage here on the main thread; the new filter is stored
	 * even when busy, but a reload happens only if loadState is FREE.
	 */
	public void onEventMainThread(EventFilterChooseMessage event) {
		filter = event.getChoosemessage();
		refreshIfIdle();
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Cars are fetched only for a group whose list is empty, so reopening a loaded group
		// reuses its cars; returning false lets the list expand or collapse the group as usual.
		if (sessions.get(groupPosition).getList().size() <= 0) {
			if (loadState == LoadState.FREE) {
				groupIndex = groupPosition;
				loadingDialog.show();
				loadState = LoadState.LOADINGMORE;
				RequestDispatcher.dispatch(
						new AuctionListRequest(filter, sessions
								.get(groupPosition).getId()), handler);
			}
		}

		return false;
	}

	/**
	 * Copying both values into the arguments lets an instance rebuilt through the no-argument
	 * constructor get them back.
	 */
	public AuctionListFragment(FilterChooseMessage filter, SortType sortType) {
		this.sortType = sortType;
		this.filter = filter;
		Bundle args = new Bundle();
		args.putSerializable("filter", filter);
		args.putSerializable("sortType", sortType);
		setArguments(args);
	}

	/** For the framework, which recreates the fragment from its arguments. */
	public AuctionListFragment() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null until the first result has started the loop.
		if (refreshLoop != null) {
			// The interrupt wakes the loop from its sleep, and it returns, which ends the ticks.
			refreshLoop.interrupt();
		}
	}

}
