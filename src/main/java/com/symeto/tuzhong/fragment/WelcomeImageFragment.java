/*
 * Shows one welcome image chosen by an image type number from 1 to 3, and only the third image
 * reacts to taps by calling WelcomeActivity.start. The type is kept in the fragment arguments so
 * it survives recreation through the no-argument constructor.
 */
package com.symeto.tuzhong.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.WelcomeActivity;
import com.symeto.tuzhong.base.BaseFragment;

public class WelcomeImageFragment extends BaseFragment implements View.OnClickListener{

	private int imageType;

	private ImageView imageView;

	/**
	 * The field is set here too, but onCreateView reads the value back from the arguments, which
	 * are what persist.
	 */
	public WelcomeImageFragment(int imageType){
		this.imageType = imageType;
		Bundle args = new Bundle();
		args.putInt("imageType", imageType);
		setArguments(args);
	}

	/** For the framework, which recreates the fragment from its arguments. */
	public WelcomeImageFragment(){
	}

	private void initViews(View view){
		imageView = (ImageView)view.findViewById(R.id.welcome_iamge);
		// Values other than 1, 2 or 3 set no background and no click listener.
		switch(imageType){
		case 1:
			imageView.setBackgroundResource(R.drawable.welcome_1);
			break;
		case 2:
			imageView.setBackgroundResource(R.drawable.welcome_2);
			break;
		case 3:
			imageView.setBackgroundResource(R.drawable.welcome_3);
			imageView.setOnClickListener(this);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Needs the arguments to be set; getArguments returns null here for a fragment made with
		// the no-argument constructor and never given them.
		imageType = getArguments().getInt("imageType");
		View view = inflater.inflate(R.layout.layout_welcome_image, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onMessage(Message message) {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.welcome_iamge:
			WelcomeActivity.start(getActivity());
			break;
		default:
			break;
		}

	}

}
