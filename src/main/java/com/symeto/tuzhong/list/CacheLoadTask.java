/*
 * Reads a cached list for the owning CarListFragment in the background, then shows it and starts a
 * refresh. doInBackground reads the snapshot stored under the key in params[0] from the fragment's
 * diskCache. onPostExecute then runs on the UI thread, hides the progress bar, puts any cached
 * list into the fragment's dataList and adapter, and starts the list view's refresh.
 */
package com.symeto.tuzhong.list;

import android.os.AsyncTask;
import android.view.View;

import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.util.CacheUtils;
import com.symeto.tuzhong.util.DiskLruSnapshot;

import java.io.IOException;
import java.util.List;

public class CacheLoadTask extends AsyncTask {
	final CarListFragment debugController;
	public CacheLoadTask(CarListFragment debugController) {
		super();
		this.debugController = debugController;
	}

	

	protected List<DefaultDataMessage> doLoadCache(String... params) {
		List<DefaultDataMessage> cacheData = null;
		// The result stays null if there is no disk cache, no entry for the key, or an
		// IOException.
		if (debugController.diskCache != null) {
			DiskLruSnapshot snapshot = null;
			try {
				snapshot = debugController.diskCache.get(params[0]);
				if (snapshot != null) {
					cacheData = CacheUtils.readList(snapshot.getInputStream(0));
					System.out.println("读取缓存成功");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return  cacheData;
	}



	protected void showCache(List<DefaultDataMessage> list) {
		debugController.progressBar.setVisibility(View.GONE);
		if (list != null) {
			
			debugController.dataList = list;
			debugController.adapter.setItems(list);
			debugController.adapter.notifyDataSetChanged();
		}
		// The refresh starts whether or not anything was cached.
		debugController.listView.startRefresh();
	}



	@Override
	protected Object doInBackground(Object... params) {
		return doLoadCache((String[]) params);
	}



	@Override
	protected void onPostExecute(Object result) {
		showCache((List<DefaultDataMessage>) result);
	}

}
