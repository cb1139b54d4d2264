package com.symeto.tuzhong.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import java.io.File;

import org.robolectric.Robolectric;

/**
 * The device's media store, as the system's provider answers the app: images on external storage
 * with their bucket (folder), and the scan that turns a file into a media uri.
 */
final class MediaStoreProvider extends ContentProvider {
	private SQLiteDatabase db;

	static MediaStoreProvider install() {
		return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table images (_id integer primary key, _data text, bucket_id text,"
				+ " bucket_display_name text, date_modified integer)");
		return true;
	}

	/** Adds a picture file as the media scanner does, in the bucket of its folder. */
	Uri add(File file, long modified) {
		ContentValues v = new ContentValues();
		v.put(Media.DATA, file.getAbsolutePath());
		v.put(Media.BUCKET_ID, String.valueOf(file.getParentFile().getAbsolutePath().toLowerCase().hashCode()));
		v.put(Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
		v.put(Media.DATE_MODIFIED, modified);
		return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, db.insert("images", null, v));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		SQLiteQueryBuilder q = new SQLiteQueryBuilder();
		q.setTables("images");
		return q.query(db, projection, selection, args, null, null, order);
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		if ("scan_file".equals(method)) {
			out.putParcelable(Intent.EXTRA_STREAM, add(new File(arg), System.currentTimeMillis() / 1000));
		}
		return out;
	}

	/** The file behind a media uri (the camera writes the photo there). */
	String path(Uri uri) {
		Cursor c = db.query("images", new String[] { Media.DATA }, "_id=?",
				new String[] { String.valueOf(ContentUris.parseId(uri)) }, null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
