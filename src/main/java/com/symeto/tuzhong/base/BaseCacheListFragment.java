/*
 * Paged list fragment that first shows items read from a disk cache and then refreshes from the
 * network. onCreateView arms a one-time load. When the fragment becomes visible, loadFromCache
 * opens the cache and runs CacheLoadTask, which fills the list and calls autoRefresh. Subclasses
 * implement loadPage to send a request whose reply reaches onMessage through the handler;
 * onDataLoaded then merges the pages into items and, while refreshing is set, passes non-empty
 * pages to CacheSaveTask.
 */
package com.symeto.tuzhong.base;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.SelectableCarAdapter;
import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.entity.PageTableMessage;
import com.symeto.tuzhong.util.CacheUtils;
import com.symeto.tuzhong.util.DiskCache;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.view.XListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseCacheListFragment extends BaseFragment {
	
	protected SelectableCarAdapter adapter;
	protected List<DefaultDataMessage> items; 
	/**
	 * Default until a server reply supplies the real page size; onLoadMore divides by it, so it
	 * must stay non-zero.
	 */
	protected int pageSize = 10;
	/**
	 * Page last requested or reported by the server; a reply for page 1 replaces the list instead
	 * of appending.
	 */
	protected int currentPage;
	protected int totalCount;
	/**
	 * Never null: the constructor substitutes an empty FilterChooseMessage.
	 */
	protected FilterChooseMessage filterMessage;;
	protected ProgressBar progressBar;
	protected FrameLayout emptyView;
	/**
	 * Set in onCreateView and cleared by loadFromCache, so the cache read runs once per created
	 * view.
	 */
	protected boolean pendingLoad;
	protected XListView listView;
	protected PageTableMessage pageInfo;
	/**
	 * True from onRefresh until CacheSaveTask finishes; while it is set, every non-empty reply is
	 * written to the cache.
	 */
	protected boolean refreshing = false;

	/**
	 * When false, openCache leaves diskCache null and both cache tasks skip disk work, but
	 * CacheLoadTask still calls autoRefresh.
	 */
	protected boolean cacheEnabled = false;
	protected String cacheName = "Default";
	/**
	 * Package-visible so the cache tasks can use it; null until openCache succeeds.
	 */
	DiskCache diskCache;

	public BaseCacheListFragment(FilterChooseMessage filterMessage){
		if(filterMessage != null){
			this.filterMessage = filterMessage;
		}else{
			this.filterMessage = new FilterChooseMessage();
		}
	}
	
	private void finishLoading() {
		listView.finishRefresh();
		listView.finishLoadMore();
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		loadPage(currentPage);
		listView.setPullLoadEnable(true);
		refreshing = true;
	}

	@Override
	public void onLoadMore() {
		// Example: totalCount 25 and pageSize 10 give 25/10+1 = 3. Page 2 loads, page 3 loads and
		// turns load-more off, and later calls only advance currentPage.
		currentPage++;
		if ((totalCount / pageSize) + 1 > currentPage) {
			loadPage(currentPage);
		} else if ((totalCount / pageSize) + 1 == currentPage) {
			loadPage(currentPage);
			listView.setPullLoadEnable(false);
		}
	}

	/**
	 * Creates the directory if needed and opens DiskCache there with the app version code and a
	 * 10485760-byte (10 MB) limit; on IOException the trace is printed and diskCache keeps its
	 * previous value.
	 */
	protected void openCache() {
		if(cacheEnabled){
			File dir = CacheUtils.getDiskCacheDir(getActivity(), "object");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			try {
				diskCache = DiskCache.open(
						dir, CacheUtils.getVersionCode(getActivity()), 1,
						10485760L);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	protected void loadFromCache() {
		// The flag is cleared right after the task starts, so later visibility or resume calls
		// skip it. The task calls autoRefresh when it finishes, so the network load follows the
		// cache read.
		if (pendingLoad) {
			openCache();
            CacheLoadTask task = new CacheLoadTask(this);
            task.execute(cacheName);
			pendingLoad = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arms the cache read that the next visible setUserVisibleHint or onResume will start.
		pendingLoad = true;
		View view = inflater.inflate(R.layout.fragment_list_content, container,false);
		initViews(view);
		return view;
	}

	public abstract void loadPage(int page);

	@Override
	public void onMessage(Message msg) {
		// what 0 is a network failure and what 1 a reply carried in msg.obj; either way the
		// refresh and load-more indicators are stopped afterwards.
		BaseRequest request = null;
		if(msg.obj != null){
			request = (BaseRequest)msg.obj;
		}
		switch (msg.what) {
		case 0:
			Toast.makeText(getActivity(), "您当前的网络不稳定，请重试", Toast.LENGTH_LONG)
					.show();
			// After a failure the empty view appears only if nothing is listed, so cached or
			// earlier rows stay visible.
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
		// A fresh list for each view. CacheLoadTask may later replace it with the cached list, and
		// ListItemClickListener reads whichever list is current.
		items = new ArrayList<DefaultDataMessage>();
		listView = (XListView) view.findViewById(R.id.fragment_content_list);
		emptyView = (FrameLayout) view.findViewById(R.id.fragment_empty_view);
		progressBar = (ProgressBar) view.findViewById(R.id.fragment_progress_bar);
		adapter = new SelectableCarAdapter(getActivity(), items);
		listView.setPullLoadEnable(true);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}
	
	public void onDataLoaded(BaseRequest request) {
		progressBar.setVisibility(View.GONE);
		List<DefaultDataMessage> currentList = (List<DefaultDataMessage>)request.getData();
        pageInfo = (PageTableMessage) request.getPage();
		// Null data shows the empty view. An empty page after the first only stops load-more. An
		// empty first page clears the list. Otherwise the page is cached if refreshing and then
		// merged.
		if (currentList != null) {
			if (currentList.size() == 0 && currentPage > 1) {
				listView.setPullLoadEnable(false);
			} else if (currentList.size() == 0) {
				setEmptyViewVisible(1);
				items.clear();
				adapter.setData(items);
			} else {
				if(cacheEnabled && refreshing){
					CacheSaveTask saveTask = new CacheSaveTask(this);
					saveTask.execute(currentList);
				}
				setEmptyViewVisible(0);
				// Load-more stays on only when this page holds at least 10 rows and the server
				// reports more than 10 in total; for example, 10 rows of 25 keep it on and 7 rows
				// turn it off.
				if (currentList.size() < 10 || pageInfo.getTotalCount() <= 10) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
				// The server's paging replaces the local counters, so onLoadMore computes the last
				// page from real values.
				totalCount = pageInfo.getTotalCount();
				currentPage = pageInfo.getCurrentPage();
				pageSize = pageInfo.getPageSize();
				// Page 1 replaces the list and later pages append; a refresh after three pages
				// therefore drops 30 rows and shows the new first 10.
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
		// 1 shows the placeholder; any other value hides it.
		if (visible == 1) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Both overrides start the one-time cache load while the page is the one the user sees.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			loadFromCache();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getUserVisibleHint()) {
			loadFromCache();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the cache together with the view; the next view's loadFromCache reopens it
		// through openCache.
		if(diskCache != null){
			try {
				Syso.print("disk is closed");
				diskCache.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
