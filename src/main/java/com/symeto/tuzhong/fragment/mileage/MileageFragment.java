/*
 * Shows one type of mileage record as a paged pull-to-refresh list, under a header with three type
 * tabs and a total count. onCreateView builds the views and starts the first load behind a dialog.
 * After that, pulling down reloads the first page and pulling up asks for the next one. Requests
 * go out through RequestDispatcher, and onMessage passes the results to handleResponse, where
 * loadState decides whether the list is replaced or appended to. While loadState is not FREE,
 * pulls send nothing. Tapping another tab only reports the chosen type to the
 * OnTypeChangeListener.
 */
package com.symeto.tuzhong.fragment.mileage;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.CostOperation;
import com.symeto.tuzhong.adapter.MileageAdapter;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.MileageMessage;
import com.symeto.tuzhong.entity.MileageMessage.Mileage;
import com.symeto.tuzhong.request.MileageListRequest;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

import java.util.List;

public class MileageFragment extends BaseFragment implements
		View.OnClickListener, OnRefreshListener2<ListView> {

	/**
	 * Starts as INITING so the first reply replaces the list and dismisses the dialog; both pull
	 * handlers send a request only when this is FREE.
	 */
	private LoadState loadState = LoadState.INITING;
	
	private PullToRefreshListView refreshListView;
	
	/**
	 * Last page shown: showMileage sets it to 1, a pull-up increments it before asking, and
	 * endFailedLoad takes it back when that load fails.
	 */
	private int pageIndex;
	
	private CostOperation mileageType;
	
	private TextView countText;
	
	private TextView addTab;
	
	private TextView costTab;
	
	private TextView changeTab;
	
	/**
	 * The rows handed to the adapter; a load-more appends to this list and then notifies the
	 * adapter.
	 */
	private List<Mileage> mileageList;
	
	private int selectedTextColor;
	
	private int normalTextColor;
	
	private MileageAdapter adapter;
	
	private Dialog loadingDialog;
	
	/**
	 * May stay null, in which case tab taps do nothing.
	 */
	private OnTypeChangeListener typeListener;

	public MileageFragment(CostOperation mileageType) {
		this.mileageType = mileageType;
		Bundle args = new Bundle();
		// The type is also stored in the arguments, so onCreateView can read it back when the
		// no-arg constructor was used.
		args.putSerializable("mileageType", mileageType);
		setArguments(args);
	}

	/** For the framework, which recreates the fragment from its arguments. */
	public MileageFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mileageType = (CostOperation) getArguments().getSerializable("mileageType");
		View rootView = inflater.inflate(R.layout.fragment_mileage, container,
				false);
		initViews(rootView);
		startLoading();
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * A failed or empty load: the dialog and the pull end, and a load-more gives back the page it
	 * asked for, so the next pull asks for it again.
	 */
	private void endFailedLoad() {
		loadingDialog.dismiss();
		refreshListView.onRefreshComplete();
		if (loadState == LoadState.LOADINGMORE) {
			pageIndex--;
		}
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest resp = null;
		// An empty-string obj is treated like no object; a null resp then fails the instanceof
		// test in handleResponse and is ignored.
		if (msg.obj != null && !(msg.obj.equals(""))) {
			resp = (BaseRequest) msg.obj;
		}
		
		switch (msg.what) {
		case 0: // network error
			ToastUtil.showToast(getActivity(), "您当前的网络不稳定，请重试");
			endFailedLoad();
			// Set after endFailedLoad, which must still see LOADINGMORE to give the page back.
			loadState = LoadState.FREE;
			break;
		
		case 1: // response received
			handleResponse(resp);
			break;

		}
	}

	/**
	 * Sends the same empty page index a pull-down sends; loadState is still INITING, so the reply
	 * goes to showMileage.
	 */
	private void startLoading() {
		loadingDialog.show();
		requestMileage("" , mileageType);
	}
	
	private void initHeader() {
		Syso.log("initFgHeader");
		// Set on the header below because it becomes a row of the ListView.
		AbsListView.LayoutParams vp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		View headerView = getActivity().getLayoutInflater().inflate(R.layout.mileage_header, refreshListView, false);
		LinearLayout bgLayout = (LinearLayout) headerView.findViewById(R.id.titleBg);
		countText = (TextView) headerView.findViewById(R.id.typeCount);
		addTab = (TextView) headerView.findViewById(R.id.addText);
		costTab = (TextView) headerView.findViewById(R.id.costText);
		changeTab = (TextView) headerView.findViewById(R.id.changeText);
		// The current type's tab gets the selected color and the background for its position: left
		// for ADD, middle for COST, right for CHANGE.
		switch (mileageType) {
		case ADD:
			bgLayout.setBackgroundResource(R.drawable.round_left);
			addTab.setTextColor(selectedTextColor);
			costTab.setTextColor(normalTextColor);
			changeTab.setTextColor(normalTextColor);
			break;
		case COST:
			bgLayout.setBackgroundResource(R.drawable.round_middle);
			addTab.setTextColor(normalTextColor);
			costTab.setTextColor(selectedTextColor);
			changeTab.setTextColor(normalTextColor);
			break;
		case CHANGE:
			bgLayout.setBackgroundResource(R.drawable.round_right);
			addTab.setTextColor(normalTextColor);
			costTab.setTextColor(normalTextColor);
			changeTab.setTextColor(selectedTextColor);
			break;
		}
		
		addTab.setOnClickListener(this);
		costTab.setOnClickListener(this);
		changeTab.setOnClickListener(this);
		
		headerView.setLayoutParams(vp);
		// Added during initViews, before any adapter is set, which older ListView versions require
		// for header views.
		refreshListView.getRefreshableView().addHeaderView(headerView);
	}

	private void initViews(View rootView) {
		// Created here because startLoading shows it right after initViews.
		loadingDialog = DialogUtil.createDialog(getActivity(), "");
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.freshListView);
		refreshListView.setOnRefreshListener(this);
		// Read before initHeader, which uses both colors for the tabs.
		normalTextColor = getResources().getColor(R.color.money_color);
		selectedTextColor = getResources().getColor(R.color.white);
		initHeader();
	}

	private void handleResponse(BaseRequest resp) {
		if (resp instanceof MileageListRequest) {
			if (resp.getData() != null) {
				MileageMessage message = (MileageMessage) resp.getData();
				switch (loadState) {
				case INITING:
					showMileage(message);
					loadingDialog.dismiss();
					break;
				case REFERSHING:
					showMileage(message);
					refreshListView.onRefreshComplete();
					break;
				case LOADINGMORE:
					// Appends the next page to the rows already shown.
					mileageList.addAll(message.getList());
					adapter.notifyDataSetChanged();
					refreshListView.onRefreshComplete();
					// A short page is taken as the last one: with pagesize 20 and 12 rows, pull-up
					// is switched off and only pull-down remains.
					if(message.getList().size() < message.getPagesize()) {
						refreshListView.setMode(Mode.PULL_FROM_START);
					}
					break;
				}

			} else {
				endFailedLoad();
			}
			// Every reply to a MileageListRequest frees the state, with data or without; replies
			// of other request types leave it unchanged.
			loadState = LoadState.FREE;
		}
	}
	
	private void showMileage(MileageMessage message) {
		mileageList = message.getList();
		// Only ADD passes true to the adapter.
		if (mileageType == CostOperation.ADD) {
			adapter = new MileageAdapter(getActivity(), mileageList ,true);
		} else {
			adapter = new MileageAdapter(getActivity(), mileageList ,false);
		}
		
		refreshListView.setAdapter(adapter);
		// Reset to 1 because a fresh first page is shown, whether it came from the first load or
		// from a pull-down.
		pageIndex = 1;
		if(message.getList().size() < message.getPagesize()) {
			refreshListView.setMode(Mode.PULL_FROM_START);
		} else {
			// A full page, for example 20 rows with pagesize 20, allows pull-up to ask for more.
			refreshListView.setMode(Mode.BOTH);
		}
		// The count is shown with thousands separators.
		countText.setText(FormatUtils.addThousandsSeparators(message.getCount()) +"");
	}

	private void requestMileage(String pageIndex , CostOperation type) {
		// Each type becomes a code in the request: ADD sends "1", COST "2", CHANGE "3".
		switch (type) {
		case ADD:
			RequestDispatcher.dispatch(new MileageListRequest(pageIndex , "1") , handler);
			break;
		case COST:
			RequestDispatcher.dispatch(new MileageListRequest(pageIndex , "2") , handler);
			break;
		case CHANGE:
			RequestDispatcher.dispatch(new MileageListRequest(pageIndex , "3") , handler);
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(loadState == LoadState.FREE) {
			loadState = LoadState.REFERSHING;
			requestMileage( "" , mileageType);
		}
	}

	public void setTypeListener(OnTypeChangeListener listener) {
		this.typeListener = listener;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(loadState == LoadState.FREE) {
			loadState = LoadState.LOADINGMORE;
			// Pre-increment: after the first page pageIndex is 1, so this asks for "2" and leaves
			// pageIndex at 2; a failure brings it back to 1.
			requestMileage((++pageIndex)+"" , mileageType);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addText:
			// Tapping the tab already shown does nothing; the fragment never changes its own type
			// and only tells the listener.
			if(mileageType != CostOperation.ADD) {
				if(typeListener != null) {
					typeListener.onTypeSelected(CostOperation.ADD);
				}
			}
			break;
		case R.id.costText:
			if(mileageType != CostOperation.COST) {
				if(typeListener != null) {
					typeListener.onTypeSelected(CostOperation.COST);
				}
			}
			break;
		case R.id.changeText:
			if(mileageType != CostOperation.CHANGE) {
				if(typeListener != null) {
					typeListener.onTypeSelected(CostOperation.CHANGE);
				}
			}
			break;
		}
	}

}
