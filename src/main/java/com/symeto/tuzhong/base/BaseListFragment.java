/*
 * Paged list fragment without caching: the subclass supplies the adapter and loadPage, and the
 * list auto-refreshes when the fragment becomes visible or resumes. As the XListView listener,
 * onRefresh and onLoadMore request pages. Replies return through the handler to onMessage, and
 * onDataLoaded merges them into items and updates the paging state. Item clicks are left to the
 * subclass's onItemClick.
 */
package com.symeto.tuzhong.base;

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
import com.symeto.tuzhong.adapter.BaseListAdapter;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.entity.PageTableMessage;
import com.symeto.tuzhong.view.XListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Page last requested or reported by the server; a reply for page 1 replaces the list.
	 */
	protected int currentPage;
	/**
	 * Replaced by the server's page size on each non-empty reply; it must stay non-zero for
	 * onLoadMore.
	 */
	protected int pageSize = 10;
	protected int totalCount;
	protected ProgressBar progressBar;
	protected FrameLayout emptyView;
	protected boolean pendingLoad;
	protected XListView listView;
	/**
	 * Rows gathered across pages; created in initViews and handed to the adapter with each
	 * setData.
	 */
	protected List<Object> items;
	protected FilterChooseMessage filterMessage = new FilterChooseMessage();
	protected PageTableMessage pageInfo;
	/**
	 * Supplied by the subclass constructor; initViews attaches it to the list.
	 */
	protected BaseListAdapter adapter;
	
	public BaseListFragment(BaseListAdapter adapter){
		this.adapter = adapter;
	}

	private void autoRefresh() {
		listView.autoRefresh();
	}

	private void finishLoading() {
		listView.finishRefresh();
		listView.finishLoadMore();
	}

	@Override
	public void onRefresh() {
		// Restarts from page 1 and turns load-more back on, because a previous reply may have
		// turned it off.
		currentPage = 1;
		loadPage(currentPage);
		listView.setPullLoadEnable(true);
	}

	@Override
	public void onLoadMore() {
		// Example: totalCount 25, pageSize 10 gives (25+9)/10 = 3; page 2 loads, page 3 loads and
		// disables load-more, later calls only advance currentPage. pageSize must be non-zero.
		currentPage++;
		int lastPage = (totalCount + pageSize - 1) / pageSize;
		if (lastPage > currentPage) {
			loadPage(currentPage);
		} else if (lastPage == currentPage) {
			loadPage(currentPage);
			listView.setPullLoadEnable(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		pendingLoad = true;
		View view = inflater.inflate(R.layout.fragment_list_content, container,false);
		initViews(view);
		return view;
	}

	public abstract void loadPage(int page);

	@Override
	public void onMessage(Message msg) {
		// what 0 signals a failed request and what 1 a reply in msg.obj; the refresh and load-more
		// indicators stop after either.
		BaseRequest request = null;
		if(msg.obj != null){
			request = (BaseRequest)msg.obj;
		}
		switch (msg.what) {
		case 0:
			Toast.makeText(getActivity(), "您当前的网络不稳定，请重试", Toast.LENGTH_LONG)
					.show();
			// Rows already shown stay visible after a failure; the placeholder appears only for an
			// empty list.
			if (adapter.getCount() == 0) {
				setEmptyViewVisible(1);
			} else {
				setEmptyViewVisible(0);
			}
			progressBar.setVisibility(View.GONE);;
			break;
		case 1:
			onDataLoaded(request);
			break;
		default:
			break;
		}
		finishLoading();
	}

	protected void initViews(View view) {
		items = new ArrayList<Object>();
		listView = (XListView) view.findViewById(R.id.fragment_content_list);
		emptyView = (FrameLayout) view.findViewById(R.id.fragment_empty_view);
		progressBar = (ProgressBar) view
				.findViewById(R.id.fragment_progress_bar);
		listView.setPullLoadEnable(true);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
	}

	public void onDataLoaded(BaseRequest request) {
		progressBar.setVisibility(View.GONE);
		List<Object> currentList = (List<Object>)request.getData();
		if (currentList != null) {
			// Any empty reply, even for a later page, clears the list and shows the empty view.
			if (currentList.size() == 0) {
				setEmptyViewVisible(1);
				items.clear();
				adapter.setData(items);
			} else {
				setEmptyViewVisible(0);
				// The paging state is updated only when rows arrive, so an empty reply leaves the
				// old counters.
				pageInfo = (PageTableMessage) request.getPage();
				totalCount = pageInfo.getTotalCount();
				currentPage = pageInfo.getCurrentPage();
				pageSize = pageInfo.getPageSize();
				// Load-more turns off when the page has fewer than 10 rows or exactly 10 rows
				// exist in total; for example, 10 rows of 25 keep it on.
				if (currentList.size() < 10 || totalCount == 10) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
				// Page 1 replaces the accumulated rows; later pages append.
				if (currentPage == 1) {
					items.clear();
				}
				items.addAll(currentList);
				adapter.setData(items);
			}
		} else {
			setEmptyViewVisible(1);
		}
	}

	public void setEmptyViewVisible(int visible) {
		if (visible == 1) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * When isVisibleToUser is true, starts listView.autoRefresh().
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The null check skips hints that arrive before onCreateView has built the list.
		if (isVisibleToUser && listView != null) {
			autoRefresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Once the view exists, this refreshes on every resume, whether or not the page is the
		// visible one.
		if ((listView != null) || getUserVisibleHint()) {
			autoRefresh();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
