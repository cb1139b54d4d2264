package com.symeto.tuzhong.fragment;

import android.content.Intent;
import android.view.View;

import com.symeto.tuzhong.activity.ChooseImageActivity;
import com.symeto.tuzhong.entity.SubmitCarMessage;

/**
 * One listener per photo slot. Constructing it appends a new PicsInfo to owner.picsInfos, so
 * building two listeners for the same position adds two entries.
 */
public class PicPickClickListener implements View.OnClickListener {

	final CarPhotoFragment owner;
	private int position;

	public PicPickClickListener(CarPhotoFragment owner, int position) {
		
		this.owner = owner;
		this.position = position;
		// Reserve an empty picture slot for this position
		SubmitCarMessage.PicsInfo picsInfo = new SubmitCarMessage.PicsInfo();
		
		owner.picsInfos.add(picsInfo);
	}

	@Override
	public void onClick(View v) {
		
		// Stores which slot is being filled before the pick starts.
		owner.currentIndex = position;
		Intent intent = new Intent(owner.getActivity(), ChooseImageActivity.class);
		owner.startActivityForResult(intent, CarPhotoFragment.REQUEST_CODE_PIC_INFO);
	}
}
