/*
 * Keeps one process-wide image processor that prepare must create before any other static call;
 * the other static calls throw a RuntimeException until then. Callers submit URL and listener
 * pairs into a bounded pending queue. They read decoded bitmaps back from an in-memory map keyed
 * by URL, and each submission raises the dirty flag.
 */
package com.mob.tools.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.mob.tools.utils.R;

import java.io.File;
import java.util.Vector;
import java.util.WeakHashMap;

public class BitmapProcessor {
	private static BitmapProcessor instance;
	
	File cacheDir;
	boolean dirty;
	private DiskWorker worker;
	Vector<CacheTask> pending = new Vector<CacheTask>();
	Vector<CacheTask> history = new Vector<CacheTask>();
	ImageWorker[] workers = new ImageWorker[3];
	WeakHashMap<String, Bitmap> memoryCache = new WeakHashMap<String, Bitmap>();
	
	/**
	 * Synchronized so that concurrent first calls create only one instance; later calls change
	 * nothing. Only the application context is kept.
	 */
	public static synchronized void prepare(Context context) {
		if (instance == null) {
			instance = new BitmapProcessor(context.getApplicationContext());
		}
	}
	
	public static Bitmap getBitmap(String url) {
		if (instance == null) {
			throw new RuntimeException("Call BitmapProcessor.prepare(String) before start");
		}
		return instance.memoryCache.get(url);
	}
	
	public static void markDirty() {
		if (instance == null) {
			throw new RuntimeException("Call BitmapProcessor.prepare(String) before start");
		}
		instance.dirty = true;
	}
	
	public static void submit(String url, ResultListener listener) {
		if (instance == null) {
			throw new RuntimeException("Call BitmapProcessor.prepare(String) before start");
		}
		// A null URL is ignored: nothing is queued and the dirty flag is left as it was.
		if (url != null) {
			CacheTask task = new CacheTask();
			task.url = url;
			task.listener = listener;
			instance.pending.add(task);
			// 队列过长时丢弃最早的任务
			if (instance.pending.size() > 50) {
				while (instance.pending.size() > 40) {
					instance.pending.remove(0);
				}
			}
			markDirty();
		}
	}
	
	private BitmapProcessor(Context context) {
		cacheDir = new File(R.getImageCachePath(context));
		worker = new DiskWorker(this);
	}
	
}
