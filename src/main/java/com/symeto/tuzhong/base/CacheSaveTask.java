/*
 * Writes one list to the fragment's disk cache under cacheName; onDataLoaded starts it while
 * refreshing is set. It serialises the list into stream 0 of an editor and commits, aborts the
 * edit on IOException, and flushes the cache in both cases. On completion it clears the fragment's
 * refreshing flag on the UI thread, so later pages are not saved.
 */
package com.symeto.tuzhong.base;

import android.os.AsyncTask;

import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.util.CacheEditor;
import com.symeto.tuzhong.util.CacheUtils;

import java.io.IOException;
import java.util.List;

public class CacheSaveTask extends
		AsyncTask<List<DefaultDataMessage>, Integer, Void> {
	
	final BaseCacheListFragment fragment;

	public CacheSaveTask(BaseCacheListFragment fr){
		fragment = fr;
	}
	protected Void saveToDisk(List<DefaultDataMessage>... params) {
		if (fragment.diskCache != null) {
			CacheEditor disklruEditor = null;
			try {
				disklruEditor = fragment.diskCache
						.edit(fragment.cacheName);
				System.out.println("cacheName = " + fragment.cacheName);
				List<DefaultDataMessage> cacheItems = params[0];
				// A null editor skips the write; the flush below still runs.
				if (disklruEditor != null) {
					CacheUtils.writeList(disklruEditor.newOutputStream(0), cacheItems);
					disklruEditor.commit();
					System.out.println("写入缓存成功");
				}
			} catch (IOException e) {
				e.printStackTrace();
				if (disklruEditor != null) {
					try {
						disklruEditor.abort();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
			try {
				fragment.diskCache.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		fragment.refreshing = false;
	}

	@Override
	protected Void doInBackground(List<DefaultDataMessage>... params) {
		return saveToDisk(params);
	}
	
}
