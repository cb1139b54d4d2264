/*
 * Plain holder for one image folder as built by MediaStoreQuery.getAlbums: its display name, the
 * path of a cover image, its image count and the bucket id used to query its pictures.
 */
package com.symeto.tuzhong.picwall;

public class Album {
	private String name;
	private String coverPath;
	private int count;
	private String bucketId;
	
	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}
	public String getBucketId(){
		return this.bucketId;
	}
	
	public String getCoverPath() {
		return coverPath;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCoverPath(String string) {
		this.coverPath = string;
	}
	public int getCount() {
		return count;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	
}
