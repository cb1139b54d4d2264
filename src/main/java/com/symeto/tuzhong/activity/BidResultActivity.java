/*
 * Bid result screen with two tabs that share one container. "nolist" is a SellCarRecordController
 * with a compact adapter, added in initViews; "inlist" is a BidRecordController created the first
 * time its tab is pressed. On every tab press, onClick finds both fragments by tag, hides
 * whichever exist, restyles the tab bar and texts, and then shows the chosen fragment or adds it
 * if it is missing, all in one transaction. Hiding rather than replacing keeps both fragments
 * alive across tab switches. The back button uses BidResultClickListener.
 */
package com.symeto.tuzhong.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.BidRecordAdapter;
import com.symeto.tuzhong.adapter.BidRecordCompactAdapter;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.entity.BidRecordEntity;
import com.symeto.tuzhong.list.BidRecordController;
import com.symeto.tuzhong.list.SellCarRecordController;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞拍结果界面
 *
 */
public class BidResultActivity extends BaseFragmentActivity implements OnClickListener {
	
	private ImageView backButton;					// 返回按钮
	private TextView inListTab;						// 参加拍卖Tab
	private TextView noListTab;						// 可参加拍卖Tab
	private LinearLayout tabBar;					// Tab导航栏
	/**
	 * Same object as this, set in initViews and handed to BidResultClickListener.
	 */
	BidResultActivity activity;
	
	private BidRecordController inListFragment;		// 参拍记录列表视图
	private SellCarRecordController noListFragment;	
	
	private List<BidRecordEntity> records = new ArrayList<BidRecordEntity>();	// 参与拍卖记录
	
	/**
	 * 初始化控件
	 * 
	 */
	private void initViews() {
		activity = this;
		
		backButton = (ImageView) this.findViewById(R.id.bid_result_back_button);
		inListTab = (TextView) this.findViewById(R.id.bid_result_tab_in_list);
		noListTab = (TextView) this.findViewById(R.id.bid_result_tab_no_list);
		tabBar = (LinearLayout) this.findViewById(R.id.bid_result_tab);
		
		BidRecordCompactAdapter adapter = new BidRecordCompactAdapter(this);
		// The second argument (1 here, 2 for the other tab's controller) is passed through
		// unchanged.
		noListFragment = new SellCarRecordController(adapter, 1);	// 加载竞拍结果记录
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// onClick finds this fragment again by this tag, so the two strings must match.
		transaction.add(R.id.bid_result_record_list, noListFragment, "nolist");
		transaction.commit();
		
		backButton.setOnClickListener(new BidResultClickListener(activity));
		noListTab.setOnClickListener(this);
		inListTab.setOnClickListener(this);
	}
	
	@Override
	public void onMessage(Message msg) {
	}
	
	/**
	 * setBackground requires API 16; the annotation silences lint's warning about that.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Found by tag rather than taken from the fields, so fragments the FragmentManager
		// restored are found as well.
		noListFragment = (SellCarRecordController) fm.findFragmentByTag("nolist");
		if (noListFragment != null) {
			transaction.hide(noListFragment);
		} 
		inListFragment = (BidRecordController) fm.findFragmentByTag("inlist");
		if (inListFragment != null) {
			transaction.hide(inListFragment);
		}
		
		switch (v.getId()) {
		case R.id.bid_result_tab_no_list:		// 未参与
			// Selecting this tab sets the right-hand background and swaps the text colours: this
			// tab turns white, the other takes the main colour.
			tabBar.setBackground(getResources().getDrawable(R.drawable.tab_right));
			inListTab.setTextColor(getResources().getColor(R.color.main));
			noListTab.setTextColor(getResources().getColor(R.color.white));
			if (noListFragment == null) {
				transaction.add(R.id.bid_result_record_list, 
						new SellCarRecordController(new BidRecordCompactAdapter(this), 1), "nolist");
			} else {
				transaction.show(noListFragment);
			}
			break;
		case R.id.bid_result_tab_in_list:		// 已参与
			tabBar.setBackground(getResources().getDrawable(R.drawable.tab_left));
			inListTab.setTextColor(getResources().getColor(R.color.white));
			noListTab.setTextColor(getResources().getColor(R.color.main));
			// The first press creates this list; later presses only show it again.
			if (inListFragment == null) {
				transaction.add(R.id.bid_result_record_list, 
						new BidRecordController(new BidRecordAdapter(this), 2), "inlist");
			} else {
				transaction.show(inListFragment);
			}
			
			break;
		}
		// One commit applies the hides together with the show or add, so only the chosen list ends
		// up visible.
		transaction.commit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bid_result);
		
		initViews();
	}
}
