/*
 * Collections screen that picks its fragment by account type. showFragment adds a
 * CollectionHostFragment tagged "dealer" when AppState.userInfo reports an isdealer value of 2,
 * and a CarShopTabFragment tagged "personal" otherwise. start is a helper that opens this page
 * from any activity.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.fragment.collection.CarShopTabFragment;
import com.symeto.tuzhong.fragment.collection.CollectionHostFragment;
import com.symeto.tuzhong.util.AppState;

/**
 * @Description: 收藏页面
 */
public class CollectionActivity extends BaseFragmentActivity implements View.OnClickListener {

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, CollectionActivity.class);
		activity.startActivity(intent);
	}

	private void showFragment() {
		FragmentManager fm = getSupportFragmentManager();
		// If the container already holds a fragment, such as one restored after recreation,
		// nothing is added, so a second fragment never stacks on top.
		if (fm.findFragmentById(R.id.collection_fragment_container) != null)
			return;
		FragmentTransaction ft = fm.beginTransaction();
		// 2 表示经销商
		if (AppState.userInfo.getIsdealer() != 2)
			ft.add(R.id.collection_fragment_container, new CarShopTabFragment(), "personal");
		else
			ft.add(R.id.collection_fragment_container, new CollectionHostFragment(), "dealer");
		ft.commit();
	}

	private void initExtras() {

	}

	@Override
	public void onMessage(Message message) {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		showFragment();
		initExtras();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
