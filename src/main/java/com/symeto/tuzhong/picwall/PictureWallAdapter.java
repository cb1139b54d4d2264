/*
 * Fills the picture GridView with one thumbnail per PictureItem, loading each path through the
 * ImageLoader singleton. The constructor initialises that shared loader before any display call
 * and builds the display options once. PictureLoadTask later swaps the data in through setItems,
 * which triggers a redraw. Cells are recycled through PictureWallHolder tags.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.symeto.tuzhong.R;

import java.util.ArrayList;
import java.util.List;

public class PictureWallAdapter extends BaseAdapter {

	private Context context;

	private List<PictureItem> items;
	private int selectedPosition = 0;// 选中的位置
	private ArrayList<String> pathList = new ArrayList<String>();
	protected DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	
	public PictureWallAdapter(Context context, List<PictureItem> data) {
		// ImageLoader must be initialised before displayImage is used; AlbumAdapter shares this
		// instance and does no init of its own.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		
		this.context = context;
		this.items = data;

		initDisplayOptions();
		
		System.out.println("data" + data.toString());
	}
	
	private void initDisplayOptions(){
		// Empty or failing image URIs show ic_stub. Images are cached in memory and on disk,
		// decoded as RGB_565, scaled to the target view size with EXIF orientation applied, and
		// faded in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub)
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
				.build();
	}

	private void bindHolder(PictureWallHolder holder, View convertView) {
		holder.imageView = (ImageView) convertView
				.findViewById(R.id.picturewall_item_imageid);
		convertView.setTag(holder);
	}
	
	

	public void setItems(List<PictureItem> items) {
		this.items = items;
		System.out.println("NotifyDataChanged");
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PictureWallHolder holder = null;
		// A cell is inflated only when none is recycled; recycled cells already carry their holder
		// as their tag.
		if (convertView == null) {
			holder = new PictureWallHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
							    R.layout.picturewall_item_layout, null);
			bindHolder(holder, convertView);
		} else {
			holder = (PictureWallHolder) convertView.getTag();
		}

		imageLoader
				.displayImage(((PictureItem) (items.get(position))).getPath(), holder.imageView, displayOptions);

		return convertView;
	}

}
