/*
 * Hosts the dealer main page: a right-hand sliding filter menu holding FilterFragment2, a footer
 * whose tab listener switches content fragments, and DealerInfoFragment as the first tab. onCreate
 * creates the shared FilterChooseMessage before initSlidingMenu hands it to the menu fragment. It
 * then builds the footer and requests color types, which are stored in AppState.colorType. The
 * back key needs a second press before all activities are finished.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.base.MySlidingFragmentActivity;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.entity.GetColorTypeEntity;
import com.symeto.tuzhong.fragment.FilterFragment2;
import com.symeto.tuzhong.fragment.MineFragment;
import com.symeto.tuzhong.fragment.dealer.DealerAuctionFragment;
import com.symeto.tuzhong.fragment.dealer.DealerInfoFragment;
import com.symeto.tuzhong.fragment.dealer.DealerQuickMenuFragment;
import com.symeto.tuzhong.request.SelectParaRequest;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.view.DealerMainPageFooter;

public class DealerMainPageActivity extends MySlidingFragmentActivity
		implements OnClickListener {
	FilterFragment2 menuFragment;
	private DealerMainPageFooter footer;
	DealerInfoFragment tabOneFragment;
	DealerAuctionFragment tabTwoFragment;
	DealerQuickMenuFragment tabThreeFragment;
	MineFragment tabForFragment;
	boolean backPressed;
	/**
	 * Static so toggleMenu can reach the menu without an instance. onDestroy clears it only while
	 * it still points at this activity's menu, so a newer instance's menu is not dropped.
	 */
	private static SlidingMenu slidingMenu;
	private FilterChooseMessage filterMessage;
	/**
	 * Receives message 0, which exitOnDoubleBack posts two seconds after the first back press.
	 */
	private Handler backPressResetHandler = new DealerMainHandler(this);

	public static void start(Activity source) {
		source.startActivity(new Intent(source, DealerMainPageActivity.class));
	}

	@Override
	public void onMessage(Message message) {
		BaseRequest request = null;
		if (message.obj != null) {
			request = (BaseRequest) message.obj;
		}
		switch (message.what) {
		case 0:// 数据加载失败
			Toast.makeText(this, "您当前的网络不稳定，请重试",
					Toast.LENGTH_LONG).show();
			break;
		case 1:
			onColorTypeLoaded(request);
			
		default:
			break;
		}
	}
	
	/**
	 * Only a SelectParaRequest result is stored, and its data becomes the app-wide
	 * AppState.colorType. Missing data shows a toast and leaves the earlier value in place. A null
	 * request is ignored.
	 */
	private void onColorTypeLoaded(BaseRequest request) {
		if (request != null && (request instanceof SelectParaRequest)) {
			if (request.getData() != null) {
				AppState.colorType = (GetColorTypeEntity)request.getData();
			} else {
				Toast.makeText(this, "获取信息失败",
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	public static void toggleMenu() {
		if (slidingMenu != null) {
			slidingMenu.toggle();
		}
	}

	private void initSlidingMenu() {
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.RIGHT);
		// With TOUCHMODE_NONE a swipe over the content cannot open the menu, so it opens only
		// through calls such as toggleMenu.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		// filterMessage must already exist here, which is why onCreate creates it before calling
		// initSlidingMenu.
		menuFragment = new FilterFragment2(filterMessage, slidingMenu);
		setBehindContentView(R.layout.sliding_menu);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.sliding_menu, menuFragment);
		transaction.commit();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * The request is dispatched with the inherited handler. onMessage expects what 0 for a failed
	 * load and what 1 with the request in obj.
	 */
	private void loadColorTypes() {
		RequestDispatcher.dispatch(new SelectParaRequest(), handler);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealer_main);
		initExtras();
		filterMessage = new FilterChooseMessage();
		initSlidingMenu();
		initFooter();
		loadColorTypes();
	}
	
	private void initExtras() {		
	}

	private void initFooter() {
		footer = (DealerMainPageFooter) findViewById(R.id.footer);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// After recreation the manager may already hold the "one" fragment. It is reused and added
		// only when it is not yet attached, which avoids a duplicate in content_middle.
		tabOneFragment = (DealerInfoFragment) fm.findFragmentByTag("one");
		if (tabOneFragment == null) {
			tabOneFragment = new DealerInfoFragment();
		}
		footer.setCurrentTab(0);
		DealerPageTabListener listener = new DealerPageTabListener(this);
		footer.setListener(listener);
		if (!tabOneFragment.isAdded()) {
			transaction.add(R.id.content_middle, tabOneFragment, "one");
		}
		transaction.commit();
	}

	/**
	 * Fetches the four tab fragments by tag ("one", "two", "three", "for") and refreshes the
	 * fields with them. Returns an uncommitted transaction that hides each one that exists; the
	 * caller must add or show its tab and commit.
	 */
	final FragmentTransaction hideAllFragments() {

		FragmentManager fm = getSupportFragmentManager();
		tabOneFragment = (DealerInfoFragment) fm.findFragmentByTag("one");
		tabTwoFragment = (DealerAuctionFragment) fm.findFragmentByTag("two");
		tabThreeFragment = (DealerQuickMenuFragment) fm.findFragmentByTag("three");
		tabForFragment = (MineFragment) fm.findFragmentByTag("for");
		FragmentTransaction transaction = fm.beginTransaction();
		if (tabOneFragment != null) {
			transaction.hide(tabOneFragment);
		}
		if (tabTwoFragment != null) {
			transaction.hide(tabTwoFragment);
		}
		if (tabThreeFragment != null) {
			transaction.hide(tabThreeFragment);
		}
		if (tabForFragment != null) {
			transaction.hide(tabForFragment);
		}

		return transaction;
	}

	/**
	 * The first press sets backPressed, shows a toast and posts message 0 to backPressResetHandler
	 * after 2000 ms. A press while backPressed is still true finishes all activities through app.
	 */
	public void exitOnDoubleBack() {
		if (!backPressed) {
			backPressed = true;

			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			backPressResetHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			app.finishAllActivities();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitOnDoubleBack();
			// Skipping super leaves out the default back action, so exitOnDoubleBack alone decides
			// whether to leave.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public FilterChooseMessage getFilterMessage() {
		return filterMessage;
	}

	@Override
	protected void onDestroy() {
		if (slidingMenu == getSlidingMenu()) {
			slidingMenu = null;
		}
		super.onDestroy();
	}

	public void refreshFooter() {
		footer.refresh();
	}
}
