/*
 * Form for a car's basic information. initViews binds seven row layouts, their value texts and two
 * edit fields by id. Only the first row gets a click listener, and onClick has no case for it. The
 * DatePicker built in initViews reports each picked date to onTimeSelect, which writes it into the
 * first row's value text as yyyy-MM-dd. onMessage is empty because the screen sends no requests.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.view.pickerview.DatePicker;
import com.symeto.tuzhong.view.pickerview.OnTimeSelectListener;
import com.symeto.tuzhong.view.pickerview.PickerType;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 汽车基本信息
 * 
 *
 */
public class Base_MessageActivity extends BaseActivity implements 
	OnClickListener, OnTimeSelectListener {
	
	private RelativeLayout rowLayout1;		// 第一行
	private RelativeLayout rowLayout2;		// 第二行
	private RelativeLayout rowLayout3;		// 第三行
	private RelativeLayout rowLayout4;		// 第四行
	private RelativeLayout rowLayout5;		// 第五行
	private RelativeLayout rowLayout6;		// 第六行
	private RelativeLayout rowLayout7;		// 第七行
	private TextView valueText1;			// 第一行文字
	private TextView valueText2;			// 第二行文字
	private TextView valueText3;			// 第三行文字
	private TextView valueText4;			// 第四行文字
	private TextView valueText5;			// 第五行文字
	private TextView valueText6;			// 第六行文字
	private TextView valueText7;			// 第七行文字
	private EditText editText1;				// 第一行编辑框
	private EditText editText2;				// 第二行编辑框
	
	private DatePicker datePicker;			// 日期选择器
	
	/**
	 * 初始化控件
	 * 
	 */
	private void initViews() {
		// 绑定行布局
		rowLayout1 = (RelativeLayout) this.findViewById(R.id.base_message_first_row);
		rowLayout2 = (RelativeLayout) this.findViewById(R.id.base_message_second_row);
		rowLayout3 = (RelativeLayout) this.findViewById(R.id.base_message_third_row);
		rowLayout4 = (RelativeLayout) this.findViewById(R.id.base_message_fourth_row);
		rowLayout5 = (RelativeLayout) this.findViewById(R.id.base_message_fifth_row);
		rowLayout6 = (RelativeLayout) this.findViewById(R.id.base_message_sixth_row);
		rowLayout7 = (RelativeLayout) this.findViewById(R.id.base_message_seventh_row);
		
		// 绑定value
		valueText1 = (TextView) this.findViewById(R.id.base_message_first_row_value_text);
		valueText2 = (TextView) this.findViewById(R.id.base_message_second_row_value_text);
		valueText3 = (TextView) this.findViewById(R.id.base_message_third_row_value_text);
		valueText4 = (TextView) this.findViewById(R.id.base_message_fourth_row_value_text);
		valueText5 = (TextView) this.findViewById(R.id.base_message_fifth_row_value_text);
		valueText6 = (TextView) this.findViewById(R.id.base_message_sixth_row_value_text);
		valueText7 = (TextView) this.findViewById(R.id.base_message_seventh_row_value_text);
		
		// 绑定输入值
		editText1 = (EditText) this.findViewById(R.id.base_message_second_row_value_edit);
		editText2 = (EditText) this.findViewById(R.id.base_message_forth_row_value_edit);
		
		// 行点击事件
		rowLayout1.setOnClickListener(this);
		
		// The year-month-day picker type matches the yyyy-MM-dd pattern used in onTimeSelect.
		datePicker = new DatePicker(this, PickerType.YEAR_MONTH_DAY);
		datePicker.setOnTimeSelectListener(this);
	}
	
	@Override
	public void onMessage(Message msg) {
		
	}
	
	@Override
	public void onTimeSelect(Date date) {
		// Milliseconds divided by 1000 give whole seconds since the epoch; for example,
		// 1,500,000,000,000 ms becomes "1500000000".
		String createTime_ = date.getTime() / 1000 + "";
		// A new formatter is made on each call, so no instance is shared; the pattern pads the
		// month and day to two digits.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String utype = sdf.format(date);
		valueText1.setText(utype);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_message);
		initViews();
	}
	
}
