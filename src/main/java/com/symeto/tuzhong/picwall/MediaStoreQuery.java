package com.symeto.tuzhong.picwall;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreQuery {
	
	public static List<Album> getAlbums(Context context){
		List<Album> albums = new ArrayList<Album>();
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// Column order matters: the loop reads the id, count and path by positions 1, 2 and 3, and
		// only the name by column lookup.
		String[] projection = new String[] {Media.BUCKET_DISPLAY_NAME, Media.BUCKET_ID , "count(" + Media._ID + ")", Media.DATA};
		// The selection closes the WHERE clause early to group the images by bucket
		Cursor cursor = context.getContentResolver().query(uri, projection, "1=1) group by " + Media.BUCKET_DISPLAY_NAME + "," + Media.BUCKET_ID + " -- (", null, Media.BUCKET_DISPLAY_NAME);
		if(cursor == null || cursor.getCount() <= 0){
			if(cursor != null) cursor.close();
			return albums;
		}
		
		while(cursor.moveToNext()){
			Album album = new Album();
			String bucketName = cursor.getString(cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME));
			// With the grouping, this is the number of images in the bucket. The DATA value in the
			// same row is one image path from that group and becomes the album cover.
			int count = cursor.getInt(2);
			String bucketId = cursor.getString(1);
			String coverPath = cursor.getString(3);
			album.setName(bucketName);
			album.setCount(count);
			album.setCoverPath(coverPath);
			album.setBucketId(bucketId);
			albums.add(album);
		}
		cursor.close();
		
		return albums;
	}
	public static List<PictureItem> getImagesInBucket(Context context, String bucketId){
		List<PictureItem> pictures = new ArrayList<PictureItem>();
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] projection = new String[] {Media.DATA};
		// The bucket id is bound as a selection argument, and results come back with the most
		// recently modified first.
		Cursor cursor = context.getContentResolver().query(uri, projection, Media.BUCKET_ID + "=?", new String[]{bucketId}, Media.DATE_MODIFIED + " desc");
		if(cursor == null || cursor.getCount() <= 0){
			if(cursor != null) cursor.close();
			return pictures;
		}
		
		while(cursor.moveToNext()){
			PictureItem aPicture = new PictureItem();
			aPicture.setSelected(false);
			aPicture.setPath("file://" + cursor.getString(cursor.getColumnIndex(Media.DATA)));
			pictures.add(aPicture);
		}
		
		cursor.close();
		return pictures;
	}

	public static List<PictureItem> getRecentImages(Context context){
		List<PictureItem> pictures = new ArrayList<PictureItem>();
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] projection = new String[] {Media.DATA};
		// The limit rides on the sort clause, so at most the 50 most recently modified images come
		// back, newest first.
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, Media.DATE_MODIFIED + " desc limit 50");
		if(cursor == null || cursor.getCount() <= 0){
			if(cursor != null) cursor.close();
			return pictures;
		}
		
		while(cursor.moveToNext()){
			PictureItem aPicture = new PictureItem();
			aPicture.setSelected(false);
			aPicture.setPath("file://" + cursor.getString(cursor.getColumnIndex(Media.DATA)));
			pictures.add(aPicture);
		}
		
		cursor.close();
		return pictures;
	}
}
