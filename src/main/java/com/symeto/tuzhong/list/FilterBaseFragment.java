package com.symeto.tuzhong.list;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.CarDataAdapter;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.entity.PageTableMessage;
import com.symeto.tuzhong.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is to create a base model for R.layout.filter_page_fragment where
 * the UI is a list of car data.
 */
public abstract class FilterBaseFragment extends BaseFragment implements 
	AdapterView.OnItemClickListener {
	protected CarDataAdapter adapter;
	protected List<DefaultDataMessage> items;
	protected int currentPage;
	protected int pageSize = 10;
	protected boolean viewCreated;
	protected int totalCount;
	protected FilterChooseMessage filterMessage;
	protected PageTableMessage pageTable;
	
	protected XListView listView;
	protected FrameLayout emptyView;
	protected ProgressBar progressBar;
	
	/**
	 * A null filter is replaced by an empty FilterChooseMessage, so later code never sees a null
	 * filter. The adapter is stored as given and attached to the list in initViews.
	 */
	public FilterBaseFragment(FilterChooseMessage filter, CarDataAdapter adapter) {
		if(filter != null) 
			this.filterMessage = filter;
		else this.filterMessage = new FilterChooseMessage();
		this.adapter = adapter;
	}
	
	/**
	 * No condition is checked here; every call starts the list's refresh.
	 */
	private void refreshIfNeeded() {
		listView.startRefresh();
	}

	/**
	 * Update the list view status to normal status (instead of loading).
	 */
	private void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	@Override
	public void onRefresh() {
		// Paging restarts at page 1, and showData clears the old rows when page 1 arrives, so a
		// refresh replaces the list instead of appending to it.
		currentPage = 1;
		loadPage(currentPage);	
		listView.setPullLoadEnable(true); // 再次开启加载更多功能
	}
	
	@Override
	public void onLoadMore() {
		// The last page is totalCount / pageSize, rounded up. With 25 rows and a
		// page size of 10 that is page 3: page 2 loads normally, and page 3 loads and turns
		// load-more off. Past the last page no request is sent, but currentPage still advances.
		currentPage += 1;
		int lastPage = (totalCount + pageSize - 1) / pageSize;
		if(lastPage > currentPage)
			loadPage(currentPage);
		else if(lastPage == currentPage) {
			loadPage(currentPage);
			listView.setPullLoadEnable(false); // 关闭加载更多功能
		}
	}
	
	/**
	 * listView must already exist, so call this only after initViews.
	 */
	public void styleListView() {
		listView.setBackgroundColor(getActivity().getResources().getColor(R.color.white_bg));
		listView.setFooterDividersEnabled(false);
	}
	
	/**
	 * Load  currentPage of data.
	 * 
	 * @param currentPage The currentPage of data. From 1 on.
	 */
	public abstract void loadPage(int currentPage);
	
	/**
	 * The list is bound in initViews before the view is returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		viewCreated = true;
		View view = inflater.inflate(R.layout.filter_page_fragment, container, false);
		initViews(view);
		return view;
	}
	
	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		if(msg.obj != null) {
			request = (BaseRequest)msg.obj;
		}
		
		switch(msg.what) {
		// On failure, the empty view shows only when the adapter has no rows, so rows that were
		// already loaded stay on screen.
		case 0:			
			Toast.makeText(getActivity(), "您当前的网络不稳定，请重试", Toast.LENGTH_LONG).show();
			if(adapter.getCount() == 0)
				setEmptyVisible(1);
			else setEmptyVisible(0);
			progressBar.setVisibility(View.GONE);
			break;
		case 1:
			showData(request);
			break;
		}
		// This runs for every message, whatever its what value, so the refresh and load-more
		// indicators always stop.
		stopLoading();
	}
	
	/**
	 * Each new view gets a fresh items list. This fragment handles the list's refresh, load-more
	 * and item-click callbacks.
	 */
	protected void initViews(View view) {
		items = new ArrayList<DefaultDataMessage>();
		
		listView = (XListView) view.findViewById(R.id.filter_page_list);		
		
		emptyView = (FrameLayout) view.findViewById(R.id.empty_view);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		
		listView.setPullLoadEnable(true);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
	}
	
	/**
	 * Null data shows the empty view but keeps the current rows and paging state. An empty list
	 * clears the rows.
	 */
	public void showData(BaseRequest request) {
		progressBar.setVisibility(View.GONE);
		
		@SuppressWarnings("unchecked")
		List<DefaultDataMessage> cars = (List<DefaultDataMessage>)request.getData();
		if(cars == null) {
			setEmptyVisible(1);
			return;
		}
			
		
		if(cars.size() == 0) {
			setEmptyVisible(1);
			items.clear();
			adapter.setData(items);
		} else {				
			setEmptyVisible(0);

			// The server's page table overwrites currentPage and pageSize. Load-more turns off
			// when fewer than 10 rows arrive or the total is exactly 10.
			pageTable = (PageTableMessage)request.getPage();
			totalCount = pageTable.getTotalCount();
			currentPage = pageTable.getCurrentPage();
			pageSize = pageTable.getPageSize();
			
			/** 
			 * Whether it is the last page of data, controls loading more.
			 */
			 if (cars.size() < 10 || totalCount == 10)
			 	listView.setPullLoadEnable(false);
			 else listView.setPullLoadEnable(true);
			 
			 // Page 1 replaces the rows and later pages append. The adapter always receives the
			 // same items list.
			 if(currentPage == 1) items.clear();
			 items.addAll(cars);
			 adapter.setData(items);
		}
	}
	
	/**
	 * 1 shows the empty view; any other value hides it.
	 */
	public void setEmptyVisible(int visible) {
		if(visible == 1)
			emptyView.setVisibility(View.VISIBLE);
		else emptyView.setVisibility(View.GONE);
	}

	// Refreshes the list when the fragment is shown.
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && listView != null) {			
			refreshIfNeeded();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (getUserVisibleHint()) {
			refreshIfNeeded();
    	}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
}
