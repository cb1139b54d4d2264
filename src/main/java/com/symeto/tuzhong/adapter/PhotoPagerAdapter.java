/*
 * Pages through photos, each with a title over it. instantiateItem inflates a page and sets the
 * title from titles at the same position. It then starts loading the URL into a PhotoView, with a
 * PhotoLoadListener tied to that page's progress bar. destroyItem removes the page again. urls and
 * titles are read by the same index, so titles needs at least as many entries as urls.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {

	private List<String> urls;
	private Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
  private List<String> titles;
	
	public PhotoPagerAdapter(Context context, List<String> urls,List<String> titles) {
		super();
		this.context = context;
		this.urls = urls;
		this.titles=titles;
		initOptions();
	}

	/**
	 * Empty URIs and failed loads show the default car icon. Images are cached in memory and on
	 * disk, scaled exactly to the view, decoded as RGB_565 and rotated according to their EXIF
	 * data.
	 */
	private void initOptions() {
		options = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.icon_car_default)
        .showImageOnFail(R.drawable.icon_car_default)
		.cacheOnDisk(true).cacheInMemory(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true).build();
	}

	/**
	 * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so all
	 * pages are rebuilt.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {		
		View convertView=LayoutInflater.from(context).inflate(R.layout.photo_item, null);
        TextView titleView=(TextView) convertView.findViewById(R.id.mainpic_title);
        // Bringing the title to the front keeps it drawn above the photo view that shares its
        // parent.
        titleView.bringToFront();
        titleView.setText(titles.get(position));
        titleView.bringToFront();
		final PhotoView photo = (PhotoView) convertView.findViewById(R.id.photo_view);
		final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.round_progress_bar);
		imageLoader.displayImage(urls.get(position), photo, options, new PhotoLoadListener(this, progressBar, photo));
		// Index 0 adds the page as the container's first child. The page view itself is returned
		// as the key, which isViewFromObject matches by identity.
		container.addView(convertView,0);
		return convertView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// A null or empty url list yields zero pages instead of failing.
		return (urls != null && urls.size() > 0) ? urls.size() : 0;
	}

}
