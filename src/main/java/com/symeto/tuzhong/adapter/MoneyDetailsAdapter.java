/*
 * Lists account money records with amount, order number and time. The type fixed at construction
 * labels every amount in the list, each with the yuan sign and unit. Type 1 is a recharge ("充值"),
 * 2 a refund ("退款") and 3 a deduction ("扣款"). Rows reuse a MoneyDetailsHolder stored in the view
 * tag.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.MoneyDeatilsMessage.MoneyDeatils;

import java.util.List;

public class MoneyDetailsAdapter extends BaseAdapter{
	private Context context;
	private List<MoneyDeatils> details;
	private int type;
	
	public MoneyDetailsAdapter(Context context,
			List<MoneyDeatils> details,int type) {
		super();
		this.context = context;
		this.details = details;
		this.type=type;
	}

	@Override
	public int getCount() {		
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		MoneyDetailsHolder moneyDetailsHolder;
		if(convertView==null){
			convertView=View.inflate(context, R.layout.account_item, null);
			moneyDetailsHolder=new MoneyDetailsHolder(this);
			moneyDetailsHolder.amountView=(TextView) convertView.findViewById(R.id.amount);
			moneyDetailsHolder.orderView=(TextView) convertView.findViewById(R.id.order_id);
			moneyDetailsHolder.timeView=(TextView) convertView.findViewById(R.id.trade_time);
		}else{
			moneyDetailsHolder=(MoneyDetailsHolder) convertView.getTag();
		}
		// Any other type leaves amountView untouched, so a recycled row keeps whatever amount text
		// it last showed.
		switch(type){
		case 1:
			moneyDetailsHolder.amountView.setText("充值 ￥"+details.get(position).getPrice()+"元");
			break;
		case 2:
			moneyDetailsHolder.amountView.setText("退款 ￥"+details.get(position).getPrice()+"元");
			break;
		case 3:
			moneyDetailsHolder.amountView.setText("扣款 ￥"+details.get(position).getPrice()+"元");
			break;
		default:
			break;
		}
		// The order number follows a fixed prefix; for example order 123 shows "交易号: NO.123".
		moneyDetailsHolder.orderView.setText("交易号: NO."+details.get(position).getOrderno());
		moneyDetailsHolder.timeView.setText(details.get(position).getAddtime());
		// Setting the tag on every call also stores the holder of a newly inflated row for the
		// else branch.
		convertView.setTag(moneyDetailsHolder);
		return convertView;
	}

}
