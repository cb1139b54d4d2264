/*
 * Shows money detail records for one filter as a paged pull-to-refresh list with a total count.
 * onCreateView reads filterId from the arguments, builds the views and sends the first request
 * behind a loading dialog. After that, pull-down asks for page "1" again and pull-up asks for the
 * next page. onMessage passes results to handleResponse, where loadState decides whether the list
 * is replaced or appended to. While the state is not FREE, pulls send nothing.
 */
package com.symeto.tuzhong.fragment.money;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.MoneyDetailsAdapter;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.MoneyDeatilsMessage;
import com.symeto.tuzhong.entity.MoneyDeatilsMessage.MoneyDeatils;
import com.symeto.tuzhong.fragment.mileage.LoadState;
import com.symeto.tuzhong.request.MoneyDetailsRequest;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

import java.util.List;

public class MoneyDetailsFragment extends BaseFragment implements
OnRefreshListener2<ListView> {

/**
 * Starts as INITING so the first reply replaces the list; pulls send a request only when this is
 * FREE.
 */
private LoadState loadState = LoadState.INITING;

private PullToRefreshListView refreshListView;

private int pageIndex;

private TextView countText;

private List<MoneyDeatils> moneyList;

private MoneyDetailsAdapter adapter;

private Dialog loadingDialog;

/**
 * Sent as text with every request and passed to the adapter.
 */
private int filterId;

public MoneyDetailsFragment(int filterId) {
	this.filterId = filterId;
	Bundle args = new Bundle();
	// Kept in the arguments so onCreateView can restore it when the fragment was built with the
	// no-arg constructor.
	args.putInt("filterId", filterId);
	setArguments(args);
}

/** For the framework, which recreates the fragment from its arguments. */
public MoneyDetailsFragment() {
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	filterId = getArguments().getInt("filterId");
	View rootView = inflater.inflate(R.layout.fragment_money, container,
			false);
	initViews(rootView);
	startLoading();
	return rootView;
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
	// An empty-string obj counts as no object, and handleResponse ignores a null resp.
	if (msg.obj != null && !(msg.obj.equals(""))) {
		resp = (BaseRequest) msg.obj;
	}
	
	switch (msg.what) {
	case 0: // network error
		ToastUtil.showToast(getActivity(), "您当前的网络不稳定，请重试");
		endFailedLoad();
		// Set after endFailedLoad, which must still see LOADINGMORE to step pageIndex back.
		loadState = LoadState.FREE;
		break;
	
	case 1: // response received
		handleResponse(resp);
		break;

	}
}

private void startLoading() {
	loadingDialog.show();
	// Asks for page "1" with filterId as text; loadState is INITING, so the reply goes through
	// showMoney.
	RequestDispatcher.dispatch(new MoneyDetailsRequest("1" , filterId + "") , handler);
}


private void initViews(View rootView) {
	loadingDialog = DialogUtil.createDialog(getActivity(), "");
	refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.freshListView);
	countText = (TextView) rootView.findViewById(R.id.countText);
	refreshListView.setOnRefreshListener(this);
	
	// Shown by the list when its adapter has no rows, such as an empty first page.
	View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
	refreshListView.setEmptyView(emptyView);
}

private void handleResponse(BaseRequest resp) {
	if (resp instanceof MoneyDetailsRequest) {
		if (resp.getData() != null) {
			MoneyDeatilsMessage message = (MoneyDeatilsMessage) resp.getData();
			switch (loadState) {
			case INITING:
				showMoney(message);
				loadingDialog.dismiss();
				break;
			case REFERSHING:
				showMoney(message);
				refreshListView.onRefreshComplete();
				break;
			case LOADINGMORE:
				// Adds the next page to moneyList, the list given to the adapter, then tells the
				// adapter to refresh.
				moneyList.addAll(message.getList());
				adapter.notifyDataSetChanged();
				refreshListView.onRefreshComplete();
				// A page shorter than pagesize is taken as the last one, so pull-up is turned off.
				if(message.getList().size() < message.getPagesize()) {
					refreshListView.setMode(Mode.PULL_FROM_START);
				}
				break;
			}

		} else {
			endFailedLoad();
		}
		// Any reply to a MoneyDetailsRequest frees the state; replies of other types leave it
		// unchanged.
		loadState = LoadState.FREE;
	}
}

private void showMoney(MoneyDeatilsMessage message) {
	moneyList = message.getList();
	adapter = new MoneyDetailsAdapter(getActivity(), moneyList ,filterId);
	refreshListView.setAdapter(adapter);
	// Back to 1 because a fresh first page is shown.
	pageIndex = 1;
	// With pagesize 10, a page of 10 rows keeps both pulls, while 4 rows leaves only pull-down.
	if(message.getList().size() < message.getPagesize()) {
		refreshListView.setMode(Mode.PULL_FROM_START);
	} else {
		refreshListView.setMode(Mode.BOTH);
	}
	countText.setText("" + message.getCount()  +"");
}

@Override
public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	Syso.log("onRefresh");
	if(loadState == LoadState.FREE) {
		loadState = LoadState.REFERSHING;
		RequestDispatcher.dispatch(new MoneyDetailsRequest("1" , filterId + "") , handler);
	}
}

@Override
public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	Syso.log("onLoadMore");
	if(loadState == LoadState.FREE) {
		loadState = LoadState.LOADINGMORE;
		// The page is incremented before sending, so from 1 it asks for "2"; endFailedLoad undoes
		// this if the load fails.
		RequestDispatcher.dispatch(new MoneyDetailsRequest((++pageIndex)+"" ,filterId+"") ,handler);
	}
}

}
