/*
 * Hosts four filter list pages in a ViewPager under a row of tabs. The pages are kept in static
 * fields so the static applyFilter and FilterTabClickListener can reach them, and onResume points
 * those fields back at this instance's pages. A filter that arrives over EventBus or through a
 * direct applyFilter call is pushed into all four pages, and each page is refreshed. The sort and
 * price direction flags and their icons live here and are changed by FilterTabClickListener.
 */
package com.symeto.tuzhong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.TabPagerAdapter;
import com.symeto.tuzhong.entity.EventFilterChooseMessage;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.list.FilterPageFragment;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class FilterTabsFragment extends Fragment{

	/**
	 * Static so applyFilter and FilterTabClickListener can reach the pages. They point at the
	 * pages of the instance shown last (onResume).
	 */
	private static FilterPageFragment pageOne;
	private static FilterPageFragment pageTwo;
	static FilterPageFragment pageThree;
	static FilterPageFragment pageFour;

	protected FilterChooseMessage filterMessage;

	TextView tabOne;
	TextView tabTwo;
	TextView tabThree;
	TextView tabFour;

	private LinearLayout sortLayout;
	private LinearLayout priceLayout;

	ViewPager filterPager;
	private ArrayList<Fragment> pages;
	private TabPagerAdapter pagerAdapter;

	ImageView sortIcon;
	ImageView priceIcon;

	/**
	 * Both start true; FilterTabClickListener reads and flips them on each sort or price tap.
	 */
	boolean sortAscending = true;
	boolean priceAscending = true;

	/**
	 * Set only through the one-argument constructor. A fragment rebuilt by the framework uses the
	 * no-argument one, so this falls back to 0.
	 */
	private int initialTab = 0;

	public FilterTabsFragment(){
	}

	public FilterTabsFragment(int firstPageIndex){
		initialTab = firstPageIndex;
	}

	private void createPages(){
		pageOne = new FilterPageFragment(filterMessage, 1, initialTab);
		pageTwo = new FilterPageFragment(filterMessage, 2, initialTab);
		pageThree = new FilterPageFragment(filterMessage, 2, initialTab);
		pageFour = new FilterPageFragment(filterMessage, 4, initialTab);
	}

	private void setupPager(){
		// The list order fixes the tab positions: FilterTabClickListener's indexes 0 to 3 select
		// these pages in this order.
		pages.add(pageOne);
		pages.add(pageTwo);
		pages.add(pageThree);
		pages.add(pageFour);

		pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), pages);
		filterPager.setAdapter(pagerAdapter);
		filterPager.setCurrentItem(0);
		// With four pages, a limit of 4 keeps every page alive whichever tab is shown, so paging
		// never tears down a page that the static fields point at.
		filterPager.setOffscreenPageLimit(4);

		filterPager.setOnPageChangeListener(new TabColorListener(this));
	}

	private void initViews(View view){
		// pages must exist before setupPager adds to it, and onResume reads it back by index.
		pages = new ArrayList<Fragment>();

		filterPager = (ViewPager)view.findViewById(R.id.home_filter_pager);
		tabOne = (TextView)view.findViewById(R.id.tab_one);
		tabTwo = (TextView)view.findViewById(R.id.tab_two);
		tabThree = (TextView)view.findViewById(R.id.tab_three);
		tabFour = (TextView)view.findViewById(R.id.tab_four);
		sortLayout = (LinearLayout)view.findViewById(R.id.sort_type_row);
		priceLayout = (LinearLayout)view.findViewById(R.id.order_by_price_row);

		sortIcon = (ImageView)view.findViewById(R.id.sort_type_arrow);
		priceIcon = (ImageView)view.findViewById(R.id.order_by_price_arrow);

		tabOne.setOnClickListener(new FilterTabClickListener(this, 0));
		tabTwo.setOnClickListener(new FilterTabClickListener(this, 1));
		sortLayout.setOnClickListener(new FilterTabClickListener(this, 2));
		priceLayout.setOnClickListener(new FilterTabClickListener(this, 3));

	}

	/**
	 * Sets the filter on every page before refreshing any of them. Throws if called before some
	 * instance has run createPages, because the static pages are still null then.
	 */
	public static void applyFilter(FilterChooseMessage filter){

		pageOne.setFilterMessage(filter);
		pageTwo.setFilterMessage(filter);
		pageThree.setFilterMessage(filter);
		pageFour.setFilterMessage(filter);

		pageOne.refresh();
		pageTwo.refresh();
		pageThree.refresh();
		pageFour.refresh();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_home_tab_filter, null);
		initViews(view);
		// Order matters: initViews supplies filterPager, and setupPager needs both the pager and
		// the pages made by createPages.
		createPages();
		setupPager();
		// Registered here and unregistered in onDestroyView, so filter events are received only
		// while the view exists.
		EventBus.getDefault().register(this);
		return view;
	}

	/**
	 * Called by EventBus on the main thread for each posted EventFilterChooseMessage.
	 */
	public void onEventMainThread(EventFilterChooseMessage event){
		applyFilter(event.getChoosemessage());
	}

	/**
	 * Takes the static pages back for this instance, e.g. on the home screen again after the
	 * search screen's instance had them.
	 */
	@Override
	public void onResume() {
		super.onResume();
		pageOne = (FilterPageFragment) pages.get(0);
		pageTwo = (FilterPageFragment) pages.get(1);
		pageThree = (FilterPageFragment) pages.get(2);
		pageFour = (FilterPageFragment) pages.get(3);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

}
