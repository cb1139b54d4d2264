/*
 * Opens CarDetailImageActivity for every photo of an ImagePreviewFragment, starting at that
 * fragment's index; each url is paired with an empty info string so both lists keep the same
 * length.
 */
package com.symeto.tuzhong.fragment;

import android.view.View;

import com.symeto.tuzhong.activity.CarDetailImageActivity;
import com.symeto.tuzhong.view.imagegroup.ImageSource;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener{

    final ImagePreviewFragment fragment;
    ImageClickListener(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        ArrayList<String> urlList = new ArrayList<String>();
        ArrayList<String> infoList = new ArrayList<String>();
        ImageSource[] imageSources = fragment.photos;
        for (ImageSource source : imageSources) {
            urlList.add(source.getUrl());
            infoList.add("");
        }
        CarDetailImageActivity.start(fragment.getActivity(), urlList, infoList, fragment.index);
    }
}
