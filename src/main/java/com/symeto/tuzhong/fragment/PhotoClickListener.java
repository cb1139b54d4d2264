/*
 * Binds one CarSubmitFragment photo slot (1 to 4). A tap writes that slot into the fragment's
 * photoIndex and starts ChooseImageActivity through the fragment with request code 0, so the
 * result returns to the fragment's onActivityResult.
 */
package com.symeto.tuzhong.fragment;

import android.content.Intent;
import android.view.View;

import com.symeto.tuzhong.activity.ChooseImageActivity;

public class PhotoClickListener implements android.view.View.OnClickListener {

    private int photoIndex;
    public PhotoClickListener(CarSubmitFragment fragment, int index) {
        this.fragment = fragment;
        this.photoIndex = index;
    }
    @Override
    public void onClick(View view) {
        fragment.photoIndex = photoIndex;
        Intent intent = new Intent(fragment.getActivity(), ChooseImageActivity.class);
        fragment.startActivityForResult(intent, 0);
    }
    final CarSubmitFragment fragment;

}
