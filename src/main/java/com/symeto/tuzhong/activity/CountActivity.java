/*
 * Shows three statistics reports (customer, car and money) in one container and switches between
 * them by hiding and showing report fragments instead of replacing them. onCreate sets the layout,
 * binds the title bar and tab texts in initViews, then adds the customer report. Every transaction
 * starts with obtainFragmentTransaction, which reloads the three fragment fields from the fragment
 * manager by tag, so the fields always reflect what is really attached. currentTab records the
 * visible report so that clicking the current tab does nothing.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.fragment.report.ReportFragment;

/**
 * 统计管理界面
 */
public class CountActivity extends BaseFragmentActivity implements
		OnClickListener {
	/**
	 * Launches the screen with a plain explicit intent that carries no extras.
	 */
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, CountActivity.class);

		activity.startActivity(intent);
	}

	private RelativeLayout backLayout;
	private LinearLayout tabBackgroundLayout;
	
	private TextView customerTab;
	private TextView carTab;
	private TextView moneyTab;
	
	/**
	 * Both colors are resolved once in initViews, and onClick applies them when it recolors the
	 * three tab texts.
	 */
	private int normalTabColor;
	private int selectedTabColor;
	
	/**
	 * Starts as CUSTOM to match the report initFragments shows. It changes only after a switch has
	 * been committed.
	 */
	private SubjectType currentTab = SubjectType.CUSTOM;

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.iv_title_back_layout);
		tabBackgroundLayout = (LinearLayout) findViewById(R.id.tab_bar_layout);
		customerTab = (TextView)findViewById(R.id.customClientBtn);
		carTab = (TextView)findViewById(R.id.carClientBtn);
		moneyTab = (TextView)findViewById(R.id.moneyManagerBtn);
		
		((TextView)findViewById(R.id.tv_title_lable)).setText("统计");
		customerTab.setText("客户统计");
		carTab.setText("车辆统计");
		moneyTab.setText("财务统计");
		
		backLayout.setOnClickListener(this);
		customerTab.setOnClickListener(this);
		carTab.setOnClickListener(this);
		moneyTab.setOnClickListener(this);
		// Resources.getColor(int) is the theme-less form; the value is read once here rather than
		// on every click.
		normalTabColor = getResources().getColor(R.color.home_text_normal);
		selectedTabColor = getResources().getColor(R.color.home_text_selected);
	}
	
	/**
	 * The fields act as caches filled by obtainFragmentTransaction; null means the manager has no
	 * fragment under that tag yet.
	 */
	private ReportFragment customerFragment;
	private ReportFragment carFragment;
	private ReportFragment moneyFragment;
	
	
	/**
	 * Adds only the customer report, under tag "custom", or shows the restored one and hides the
	 * other restored reports after recreation. The car and money reports are created on
	 * their first tab click, under tags "car" and "money"; obtainFragmentTransaction finds all
	 * three by these tags.
	 */
	private void initFragments(){
		// The lookup runs first, so after recreation the restored "custom" report is shown rather
		// than a second one being added.
		FragmentTransaction transaction = obtainFragmentTransaction();
		
		if (customerFragment == null) {
			customerFragment = new ReportFragment(SubjectType.CUSTOM);
			
			transaction.add(R.id.fragment_container, customerFragment, "custom");
		} else {
			transaction.show(customerFragment);
		}
		if (carFragment != null) {
			transaction.hide(carFragment);
		}
		if (moneyFragment != null) {
			transaction.hide(moneyFragment);
		}
		
		transaction.commit();
	}
	
	/**
	 * Overwrites all three fields with tag lookups before opening the transaction, which lets a
	 * fragment added by an earlier click be found later. Callers must commit the returned
	 * transaction.
	 */
	private FragmentTransaction obtainFragmentTransaction(){
		FragmentManager manager = getSupportFragmentManager();
		customerFragment = (ReportFragment) manager.findFragmentByTag("custom");
		carFragment = (ReportFragment)manager.findFragmentByTag("car");
		moneyFragment = (ReportFragment) manager.findFragmentByTag("money");
		return manager.beginTransaction();
	}

	/**
	 * The body is empty, so no handler message changes this screen.
	 */
	@Override
	public void onMessage(Message msg) {
		
	}

	@Override
	public void onClick(View v) {
		// Each tab branch first hides the other two reports if they exist. It then adds its
		// own report under its tag or shows the existing one, and recolors the background and
		// the three tab texts.
		switch(v.getId()){
		// Back finishes the activity whatever tab is selected.
		case R.id.iv_title_back_layout:
			finish();
			break;
		case R.id.customClientBtn:
			// Example: with currentTab CAR, a customer click hides the car report, shows the
			// existing customer report and sets currentTab to CUSTOM. A second customer click is
			// then ignored.
			if (currentTab != SubjectType.CUSTOM) {
				FragmentTransaction transaction = obtainFragmentTransaction();
				if (carFragment != null) {
					transaction.hide(carFragment);
				}
				if (moneyFragment != null) {
					transaction.hide(moneyFragment);
				}
				if (customerFragment == null) {
					// The new report is not stored in customerFragment; the next
					// obtainFragmentTransaction finds it by the tag "custom".
					transaction.add(R.id.fragment_container, new ReportFragment(SubjectType.CUSTOM), "custom");
				} else {
					transaction.show(customerFragment);
				}
				transaction.commit();
				tabBackgroundLayout.setBackgroundResource(R.drawable.tab_bg_customer);
				customerTab.setTextColor(selectedTabColor);
				carTab.setTextColor(normalTabColor);
				moneyTab.setTextColor(normalTabColor);
				currentTab = SubjectType.CUSTOM;
			}
			break;
		case R.id.carClientBtn:
			if (currentTab != SubjectType.CAR) {
				FragmentTransaction transaction = obtainFragmentTransaction();
				if (customerFragment != null) {
					transaction.hide(customerFragment);
				}
				if (moneyFragment != null) {
					transaction.hide(moneyFragment);
				}
				if (carFragment == null) {
					// The first car click creates this report; later clicks reach the show branch
					// because the tag lookup now finds it.
					transaction.add(R.id.fragment_container, new ReportFragment(SubjectType.CAR), "car");
				} else {
					transaction.show(carFragment);
				}
				transaction.commit();
				tabBackgroundLayout.setBackgroundResource(R.drawable.tab_bg_car);
				customerTab.setTextColor(normalTabColor);
				carTab.setTextColor(selectedTabColor);
				moneyTab.setTextColor(normalTabColor);
				currentTab = SubjectType.CAR;
			}
			break;
		case R.id.moneyManagerBtn:
			if (currentTab != SubjectType.MONEY) {
				FragmentTransaction transaction = obtainFragmentTransaction();
				if (customerFragment != null) {
					transaction.hide(customerFragment);
				}
				if (carFragment != null) {
					transaction.hide(carFragment);
				}
				if (moneyFragment == null) {
					transaction.add(R.id.fragment_container, new ReportFragment(SubjectType.MONEY), "money");
				} else {
					transaction.show(moneyFragment);
				}
				transaction.commit();
				tabBackgroundLayout.setBackgroundResource(R.drawable.tab_bg_money);
				customerTab.setTextColor(normalTabColor);
				carTab.setTextColor(normalTabColor);
				moneyTab.setTextColor(selectedTabColor);
				currentTab = SubjectType.MONEY;
			}
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up views and before initFragments adds
		// into R.id.fragment_container.
		setContentView(R.layout.count_activity);
		initViews();
		initFragments();
	}
}
