/*
 * Shows a back button that finishes the activity and puts a SessionListFragment into the frame
 * container through the activity's fragment manager when the view is created.
 */
package com.symeto.tuzhong.fragment.collection;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragment;

public class CollectionHostFragment extends BaseFragment implements View.OnClickListener {

	private RelativeLayout backButton;

	private void addCollectionFragment() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		if (fm.findFragmentByTag("dealercollection") != null) {
			return;
		}
		FragmentTransaction ft = fm.beginTransaction();
		// The tag "dealercollection" lets the fragment be found again by tag. A new instance is
		// added only when none with that tag exists yet.
		ft.add(R.id.frame, new SessionListFragment(),
				"dealercollection");
		ft.commit();
	}

	private void initViews(View view) {
		backButton = (RelativeLayout) view.findViewById(R.id.button_return);
		backButton.setOnClickListener(this);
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
		View view = inflater.inflate(R.layout.a_car_collection_host_fragment, container,
				false);
		initViews(view);
		// Runs on every view creation, after initViews; the tag check inside makes it do nothing
		// while the list fragment is still registered.
		addCollectionFragment();
		return view;
	}

	@Override
	public void onMessage(Message msg) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_return: {
			getActivity().finish();
			break;
		}
		}
	}

}
