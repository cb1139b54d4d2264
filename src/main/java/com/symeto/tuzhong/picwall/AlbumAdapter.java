/*
 * Fills the album ListView with one row per album, each showing a cover thumbnail and a
 * "name(count)" label. PictureListActivity creates it with an empty list, and AlbumLoadTask later
 * swaps in the queried albums through setAlbums, which triggers a redraw. Rows are recycled
 * through AlbumHolder tags. Covers are loaded asynchronously by the shared ImageLoader singleton,
 * using options built once in the constructor.
 */
package com.symeto.tuzhong.picwall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {

	private Context context;

	private List<Album> albums;
	protected DisplayImageOptions displayOptions;
	/**
	 * This adapter never calls init on the shared loader. It relies on the init in
	 * PictureWallAdapter, whose activity opens the album list.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public AlbumAdapter(Context context, List<Album> albums) {

		this.context = context;
		this.albums = albums;

		initDisplayOptions();
	}
	
	private void initDisplayOptions(){
		// Same chain as in PictureWallAdapter, plus one extra showImageOnLoading(R.drawable.ic_stub) call.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub)
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.showImageOnLoading(R.drawable.ic_stub)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
				.build();
	}

	/**
	 * Caches the row's image and label views in the holder and stores the holder as the view's
	 * tag, so getView can reuse them without looking them up again.
	 */
	private void bindHolder(AlbumHolder holder, View convertView) {
		holder.imageView = (ImageView) convertView
				.findViewById(R.id.albumlist_item_imageid);
		holder.label = (TextView) convertView.findViewById(R.id.albumlist_item_labelid);
		convertView.setTag(holder);
	}

	public void setAlbums(List<Album> albums) {
		this.albums = albums;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return albums != null ? albums.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumHolder holder = null;
		// A new row is inflated only when the ListView has none to recycle; a recycled row already
		// carries its holder as its tag.
		if (convertView == null) {
			holder = new AlbumHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
							    R.layout.albumlist_item_layout, null);
			bindHolder(holder, convertView);
		} else {
			holder = (AlbumHolder) convertView.getTag();
		}

		String path = "file://" + albums.get(position).getCoverPath();
		System.out.println("path" + albums.get(position).getCoverPath());
		
		
		imageLoader.displayImage(path, holder.imageView, displayOptions);
		// For example, an album named Camera with 12 images shows as Camera(12).
		holder.label.setText(albums.get(position).getName() + "("+albums.get(position).getCount()+")");

		return convertView;
	}

}
