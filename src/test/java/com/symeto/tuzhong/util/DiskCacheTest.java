package com.symeto.tuzhong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;

/** The disk cache behind the car lists: entries survive a restart, the least used go first. */
public class DiskCacheTest {

	private static void put(DiskCache cache, String key, int size) throws Exception {
		CacheEditor editor = cache.edit(key);
		OutputStream out = editor.newOutputStream(0);
		out.write(new byte[size]);
		out.close();
		editor.commit();
	}

	private static int read(DiskCache cache, String key) throws Exception {
		DiskLruSnapshot snapshot = cache.get(key);
		InputStream in = snapshot.getInputStream(0);
		int n = 0;
		while (in.read() >= 0) {
			n++;
		}
		snapshot.close();
		return n;
	}

	@Test
	public void entriesSurviveReopeningAndTheLeastRecentlyUsedIsEvicted() throws Exception {
		File dir = Files.createTempDirectory("cache").toFile();
		DiskCache cache = DiskCache.open(dir, 1, 1, 100);
		put(cache, "Default", 40);
		put(cache, "other", 40);
		// an edit in progress is not readable, and an aborted one leaves nothing
		CacheEditor editor = cache.edit("half");
		assertNull(cache.get("half"));
		assertNull(cache.edit("half"));
		editor.abort();
		assertNull(cache.get("half"));
		cache.close();

		cache = DiskCache.open(dir, 1, 1, 100);
		assertEquals(40, read(cache, "Default"));
		put(cache, "third", 40);
		cache.flush();
		// "other" was used least recently: it is gone, "Default" was read and stays
		assertNull(cache.get("other"));
		assertNotNull(cache.get("Default"));
		cache.close();

		// a cache of another app version starts empty
		cache = DiskCache.open(dir, 2, 1, 100);
		assertNull(cache.get("Default"));
		cache.close();
	}
}
