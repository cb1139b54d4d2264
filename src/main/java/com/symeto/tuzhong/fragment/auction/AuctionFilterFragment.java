/*
 * Hosts an AuctionListFragment under a row of four sort tabs, each wired to a
 * FilterTabClickListener that calls sort methods on listFragment and reads the tab views and
 * orderUp flags kept here. The filter passed to the constructor is also stored in the arguments
 * under "filter", so a copy recreated through the no-argument constructor can restore it in
 * onCreateView.
 */
package com.symeto.tuzhong.fragment.auction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.FilterChooseMessage;

import java.util.ArrayList;

public class AuctionFilterFragment extends Fragment {

	AuctionListFragment listFragment;
	private FilterChooseMessage filterMessage;
	private ArrayList<Fragment> fragments;

	TextView tabText0;
	TextView tabText1;
	TextView tabText2;
	TextView tabText3;
	private LinearLayout tabLayout2, tabLayout3;
	ImageView arrowImage2, arrowImage3;

	/**
	 * True means the next price-tab tap sorts ascending; for orderUp3, true means the next mileage
	 * tap sorts descending.
	 */
	boolean orderUp2 = true;
	boolean orderUp3 = true;

	public AuctionFilterFragment(FilterChooseMessage message) {
		super();
		filterMessage = message;
		Bundle args = new Bundle();
		args.putSerializable("filter", message);
		setArguments(args);
	}

	/** For the framework, which recreates the fragment from its arguments. */
	public AuctionFilterFragment() {
	}

	/**
	 * Builds the list from the current filter with the default sort, so filterMessage must be
	 * settled first.
	 */
	private void initListFragment() {
		listFragment = new AuctionListFragment(filterMessage,SortType.DEAUFLT);
	
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.list_fragment, listFragment);
		fragmentTransaction.commit();
	}

	private void addListFragment() {
		fragments.add(listFragment);
	}

	private void initViews(View view) {

		fragments = new ArrayList<Fragment>();

		tabText0 = (TextView) view.findViewById(R.id.tab_text0);
		tabText1 = (TextView) view.findViewById(R.id.tab_text1);
		tabText2 = (TextView) view.findViewById(R.id.tab_text2);
		tabText3 = (TextView) view.findViewById(R.id.tab_text3);

		tabLayout2 = (LinearLayout)view.findViewById(R.id.tab_layout2);
		tabLayout3 = (LinearLayout)view.findViewById(R.id.tab_layout3);
		
		arrowImage2 = (ImageView)view.findViewById(R.id.arrow_pic2);
		arrowImage3 = (ImageView)view.findViewById(R.id.arrow_pic3);
		
		tabText0.setOnClickListener(new FilterTabClickListener(this,0));
		tabText1.setOnClickListener(new FilterTabClickListener(this,1));
		
		tabLayout2.setOnClickListener(new FilterTabClickListener(this,2));
		tabLayout3.setOnClickListener(new FilterTabClickListener(this,3));
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// Only a recreated fragment reads the arguments; on first creation the constructor already
		// set the field.
		if (savedInstanceState != null) {
			filterMessage = (FilterChooseMessage) getArguments().getSerializable("filter");
		}
		View view = inflater.inflate(R.layout.layout_auction_list_filter, null);
		initViews(view);
		
		// Without a filter an empty FilterChooseMessage is used.
		if (filterMessage == null) filterMessage = new FilterChooseMessage();
		initListFragment();
		addListFragment();
		
		return view;
	}

}
