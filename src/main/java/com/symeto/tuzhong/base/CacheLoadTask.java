/*
 * Reads the cached list for a BaseCacheListFragment in the background. doInBackground looks up the
 * entry named by the first parameter and deserialises its stream 0 with CacheUtils.readList. On
 * the UI thread, onPostExecute hides the progress bar, swaps in any cached items and starts the
 * list's auto refresh. A missing cache, a missing entry or a read error yields null, which leaves
 * the list unchanged but still triggers the refresh.
 */
package com.symeto.tuzhong.base;

import android.os.AsyncTask;
import android.view.View;

import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.util.CacheUtils;
import com.symeto.tuzhong.util.DiskLruSnapshot;

import java.io.IOException;
import java.util.List;

public class CacheLoadTask extends AsyncTask<String, Void, List<DefaultDataMessage>> {
	
	final BaseCacheListFragment fragment;
	
	public CacheLoadTask(BaseCacheListFragment fr) {
		fragment = fr;
	}

	protected List<DefaultDataMessage> loadFromDisk(String... cacheName) {
		List<DefaultDataMessage> cacheItems = null;
		if (fragment.diskCache != null) {
			try {
				DiskLruSnapshot disklruSnapshot = fragment.diskCache.get(cacheName[0]);
				if (disklruSnapshot != null) {
					cacheItems = CacheUtils.readList(disklruSnapshot.getInputStream(0));
					System.out.println("读取缓存成功");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return cacheItems;
	}

	protected void onCacheLoaded(List<DefaultDataMessage> cacheItems) {
		fragment.progressBar.setVisibility(View.GONE);
		if (cacheItems != null) {
			fragment.items = cacheItems;
			fragment.adapter.setData(cacheItems);
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.listView.autoRefresh();
	}

	@Override
	protected List<DefaultDataMessage> doInBackground(
			String... params) {
		return loadFromDisk(params);
	}

	@Override
	protected void onPostExecute(List<DefaultDataMessage> result) {
		onCacheLoaded(result);
	}
}
