/*
 * Screen for adding a customer. initViews embeds a CustomerInfoFragment form in the content
 * container. The submit button collects that form into a CustomerEntity and hands a SubClientTask
 * to RequestDispatcher along with the base class handler. The reply comes back through onMessage:
 * what 0 shows a network error, and what 1 goes to onSubmitResult, which either toasts success and
 * closes the screen, or toasts failure and stays. loadCustomerFromIntent can pre-fill the form
 * from a serialized "user" extra.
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
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CustomerEntity;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.fragment.CustomerInfoFragment;
import com.symeto.tuzhong.request.SubClientTask;
import com.symeto.tuzhong.util.RequestDispatcher;

/**
 * 新增资源
 *
 */
public class AddCustomerActivity extends BaseFragmentActivity implements OnClickListener {
	
	private ImageView backButton;						// 返回
	private TextView submitButton;						// 新增按钮
	private CustomerInfoFragment customerFragment;		// 新增资源表单
	/**
	 * Overwritten by the collected form on every submit.
	 */
	private CustomerEntity customer;					// 客户基本信息
	
	/**
	 * 点击提交后的操作
	 * 
	 * @param request
	 */
	private void onSubmitResult(BaseRequest request) {
		// A message without an obj gives a null request, and then no toast is shown at all.
		if (request != null) {
			ResponseMessage resp = (ResponseMessage) request.getData();
			String result = "";
			if (resp != null) {
				// Only the exact string "true" counts as success; any other value, such as
				// "false", is a failure. getSucc must not return null here.
				if (resp.getSucc().equals("true")) {
					result += "提交成功";
					// finish only schedules the close, so the toast below still appears.
					finish();
				} else {
					result += "提交失败";
				}
			} else {
				result += "提交失败";
			}
			Toast.makeText(this, result, 
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 初始化数据
	 *
	 */
	private void initViews() {
		customer = new CustomerEntity();
		customerFragment = new CustomerInfoFragment();
		
		backButton = (ImageView) this.findViewById(R.id.access_customer_back_button);
		submitButton = (TextView) this.findViewById(R.id.access_customer_submit);
		
		// 建立资源
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.add(R.id.access_customer_info_content, customerFragment);
		// commit runs asynchronously, so the fragment's views may not exist yet when initViews
		// returns.
		transaction.commit();
		
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		if (msg.obj != null) {
			request = (BaseRequest) msg.obj;
		}

		switch (msg.what) {
		case 0:
			Toast.makeText(this, "您当前的网络不稳定，请重试", Toast.LENGTH_LONG).show();
			break;
		case 1:
			onSubmitResult(request);
			break;
		}
	}
	
	/**
	 * 从Intent中加载客户信息进表单
	 *
	 */
	public void loadCustomerFromIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// Replaces the entity made in initViews; if the extra is absent, customer becomes null
			// and the form is left untouched.
			customer = (CustomerEntity) intent.getSerializableExtra("user");
			
			if (customer != null) {
				customerFragment.fillForm(customer);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.access_customer_back_button:			// 返回
			this.finish();
			break;
		case R.id.access_customer_submit:	
			// Whatever the form holds replaces any customer loaded from the intent.
			customer = customerFragment.collectForm();
			RequestDispatcher.submit(new SubClientTask(customer), handler);	// 提交客户信息
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_access_customer_info);
		initViews();
	}
	
}
