/*
 * Switches the home screen among four tabs by fragment tag, reusing fragments that already exist.
 * Each call re-reads all four fragments by tag into the activity's fields. It then builds one
 * transaction that hides them and adds or shows the chosen one, and commits it. Tab indices 0 to 3
 * map to the tags home, appoint, club and person.
 */
package com.symeto.tuzhong.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.fragment.AppointmentFragment;
import com.symeto.tuzhong.fragment.HomeTopFragment;
import com.symeto.tuzhong.fragment.MessageFragment;
import com.symeto.tuzhong.fragment.UserCenterFragment;
import com.symeto.tuzhong.view.HomeTabListener;

	class HomeMainTabListener implements HomeTabListener {
		private final HomeMainActivity activity;

		HomeMainTabListener(HomeMainActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onTabSelected(int tab) {

			FragmentManager fm = activity.getSupportFragmentManager();
			// The fields are refreshed from the manager on every call, so a fragment already added
			// under its tag is found and shown rather than added a second time.
			activity.homeFragment = (HomeTopFragment) fm.findFragmentByTag("home");
			activity.mainFragment = (AppointmentFragment) fm
					.findFragmentByTag("appoint");
			activity.carFragment = (MessageFragment) fm.findFragmentByTag("club");
			activity.adFragment = (UserCenterFragment) fm.findFragmentByTag("person");

			// Every existing fragment is hidden first. Only then is the chosen tab added new under
			// its tag or its existing fragment shown.
			FragmentTransaction trans = fm.beginTransaction();
			if (activity.homeFragment != null)
				trans.hide(activity.homeFragment);
			if (activity.mainFragment != null)
				trans.hide(activity.mainFragment);
			if (activity.carFragment != null)
				trans.hide(activity.carFragment);
			if (activity.adFragment != null)
				trans.hide(activity.adFragment);
			// An index outside 0 to 3 adds and shows nothing, so after the commit every existing
			// fragment stays hidden.
			switch (tab) {
			case 0:
				if (activity.homeFragment == null) {
					trans.add(R.id.fragment_container,
							new HomeTopFragment(), "home");
				} else {
					trans.show(activity.homeFragment);
				}
				break;
			case 1:
				if (activity.mainFragment == null) {
					trans.add(R.id.fragment_container,
							new AppointmentFragment(), "appoint");
				} else {
					trans.show(activity.mainFragment);
				}
				break;
			case 2:
				if (activity.carFragment == null) {
					trans.add(R.id.fragment_container,
							new MessageFragment(), "club");
				} else {
					trans.show(activity.carFragment);
				}
				break;
			case 3:
				if (activity.adFragment == null) {
					trans.add(R.id.fragment_container,
							new UserCenterFragment(), "person");
				} else {
					trans.show(activity.adFragment);
				}
				break;
			}
			trans.commit();
		}
	}
