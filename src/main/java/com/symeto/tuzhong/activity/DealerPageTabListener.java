package com.symeto.tuzhong.activity;

import android.support.v4.app.FragmentTransaction;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.fragment.MineFragment;
import com.symeto.tuzhong.fragment.dealer.DealerAuctionFragment;
import com.symeto.tuzhong.fragment.dealer.DealerInfoFragment;
import com.symeto.tuzhong.fragment.dealer.DealerQuickMenuFragment;
import com.symeto.tuzhong.view.DealerTabListener;

	class DealerPageTabListener implements DealerTabListener {
		private final DealerMainPageActivity activity;

		DealerPageTabListener(DealerMainPageActivity activity) {
			this.activity=activity;
		}

		/**
		 * hideAllFragments supplies the transaction. Tabs 0–3 map to tags "one", "two", "three"
		 * and "for". A tab whose field is null gets a new fragment; otherwise its fragment is
		 * shown. Any other index adds nothing, but the transaction is still committed.
		 */
		@Override
		public void onTabSelected(int tab) {
			FragmentTransaction trans = activity.hideAllFragments();
			switch (tab) {
			case 0:
				if (activity.tabOneFragment == null) {
					trans.add(R.id.fragment_container,
							new DealerInfoFragment(),
							"one");
				} else {
					trans.show(activity.tabOneFragment);
				}
				break;
			case 1:
				if (activity.tabTwoFragment == null) {
					trans.add(R.id.fragment_container,
							new DealerAuctionFragment(),
							"two");
				} else {
					trans.show(activity.tabTwoFragment);
				}
				break;
			case 2:
				if (activity.tabThreeFragment == null) {
					trans.add(R.id.fragment_container,
							new DealerQuickMenuFragment(),
							"three");
				} else {
					trans.show(activity.tabThreeFragment);
				}
				break;
			case 3:
				if (activity.tabForFragment == null) {
					trans.add(R.id.fragment_container,
							new MineFragment(), "for");
				} else {
					trans.show(activity.tabForFragment);
				}
				break;
			}
			trans.commit();
		}
	}
