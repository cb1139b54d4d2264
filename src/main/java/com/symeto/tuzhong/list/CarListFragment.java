/*
 * Base fragment for paged car lists with an optional disk cache. A subclass supplies loadPage, and
 * onRefresh and onLoadMore choose which page to request. onMessage receives each reply: what 0
 * reports a failure, and what 1 passes the request to handleResult. handleResult updates paging,
 * the adapter and the empty view, and posts the total as an EventCarNum. The first time the page
 * is visible after onCreateView, loadCacheIfNeeded opens the cache and runs CacheLoadTask. After a
 * refresh, CacheWriteTask stores the page, and onDestroy closes the cache.
 */
package com.symeto.tuzhong.list;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.CarStockAdapter;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.entity.EventCarNum;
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

/**
 * 列表基类
 *
 */
public abstract class CarListFragment extends BaseFragment {

    protected CarStockAdapter adapter;

    protected List<DefaultDataMessage> dataList;

    protected XListView listView;

    protected FrameLayout emptyLayout;

    protected ProgressBar progressBar;

    /**
     * 1-based page, set to the page last requested and, after a reply, to the page the server
     * reported.
     */
    protected int currentPage;

    /**
     * Items per page, replaced by the server's page size in handleResult.
     */
    protected int pageSize = 10;

    /**
     * Total item count from the latest reply; onLoadMore uses it to find the last page.
     */
    protected int totalCount;

    protected PageTableMessage pageMessage;

    /**
     * Set by onRefresh and cleared by CacheWriteTask. While it is true and cacheEnabled is set,
     * handleResult writes each non-empty page to the cache.
     */
    protected boolean refreshing = false;

    /**
     * Off by default; a subclass must set it before the first visible load, or openCache opens
     * nothing.
     */
    protected boolean cacheEnabled = false;
    
    /**
     * Key under which the list is read from and written to diskCache.
     */
    protected String cacheName = "Default";
    /**
     * Set in onCreateView and cleared after the first cache load, so each new view loads the cache
     * once.
     */
    protected boolean needsLoad;

    /**
     * 筛选信息
     */
    protected FilterChooseMessage filterMessage;
    /**
     * Passed to adapter.setMode in initViews.
     */
    private int viewType;

    public CarListFragment(FilterChooseMessage filterMessage,int type) {
        // A null filter is replaced by an empty FilterChooseMessage, so this class starts with a
        // non-null filterMessage.
        if (filterMessage != null) {
            this.filterMessage = filterMessage;
        } else {
            this.filterMessage = new FilterChooseMessage();
        }
        viewType = type;
    }

    /**
     * onMessage calls this after every reply, success or failure.
     */
    private void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and turns load-more back on, because handleResult or onLoadMore may
        // have turned it off.
        currentPage = 1;
        loadPage(currentPage);
        listView.setPullLoadEnable(true);
        refreshing = true;
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        // The last page is totalCount / pageSize, rounded up: 25 items at 10 per page gives 3, so
        // page 3 loads and turns load-more off. currentPage still rises when nothing is requested.
        int lastPage = (totalCount + pageSize - 1) / pageSize;
        if (lastPage > currentPage) {
            loadPage(currentPage);
        } else if (lastPage == currentPage) {
            loadPage(currentPage);
            listView.setPullLoadEnable(false);
        }
    }
    
    protected void openCache() {
		// Opens at most once, because diskCache is checked first. The size argument is
		// 10*1024*1024 bytes (10 MB). On an IOException diskCache stays null, and both cache tasks
		// then skip their work.
		if (cacheEnabled && diskCache == null) {
			File diskCacheDir = CacheUtils.getDiskCacheDir(getActivity(), "object");
			if (!diskCacheDir.exists()) {
				diskCacheDir.mkdirs();
			}
			try {
				diskCache = DiskCache.open(diskCacheDir, CacheUtils.getVersionCode(getActivity()), 1, 10*1024*1024);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Package-visible so that CacheLoadTask and CacheWriteTask can use it; null until openCache
	 * succeeds.
	 */
	DiskCache diskCache;
    protected void loadCacheIfNeeded() {
		// setUserVisibleHint and onResume can both call this; the flag lets only the first call
		// per view run the load.
		if(needsLoad){
			openCache();
			new CacheLoadTask(this).execute(new String[]{cacheName});
			//标记缓存已经打开
			needsLoad = false;
		}
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	// A new view must show the cache again, so the flag is set before the view is built.
    	needsLoad = true;
        View v = inflater.inflate(R.layout.fragment_car_list, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onMessage(Message message) {
        BaseRequest r = null;
        if (message.obj != null) {
            r = (BaseRequest) message.obj;
        }
        switch (message.what) {
            // On failure the empty view shows only if the adapter has no rows, so rows already
            // loaded stay visible.
            case 0:
                Toast.makeText(getActivity(), "您当前的网络不稳定，请重试", Toast.LENGTH_LONG).show();

                if (adapter.getCount() == 0) {
                    setEmptyVisible(1);
                } else {
                    setEmptyVisible(0);

                }
                progressBar.setVisibility(View.GONE);

                break;
            case 1:
                handleResult(r);
                break;
            default:
                break;
        }
        // Runs for every what value, including unknown ones.
        stopLoading();
    }

    protected void initViews(View view) {
        dataList = new ArrayList<DefaultDataMessage>();
        listView = (XListView) view.findViewById(R.id.lv_barlist);
        emptyLayout = (FrameLayout) view.findViewById(R.id.fl_empty);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        // The adapter starts with this dataList; handleResult later changes dataList and passes it
        // back with setItems.
        adapter = new CarStockAdapter(getActivity(), dataList, getActivity());
        adapter.setMode(viewType);
        listView.setPullLoadEnable(true);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new DebugItemClickListener(this));
    }

    public void handleResult(BaseRequest r) {
    	 progressBar.setVisibility(View.GONE);
    	// Expects getData to be a list of DefaultDataMessage and getPage to be a PageTableMessage.
    	List<DefaultDataMessage> infoList = (List<DefaultDataMessage>) r.getData();
    	pageMessage = (PageTableMessage) r.getPage();
        if (infoList != null) {
            // An empty page clears the rows and still posts the total, which may be 0.
            if (infoList.size() == 0){
                setEmptyVisible(1);
                totalCount = pageMessage.getTotalCount();
                dataList.clear();
                adapter.setItems(dataList);
                //发布汽车数量通知
                EventCarNum num =new EventCarNum();
                num.setAllnum(totalCount);
             	 de.greenrobot.event.EventBus.getDefault().post(num);
            }else {
                // Caches only while refreshing is set, that is, from onRefresh until the write
                // task clears it.
                if (cacheEnabled && refreshing) {
					new CacheWriteTask(this).execute(new List[]{infoList});
				}
                setEmptyVisible(0);
                // totalCount still holds the previous reply's value here, because it is updated
                // below. For example, 10 rows with a previous total of 25 keeps load-more on,
                // while 10 rows with a previous total of 10 turns it off.
                if (infoList.size() >= 10 && totalCount != 10)
                    listView.setPullLoadEnable(true);
                else
                    listView.setPullLoadEnable(false);
                totalCount = pageMessage.getTotalCount();
                EventCarNum num =new EventCarNum();
                num.setAllnum(totalCount);
             	 de.greenrobot.event.EventBus.getDefault().post(num);
                // The server's page number and size replace the local ones, and onLoadMore then
                // uses them.
                currentPage = pageMessage.getCurrentPage();
                pageSize = pageMessage.getPageSize();
                // Page 1 replaces the rows and later pages append, so two pages of 10 give 20
                // rows.
                if (currentPage == 1) {
                    dataList.clear();
                }
                dataList.addAll(infoList);
                adapter.setItems(dataList);
            }
        }else {
            // A null data list shows the empty view but leaves the existing rows and totalCount
            // unchanged.
            setEmptyVisible(1);
        }
    }

    /**
     * 加载数据
     * 
     * @param page
     *            页码
     */
    public abstract void loadPage(int page);

    /**
     * 是否显示无数据
     * 
     * @param isVisible
     *            为1时显示
     */
    public void setEmptyVisible(int isVisible) {
        // Only 1 shows the empty view; any other value hides it.
        if (isVisible == 1) {
            emptyLayout.setVisibility(View.VISIBLE);

        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

	/**
	 * 当底层根页面切换显示的时候
	 */
    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Runs the cache load only once the page is shown to the user.
		if (isVisibleToUser) {
        	loadCacheIfNeeded();
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		// Covers resuming while the page is already visible.
		if(getUserVisibleHint()){
			loadCacheIfNeeded();
		}
	}
	
	
	@Override
	public void onDestroy() {
	
		super.onDestroy();
		// Closes the cache only if openCache succeeded.
		if (diskCache != null) {
			try {
				Syso.print("disk is closed");
				diskCache.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
}
