/*
 * Switches the report page's five tabs inside one frame layout. Each switch hides all fragments,
 * then either adds the chosen tab's fragment or shows it, all in one transaction. Tab 0 is the car
 * detail. Tabs 1 to 4 are CarHarmsFragment instances fed by collectXML with "surface", "cab",
 * "skeleton" and "other".
 */
package com.symeto.tuzhong.activity;

import android.support.v4.app.FragmentTransaction;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.fragment.appointment.CarDetailFragment;
import com.symeto.tuzhong.fragment.appointment.CarHarmsFragment;
import com.symeto.tuzhong.view.OnTabSelectedListener;

class ReportsTabListener implements OnTabSelectedListener {
	final ReportsActivity activity;

	ReportsTabListener(ReportsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each tab's fragment is built only while its field is null; otherwise the existing one is
	 * shown.
	 */
	@Override
	public void onTabSelected(int position) {
		// hideAllFragments hides everything and returns the open transaction. The add or show
		// below joins it, so the commit at the end applies the hiding and showing together.
		FragmentTransaction t = activity.hideAllFragments();
		switch (position) {
		case 0:
			if (activity.oneTabFragment == null)
				t.add(R.id.car_detail_frame_layout, new CarDetailFragment(
						activity.source, activity.carId + "", activity), "one");
			else
				t.show(activity.oneTabFragment);
			break;
		case 1:
			if (activity.twoTabFragment == null)
				t.add(R.id.car_detail_frame_layout, new CarHarmsFragment(
						activity.collectXML("surface")), "two");
			else
				t.show(activity.twoTabFragment);
			break;
		case 2:
			if (activity.threeTabFragment == null)
				t.add(R.id.car_detail_frame_layout, new CarHarmsFragment(
						activity.collectXML("cab")), "three");
			else
				t.show(activity.threeTabFragment);
			break;
		case 3:
			if (activity.fourTabFragment == null)
				t.add(R.id.car_detail_frame_layout, new CarHarmsFragment(
						activity.collectXML("skeleton")), "for");
			else
				t.show(activity.fourTabFragment);
			break;
		case 4:
			if (activity.fiveTabFragment == null)
				t.add(R.id.car_detail_frame_layout, new CarHarmsFragment(
						activity.collectXML("other")), "five");
			else
				t.show(activity.fiveTabFragment);
			break;
		}
		// For a position outside 0 to 4, only the hiding is committed, leaving nothing shown in
		// the frame.
		t.commit();
	}
}
