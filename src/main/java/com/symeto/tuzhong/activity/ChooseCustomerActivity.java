/*
 * Shows one customer-list fragment under two tabs, online and offline, and switches it between
 * them by keyword. initViews adds a CustomerPickController to the container and highlights the
 * online tab. Each tab click recolours both titles, sets the keyword and calls onRefresh. Counts
 * delivered as an EventFirstNum event through EventBus are written into the tab titles.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.CustomerAdapter2;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.entity.EventFirstNum;
import com.symeto.tuzhong.list.CustomerPickController;

/**
 * @Description: 用户选择页面
 * @Fields onlineText : 网站客户的标签的标题
 * @Fields offlineText : 线下客户的标签的标题
 * @Fields onlineTab : 网站客户的标签
 * @Fields offlineTab : 线下客户的标签
 * @Fields backButton : 后退按钮
 * @Fields customerFragment : 该页面的碎片
 */
public class ChooseCustomerActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private TextView onlineText;
	private TextView offlineText;
	private LinearLayout onlineTab;
	private LinearLayout offlineTab;
	private ImageView backButton;
	private CustomerPickController customerFragment;

	/**
	 * @param
	 * @return void
	 * @Title: initViews
	 * @Description: 初始化本页面的控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.choose_customer_back);
		onlineTab = (LinearLayout) findViewById(R.id.tab1_online_texts);
		offlineTab = (LinearLayout) findViewById(R.id.tab1_offline_texts);
		onlineText = (TextView) findViewById(R.id.tab1_on_line_text);
		offlineText = (TextView) findViewById(R.id.tab1_off_line_text);
		// Starts with keyword "1", matching the online tab that is highlighted at the end of this
		// method.
		customerFragment = new CustomerPickController(new CustomerAdapter2(
				this), "1", 1, this);
		// The fragment is added to choose_customer_fragment in one committed transaction, and the
		// tab clicks later reuse this same instance.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.choose_customer_fragment, customerFragment);
		ft.commit();
		backButton.setOnClickListener(this);
		onlineTab.setOnClickListener(this);
		offlineTab.setOnClickListener(this);
		onlineText.setTextColor(getResources().getColor(R.color.orange));
	}

	@Override
	public void onMessage(Message message) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_customer_back:
			finish();
			break;
		case R.id.tab1_online_texts:
			onlineText.setTextColor(getResources().getColor(R.color.orange));
			offlineText.setTextColor(getResources().getColor(
					R.color.gray_normal));
			// Keyword "1" is the online tab and "2" the offline tab. It is set before onRefresh so
			// the reload uses the new tab.
			customerFragment.setKeyword("1");
			customerFragment.onRefresh();
			break;
		case R.id.tab1_offline_texts:
			offlineText.setTextColor(getResources().getColor(R.color.orange));
			onlineText
					.setTextColor(getResources().getColor(R.color.gray_normal));
			customerFragment.setKeyword("2");
			customerFragment.onRefresh();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_customer);
		initViews();
	}

	@Override
	public void onDestroy() {
		// Unregisters from the default EventBus before the base teardown, so count events stop
		// reaching this activity once it is destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread, so the tab titles can be changed directly. Each
	 * title gets its count in parentheses; an online count of 5 gives 网站客户(5).
	 */
	public void onEventMainThread(EventFirstNum event) {
		Toast.makeText(this, "0daf", Toast.LENGTH_SHORT).show();
		onlineText.setText("网站客户" + "(" + (event.getOnlinenum()) + ")");
		offlineText.setText("线下客户" + "(" + (event.getNolinenum()) + ")");
	}

}
