/*
 * Builds a customer form whose data lives in one CustomerEntity. Text fields are copied in by
 * collectForm, while sex and owning salesman are chosen from bottom pickers whose
 * PickerSelectListener callbacks write straight into the entity. onCreateView runs initViews,
 * which creates a blank entity, optionally asks the host AddCustomerActivity to load an existing
 * customer, and then builds the pickers from AppState.salemen. fillForm swaps in a given entity
 * and shows its values.
 */
package com.symeto.tuzhong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.AddCustomerActivity;
import com.symeto.tuzhong.entity.CustomerEntity;
import com.symeto.tuzhong.entity.DealerMainMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.view.pickerview.OptionsPicker;

import java.util.ArrayList;
import java.util.List;

public class CustomerInfoFragment extends Fragment implements View.OnClickListener{
	
	private RelativeLayout onlineLayout;
	private EditText telEdit;
	private EditText nameEdit;
	private EditText purintentionEdit;
	TextView sexView;
	TextView salesmanView;
	private RelativeLayout sexLayout;
	private OptionsPicker sexPicker;
	private ArrayList<String> sexOptions = new ArrayList<String>();
	private RelativeLayout salesmanLayout;
	private OptionsPicker salesmanPicker;
	ArrayList<String> salesmanNames = new ArrayList<String>();

	/**
	 * This stays 0 with the no-arg constructor; any value other than 2 makes initViews load a
	 * customer from the host activity.
	 */
	private int mode;
	
	CustomerEntity customer;
	
	List<DealerMainMessage.Saleman> salesmen;
	
	public CustomerInfoFragment() {
		
	}
	
	public CustomerInfoFragment(int mode) {
		
		this.mode = mode;
	}
	
	private void initPickers() {
		
		sexPicker = new OptionsPicker(getActivity());
		salesmanPicker = new OptionsPicker(getActivity());
		sexOptions.add("男");
		sexOptions.add("女");
		// Names are added in the order of salesmen, so a picker index selects the matching Saleman
		// in PickerSelectListener. salesmen is assigned in initViews before this method runs.
		for (DealerMainMessage.Saleman saleman : salesmen) {
			
			salesmanNames.add(saleman.getSalename());
		}
		sexPicker.setPicker(sexOptions);
		sexPicker.setSelectOptions(0);
		sexPicker.setOnOptionsSelectListener(new PickerSelectListener(this, 0));
		salesmanPicker.setPicker(salesmanNames);
		salesmanPicker.setSelectOptions(0);
		salesmanPicker.setOnOptionsSelectListener(new PickerSelectListener(this, 1));
	}
	
	private void initViews(View v) {
		
		customer = new CustomerEntity();
		
		telEdit = (EditText) v.findViewById(R.id.tel_value);
		nameEdit = (EditText) v.findViewById(R.id.name_value);
		purintentionEdit = (EditText) v.findViewById(R.id.purintention_value);
		sexView = (TextView) v.findViewById(R.id.sex_value);
		salesmanView = (TextView) v.findViewById(R.id.belonger_value);
		sexLayout = (RelativeLayout) v.findViewById(R.id.sex_layout);
		salesmanLayout = (RelativeLayout) v.findViewById(R.id.belonger_layout);
		onlineLayout = (RelativeLayout) v.findViewById(R.id.customer_online_layout);
		salesmen = AppState.salemen;
		
		sexLayout.setOnClickListener(this);
		salesmanLayout.setOnClickListener(this);
		
		// Requires the host activity to be an AddCustomerActivity for the cast to succeed; the
		// blank entity created above already exists when this call happens.
		if (mode != 2) {
			((AddCustomerActivity)getActivity()).loadCustomerFromIntent();
		}
		
		initPickers();
	}
	
	/**
	 * Sex and belongid are not read here because the picker callbacks already stored them in the
	 * same entity.
	 */
	public CustomerEntity collectForm() {
		
		customer.setUsername(nameEdit.getText().toString());
		customer.setTel(telEdit.getText().toString());
		customer.setPurintention(purintentionEdit.getText().toString());
		
		return customer;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.customer_info_fragment, null);
		initViews(v);
		
		return v;
	}
	
	public void fillForm(CustomerEntity c) {
		
		// Replacing the field means later picker choices and collectForm write into c itself.
		customer = c;
		telEdit.setText(c.getTel());
		nameEdit.setText(c.getUsername());
		purintentionEdit.setText(c.getPurintention());
		this.sexView.setText(c.getSex());
		this.salesmanView.setText(c.getSalename());
		// An online value of "1" hides the online row; other values leave its visibility
		// unchanged.
		if (c.getOnline().equals("1")) {
			
			onlineLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.sex_layout:
			
			sexPicker.showAtLocation(sexLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.belonger_layout:
			
			salesmanPicker.showAtLocation(salesmanLayout, Gravity.BOTTOM, 0, 0);
			break;
		default:
			break;
		}
	}

}
