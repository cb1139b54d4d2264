/*
 * Writes a list to the owning CarListFragment's disk cache in the background, then clears the
 * fragment's refreshing flag. doInBackground stores params[0] under the fragment's cacheName in
 * stream 0. It commits on success, aborts the edit on an IOException, and then flushes the cache.
 * onPostExecute runs on the UI thread after the write.
 */
package com.symeto.tuzhong.list;

import android.os.AsyncTask;

import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.util.CacheEditor;
import com.symeto.tuzhong.util.CacheUtils;

import java.io.IOException;
import java.util.List;

public class CacheWriteTask extends AsyncTask {
	final CarListFragment debugController;
	public CacheWriteTask(CarListFragment debugController) {
		super();
		this.debugController = debugController;
	}

	

	protected Void writeCache(List<DefaultDataMessage>... params) {
		if (debugController.diskCache != null) {
			CacheEditor editor = null;
			try {
				editor = debugController.diskCache.edit(debugController.cacheName);
				System.out.println("cacheName = "+debugController.cacheName);
				List<DefaultDataMessage> dataMessage = params[0];
				// When editor is null nothing is written, but the flush below still runs.
				if (editor != null) {
					CacheUtils.writeList(editor.newOutputStream(0), dataMessage);
					editor.commit();
					System.out.println("写入缓存成功");
				}
			} catch (IOException e) {
				e.printStackTrace();
				if (editor != null) {
					try {
						editor.abort();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
			try {
				debugController.diskCache.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return null;
	}
	protected void onWriteDone(Void result){
		super.onPostExecute(result);
		// refreshing is reset here, after the write, not when the page arrives in handleResult.
		debugController.refreshing  = false;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return writeCache((List<DefaultDataMessage>[]) params);
	}



	@Override
	protected void onPostExecute(Object result) {
		onWriteDone((Void) result);
	}

}
