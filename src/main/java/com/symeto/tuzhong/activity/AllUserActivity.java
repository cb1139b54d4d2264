/*
 * Shows a titled list of customers. The intent carries a title, a count and a deal type; the
 * header shows the title followed by the count in brackets, and the deal type is passed to the
 * list fragment placed in the container. Users whose isdealer value is 3 get a
 * CustomerTabFragment, and everyone else gets a CustomerListTabFragment. The screen sends no
 * requests, so onMessage is empty, and the back button finishes it.
 */
package com.symeto.tuzhong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.fragment.CustomerListTabFragment;
import com.symeto.tuzhong.fragment.CustomerTabFragment;
import com.symeto.tuzhong.util.AppState;

public class AllUserActivity extends BaseFragmentActivity implements OnClickListener{
	
	private ImageView backButton;					// 返回按钮
	private FragmentManager fragmentManager;		// 资源控制器
	private FragmentTransaction transaction;		// 事务
	private TextView titleText;						// 标题
	private String number; 							// 数量
	private String title; 							// 标题
	private String dealType; 						// title对应的dealtype
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		dealType = intent.getStringExtra("dealtype");
		number = intent.getStringExtra("number");
		
		backButton = (ImageView) this.findViewById(R.id.all_user_back_button);
		titleText = (TextView) this.findViewById(R.id.all_user_title);
		
		// For example, title "客户" and number "12" give "客户(12)"; a missing extra prints as "null".
		titleText.setText(title +"(" + number + ")");
		
		// 加载所有用户的列表
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		// AppState.userInfo must already be loaded, since it is read without a check.
		if(AppState.userInfo.getIsdealer() == 3){
			transaction.add(R.id.all_user_container, new CustomerTabFragment(dealType));
		}else{
			transaction.add(R.id.all_user_container, new CustomerListTabFragment(dealType));
		}
		transaction.commit();
		
		backButton.setOnClickListener(this);
	}
	
	@Override
	public void onMessage(Message msg) {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all_user_back_button:		// 返回按钮
			this.finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_user);
		
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
