/*
 * Shows the sale details of a car that has left stock: showDetail fills the deal price, purchase
 * price and sale name and time from a CarDeatilsForOutStockMessage, and the return button opens
 * CarBackActivity for that record's id. initViews in onCreateView must run before showDetail, and
 * showDetail before the button is tapped, since onClick reads the stored record.
 */
package com.symeto.tuzhong.fragment.appointment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.CarBackActivity;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.entity.CarDeatilsForOutStockMessage;

public class CarSellDetailFragment extends BaseFragment implements View.OnClickListener {
	private TextView dealPriceView; // 成交价
	private TextView carBackButton; // 车辆退车按钮
	private TextView statusView;
	private TextView sellInfoView; // 销售出库
	private TextView bidPriceView; // 收购价
	
	private CarDeatilsForOutStockMessage outStockMessage;
	
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onMessage(Message message) {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.car_sell_detail_fragment, container, false);
		
		initViews(view);
		return view;
	}
	
	private void initViews(View view) {
		carBackButton = (TextView) view.findViewById(R.id.car_back_button);
		dealPriceView = (TextView) view.findViewById(R.id.deal_price);
		sellInfoView = (TextView) view.findViewById(R.id.sell_info);
		bidPriceView = (TextView) view.findViewById(R.id.bid_price);
		statusView = (TextView) view.findViewById(R.id.car_status);
		
		carBackButton.setOnClickListener(this);
	}

	public void showDetail(CarDeatilsForOutStockMessage detail) {
		outStockMessage = detail;
		// An empty sell price gives 成交价: --万, while a value such as 12 gives 成交价: 12万.
		if(detail.getSellprice().equals("")){
			dealPriceView.setText("成交价: "+detail.getSellprice()+"--"+ "万");
		}else {
			dealPriceView.setText("成交价: "+detail.getSellprice() + "万");
			
		}
		bidPriceView.setText("收购价: "+ detail.getP_bidprice()+"万");
		sellInfoView.setText("销售出库: " + detail.getSellname() + "," + detail.getSelltime());
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.car_back_button:
			// outStockMessage stays null until showDetail runs.
			CarBackActivity.start(getActivity(), outStockMessage.getId());
			break;	
		default:
			break;
		}
	}
	
	
}
