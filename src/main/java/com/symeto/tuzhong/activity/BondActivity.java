/*
 * Shows the user's deposit. loadBond shows the loading dialog and dispatches a MyBondRequest, and
 * the reply reaches onMessage through the base class handler. For what 1, onBondLoaded writes the
 * amount after "￥"; for what 0 a network error is shown; both paths dismiss the dialog. The rows
 * open the wallet details, recharge and refund screens. loadBond runs again in onRestart, so the
 * amount is fetched afresh on returning from those screens.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.MyBondMessage;
import com.symeto.tuzhong.request.MyBondRequest;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.ToastUtil;

/**
 * 保证金
 *
 */
public class BondActivity extends BaseActivity implements OnClickListener {
	
	private RelativeLayout backLayout;			// 返回
	private LinearLayout moneyDetailLayout;		// 查看钱包
	private TextView rechargeText;				// 充值
	private TextView refundText;				// 申请退款
	private TextView bondText;					// 当前保证金
	private Dialog progressDialog;				// 进度条
	
	/**
	 * 加载保证金页面
	 * 
	 */
	private void loadBond() {
		// Shown before the request is sent; both the what 0 and the what 1 branches of onMessage
		// dismiss it.
		progressDialog.show();
		RequestDispatcher.load(new MyBondRequest(), handler);
	}
	
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, BondActivity.class);
		activity.startActivity(intent);
	}
	
	/**
	 * 显示具体的保证金
	 * @param request
	 */
	private void onBondLoaded(BaseRequest request) {
		// A request of another type, or one with no data, keeps the previous amount, but the
		// dialog is still dismissed.
		if (request instanceof MyBondRequest && request.getData() != null) {
			MyBondMessage resp = (MyBondMessage)request.getData();
			// The currency sign is placed before the value formatted by FormatUtils.
			bondText.setText("￥" + FormatUtils.addThousandsSeparators(resp.getBond()));
		}
		
		progressDialog.dismiss();
	}
	
	private void initViews() {
		progressDialog = DialogUtil.createLoadingDialog(this, "");
		
		// 返回
		backLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
		// 查看钱包
		moneyDetailLayout = (LinearLayout) this.findViewById(R.id.bond_money_detail_layout);
		// 保证金
		bondText = (TextView) this.findViewById(R.id.current_bond_text);
		// 充值
		rechargeText = (TextView) this.findViewById(R.id.recharge_text);
		// 申请退款
		refundText = (TextView) this.findViewById(R.id.recharge_refund_text);
		
		// 绑定事件
		backLayout.setOnClickListener(this);
		moneyDetailLayout.setOnClickListener(this);
		rechargeText.setOnClickListener(this);
		refundText.setOnClickListener(this);
	}
	
	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// obj may be the string "无网络连接" rather than a request; it is skipped so the cast below
		// cannot fail, and request stays null.
		if (msg.obj != null && !msg.obj.equals("无网络连接")) {
			request = (BaseRequest) msg.obj;
		}

		switch (msg.what) {
		case 0:
			ToastUtil.showToast(this, "您当前的网络不稳定，请重试");
			progressDialog.dismiss();
			break;
		case 1:
			onBondLoaded(request);
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:					// 返回
			finish();
			break;
		case R.id.bond_money_detail_layout:		// 查看钱包
			MoneyDeatilsActivity.start(this);
			break;
		case R.id.recharge_text:				// 充值
			RechargeActivity.start(this);
			break;
		case R.id.recharge_refund_text:			// 申请退款
			RefundActivity.start(this);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bond);
		initViews();
		loadBond();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs when the user comes back from a screen opened here, such as recharge, so
		// the deposit shown is reloaded.
		loadBond();
	}

}
