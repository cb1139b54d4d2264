/*
 * Shows one photo from an ImageSource array at a given index and, through ImageClickListener,
 * opens the whole array in a full-screen viewer when it is tapped. The argument constructor saves
 * the array and index both in fields and in the arguments bundle. onCreateView reads them back
 * from the bundle, so a fragment rebuilt by the framework through the empty constructor still
 * shows the right photo.
 */
package com.symeto.tuzhong.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.LoginActivity;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.image.ImageOptions;
import com.symeto.tuzhong.view.imagegroup.ImageSource;

public class ImagePreviewFragment extends BaseFragment implements View.OnClickListener{

    private ImageView imageView;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions imageOptions = ImageOptions.createOptions();
    ImageSource[] photos;
    int index;
    public ImagePreviewFragment(ImageSource[] photos, int index) {
        this.photos = photos;
        this.index = index;
        Bundle args = new Bundle();
        args.putSerializable("photos", photos);
        args.putInt("index", index);
        setArguments(args);
    }

    /** For the framework, which recreates the fragment from its arguments. */
    public ImagePreviewFragment() {
    }

    private void initViews(View view) {
        imageView = (ImageView) view.findViewById(R.id.scan_image);
        // index must lie within photos, or the array lookup throws.
        imageLoader.displayImage(photos[index].getUrl(), imageView, imageOptions);
        imageView.setOnClickListener(new ImageClickListener(this));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        photos = (ImageSource[]) getArguments().getSerializable("photos");
        index = getArguments().getInt("index");
        // Inflated with attachToRoot false: the container supplies layout parameters while the
        // fragment manager attaches the view itself.
        View view = inflater.inflate(R.layout.scan_image_fragment, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onMessage(Message msg) {

    }

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.scan_image:
				LoginActivity.start(getActivity());
				break;
				default:break;
		}
		
	}

}
