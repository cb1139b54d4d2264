/*
 * Hosts a car tab and a shop tab whose fragments share the frame container in the activity's
 * fragment manager. onCreateView adds the car fragment under the tag "car" once. A tab click looks
 * both fragments up by tag, hides the visible one and shows or creates the other in a single
 * transaction, then recolours the tab labels and swaps the tab background. showingShop records
 * which tab is up, and the header button finishes the activity.
 */
package com.symeto.tuzhong.fragment.collection;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.list.PersonalRecordController;
import com.symeto.tuzhong.util.Syso;

public class CarShopTabFragment extends BaseFragment implements View.OnClickListener {

	private RelativeLayout header;

	private LinearLayout tabContainer;
	private TextView carTab;
	private TextView shopTab;
	private int selectedColor;
	private int unselectedColor;

	private PersonalRecordController carFragment;
	private ShopListFragment shopFragment;
	/**
	 * Starts false to match the car fragment added in onCreateView.
	 */
	private boolean showingShop;

	private void addCarFragment() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		FilterChooseMessage filterChooseMessage = new FilterChooseMessage();
		carFragment = new PersonalRecordController(filterChooseMessage, null,
				getActivity());
		ft.add(R.id.frame, carFragment, "car");
		ft.commit();
	}

	/**
	 * Refreshes both fields from the manager's tags before each switch, so hide and show act on
	 * the instances the manager holds now; null means that tab has no fragment under its tag.
	 */
	private FragmentTransaction beginTabTransaction() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		carFragment = (PersonalRecordController) fm
				.findFragmentByTag("car");
		shopFragment = (ShopListFragment) fm
				.findFragmentByTag("shop");
		return fm.beginTransaction();
	}

	private void initViews(View view) {
		header = (RelativeLayout) view.findViewById(R.id.button_return);
		tabContainer = (LinearLayout) view.findViewById(R.id.tab_container);
		carTab = (TextView) view.findViewById(R.id.button_car);
		shopTab = (TextView) view.findViewById(R.id.button_shop);

		carTab.setOnClickListener(this);
		shopTab.setOnClickListener(this);
		header.setOnClickListener(this);

		// Resolved once so tab switches only swap the two stored colours.
		selectedColor = getResources().getColor(R.color.purple);
		unselectedColor = getResources().getColor(R.color.assit);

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
		View view = inflater.inflate(R.layout.a_car_shop_tab_fragment, container,
				false);
		initViews(view);
		// Checking the tag first keeps a rebuilt view from stacking a second car fragment in the
		// frame.
		if (getActivity().getSupportFragmentManager().findFragmentByTag("car") == null) {
			addCarFragment();
		}
		return view;
	}

	@Override
	public void onMessage(Message msg) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_return: {
			Syso.log("return");
			getActivity().finish();
			break;
		}

		case R.id.button_car: {
			// A click on the tab already shown does nothing, so no transaction is committed.
			if (showingShop) {
				FragmentTransaction ft = beginTabTransaction();
				if (shopFragment != null) {
					ft.hide(shopFragment);
				}
				// With nothing found under "car", a new fragment with an empty FilterChooseMessage
				// is added; otherwise the hidden one is shown again with its existing state.
				if (carFragment == null) {
					FilterChooseMessage filterChooseMessage = new FilterChooseMessage();
					PersonalRecordController fragment = new PersonalRecordController(
							filterChooseMessage, null, getActivity());
					ft.add(R.id.frame, fragment, "car");
				} else {
					ft.show(carFragment);
				}
				ft.commit();
				tabContainer.setBackgroundResource(R.drawable.car_shop_tab_left);
				carTab.setTextColor(selectedColor);
				shopTab.setTextColor(unselectedColor);
				showingShop = false;
			}
			break;
		}
		case R.id.button_shop: {
			Syso.log("shop_mIsShop:" + showingShop);
			if (!showingShop) {
				FragmentTransaction ft = beginTabTransaction();
				if (carFragment != null) {
					ft.hide(carFragment);
				}
				// The shop list is created on its first visit only; later visits show the hidden
				// instance.
				if (shopFragment == null) {
					ShopListFragment fragment = new ShopListFragment();
					ft.add(R.id.frame, fragment, "shop");
				} else {
					ft.show(shopFragment);
				}
				ft.commit();
				tabContainer.setBackgroundResource(R.drawable.car_shop_tab_right);
				carTab.setTextColor(unselectedColor);
				shopTab.setTextColor(selectedColor);
				showingShop = true;
			}
			break;
		}
		}
	}

}
