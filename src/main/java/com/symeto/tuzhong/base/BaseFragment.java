/*
 * Base fragment whose Handler delivers each message to onMessage on the creating thread. It
 * declares ListFragmentCallback but leaves its methods to subclasses, such as the list fragments
 * that register themselves as the XListView listener.
 */
package com.symeto.tuzhong.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.symeto.tuzhong.activity.GuideActivity;
import com.symeto.tuzhong.view.ListFragmentCallback;

public abstract class BaseFragment extends Fragment implements ListFragmentCallback{
	
	public Handler handler = new BaseFragmentHandler(this);
	
	public abstract void onMessage(Message msg);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Restored from saved state: also start GuideActivity with CLEAR_TOP.
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			Intent intent = new Intent(getActivity(),GuideActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getActivity().startActivity(intent);
		}
	}

}
