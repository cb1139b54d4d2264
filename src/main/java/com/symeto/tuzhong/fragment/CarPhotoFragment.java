/*
 * Lets the user fill fourteen fixed photo slots of a car, each an ImageView numbered 1 to 14.
 * initViews gives every view a PicPickClickListener that carries its slot number. When a result
 * with request code REQUEST_CODE_PIC_INFO comes back, onActivityResult draws the returned url into
 * the slot held in currentIndex and stores the returned info in picsInfos at that slot's position.
 * showCarMessage fills all fourteen views at once from a CarMessageEntity, and getPicsInfos hands
 * the collected entries to the caller.
 */
package com.symeto.tuzhong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.CarMessageEntity;
import com.symeto.tuzhong.entity.SubmitCarMessage;
import com.symeto.tuzhong.util.DisplayOptionsFactory;

import java.util.ArrayList;
import java.util.List;

public class CarPhotoFragment extends Fragment {
	/**
	 * Created in initViews, so they are null until onCreateView has run; loadPicture and
	 * showCarMessage both need them.
	 */
	private ImageView mainPicView, backPicView, leftForePicView,
			rightForePicView, leftBackPicView, rightBackPicView, sidePicView,
			wheelPicView, foresightPicView, backsightPicView, leftPicView,
			rightPicView, driverLicPicView, drivingLicPicView;
	/**
	 * Request code this fragment's onActivityResult reacts to; results with any other code are
	 * ignored.
	 */
	public static final int REQUEST_CODE_PIC_INFO = 2;
	
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	protected com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	
	/**
	 * Slot number, 1 to 14, of the photo being picked. It is package-private and not assigned in
	 * this class; loadPicture picks the target view from it, and onActivityResult uses
	 * currentIndex - 1 as the list position.
	 */
	int currentIndex;
	
	/**
	 * Holds one PicsInfo per slot, slot n at position n - 1. The set(...) call in onActivityResult
	 * needs that position to exist already, or ArrayList throws IndexOutOfBoundsException.
	 */
	List<SubmitCarMessage.PicsInfo> picsInfos;

	private void initViews(View v) {
		// A fresh empty list is made each time the view is created, so entries gathered for an
		// earlier view are dropped.
		picsInfos = new ArrayList<SubmitCarMessage.PicsInfo>();
		displayOptions = DisplayOptionsFactory.buildDisplayOptions();
		mainPicView = (ImageView) v.findViewById(R.id.car_main_photo);
		backPicView = (ImageView) v.findViewById(R.id.car_back_photo);
		leftForePicView = (ImageView) v.findViewById(R.id.car_left_fore_photo);
		leftBackPicView = (ImageView) v.findViewById(R.id.car_left_behind_photo);
		rightForePicView = (ImageView) v.findViewById(R.id.car_right_fore_photo);
		rightBackPicView = (ImageView) v.findViewById(R.id.car_right_behind_photo);
		sidePicView = (ImageView) v.findViewById(R.id.car_side_photo);
		wheelPicView = (ImageView) v.findViewById(R.id.car_wheel_photo);
		foresightPicView = (ImageView) v.findViewById(R.id.car_journey_behind_photo);
		backsightPicView = (ImageView) v.findViewById(R.id.car_journey_front_photo);
		leftPicView = (ImageView) v.findViewById(R.id.car_left_photo);
		rightPicView = (ImageView) v.findViewById(R.id.car_right_photo);
		driverLicPicView = (ImageView) v.findViewById(R.id.car_driver_photo);
		drivingLicPicView = (ImageView) v.findViewById(R.id.car_driving_photo);
		
		// Slot numbers follow the switch in loadPicture, not the order of these lines:
		// rightForePicView gets 4 and leftBackPicView gets 5, and loadPicture's cases 4 and 5 draw
		// into those same views. Changing a number here needs the matching case changed too.
		mainPicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 1));
		backPicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 2));
		leftForePicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 3));
		leftBackPicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 5));
		rightForePicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 4));
		rightBackPicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 6));
		sidePicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 7));
		wheelPicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 8));
		foresightPicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 9));
		backsightPicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 10));
		leftPicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 11));
		rightPicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 12));
		driverLicPicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 13));
		drivingLicPicView.setOnClickListener(new PicPickClickListener(CarPhotoFragment.this, 14));
	}

	private void loadPicture(String url) {
		// Numbers outside 1 to 14 match no case, so nothing is drawn. For example, currentIndex 8
		// sends the url to wheelPicView.
		switch (currentIndex) {
		case 1:
			imageLoader.displayImage(url, mainPicView, displayOptions);
			break;
		case 2:
			imageLoader.displayImage(url, backPicView, displayOptions);
			break;
		case 3:
			imageLoader.displayImage(url, leftForePicView, displayOptions);
			break;
		case 4:
			imageLoader.displayImage(url, rightForePicView, displayOptions);
			break;
		case 5:
			imageLoader.displayImage(url, leftBackPicView, displayOptions);
			break;
		case 6:
			imageLoader.displayImage(url, rightBackPicView, displayOptions);
			break;
		case 7:
			imageLoader.displayImage(url, sidePicView, displayOptions);
			break;
		case 8:
			imageLoader.displayImage(url, wheelPicView, displayOptions);
			break;
		case 9:
			imageLoader.displayImage(url, foresightPicView, displayOptions);
			break;
		case 10:
			imageLoader.displayImage(url, backsightPicView, displayOptions);
			break;
		case 11:
			imageLoader.displayImage(url, leftPicView, displayOptions);
			break;
		case 12:
			imageLoader.displayImage(url, rightPicView, displayOptions);
			break;
		case 13:
			imageLoader.displayImage(url, driverLicPicView, displayOptions);
			break;
		case 14:
			imageLoader.displayImage(url, drivingLicPicView, displayOptions);
			break;
		}

	}

	/**
	 * Returns the field itself, so later results keep changing the list the caller holds.
	 */
	public List<SubmitCarMessage.PicsInfo> getPicsInfos() {
		return picsInfos;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.car_photo_upload_layout, null);
		// initViews must run here because, besides finding the views, it builds displayOptions and
		// picsInfos.
		initViews(v);
		return v;
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked. Any result carrying a non-null url extra is shown, while a
		// null intent or a null url changes neither the view nor picsInfos.
		switch (requestCode) {
		case REQUEST_CODE_PIC_INFO:
			if (data != null) {
				String url = data.getStringExtra("url");
				String info = data.getStringExtra("info");
				if (url != null) {
					loadPicture(url);
					// The entry keeps only the info extra; the url is used for display only.
					SubmitCarMessage.PicsInfo  p = new SubmitCarMessage.PicsInfo();
					p.info=info;
					System.out.println("position"+(this.currentIndex-1));
					// Replaces the slot's entry reserved by its PicPickClickListener; slot 1 is
					// position 0.
					picsInfos.set(currentIndex-1,p );
				}
			}
			break;
		}
	}
	
	/**
	 * Each view gets the url from its own getter on carMessage, and picsInfos and currentIndex are
	 * left untouched. Call this only after onCreateView, when the views exist.
	 */
	public void showCarMessage(CarMessageEntity carMessage){
		imageLoader.displayImage(carMessage.getP_mainpic(), mainPicView, displayOptions);
		imageLoader.displayImage(carMessage.getP_backpic(), backPicView, displayOptions);
		imageLoader.displayImage(carMessage.getP_leftforepic(), leftForePicView, displayOptions);
		imageLoader.displayImage(carMessage.getP_rightforepic(), rightForePicView, displayOptions);
		imageLoader.displayImage(carMessage.getP_leftbackpic(), leftBackPicView, displayOptions);
		imageLoader.displayImage(carMessage.getP_rightbackpic(), rightBackPicView, displayOptions);
		imageLoader.displayImage(carMessage.getP_sidepic(), sidePicView, displayOptions);
		imageLoader.displayImage(carMessage.getP_wheelpic(), wheelPicView, displayOptions);
		imageLoader.displayImage(carMessage.getP_foresightpic(), foresightPicView, displayOptions);
		imageLoader.displayImage(carMessage.getP_backsightpic(), backsightPicView, displayOptions);
		imageLoader.displayImage(carMessage.getP_leftpic(), leftPicView, displayOptions);
		imageLoader.displayImage(carMessage.getP_rightpic(), rightPicView, displayOptions);
		imageLoader.displayImage(carMessage.getP_driverlicpic(), driverLicPicView, displayOptions);
		imageLoader.displayImage(carMessage.getP_drivinglicpic(), drivingLicPicView, displayOptions);
		
	}

}
