/*
 * Lists clients either to pick one for the calling activity or to open a client's details. Both
 * constructors set up paging with ClientListRequest from keyword, sortOrder, status and the page
 * number. With the four-argument constructor and where equal to 1, a tap returns the client's id
 * and name to host and finishes it. With the three-argument constructor, a tap opens
 * Customer_Detail_Activity.
 */
package com.symeto.tuzhong.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.symeto.tuzhong.activity.Customer_Detail_Activity;
import com.symeto.tuzhong.adapter.BaseListAdapter;
import com.symeto.tuzhong.adapter.CustomerAdapter;
import com.symeto.tuzhong.adapter.CustomerAdapter2;
import com.symeto.tuzhong.base.BaseListFragment;
import com.symeto.tuzhong.entity.CustomerEntity;
import com.symeto.tuzhong.request.ClientListRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

import java.util.ArrayList;
import java.util.List;

public class CustomerPickController extends BaseListFragment{
	private CustomerAdapter2 pickSource;
	/**
	 * Both constructors overwrite this default with their key argument.
	 */
	private String keyword= "1";
	private String sortOrder;
	/**
	 * Only 1 means picking on tap; any other value, including this default 2, opens details.
	 */
	private int source = 2;
	private List<CustomerEntity> customers = new ArrayList<CustomerEntity>();
	/**
	 * Never assigned in this class, so every request sends a null status.
	 */
	private String status = null;
	private Activity host;
	private CustomerAdapter customerSource;
	/**
	 * Here the adapter must be a CustomerAdapter2, and sortOrder stays null.
	 */
	public CustomerPickController(BaseListAdapter obj, String key,int where,Activity activity) {
		super(obj);
		this.adapter = obj;
		pickSource = (CustomerAdapter2) obj;
		this.keyword = key;
		this.source = where;
		this.host = activity;
	}
	/**
	 * Here the adapter must be a CustomerAdapter, and source keeps its default 2, so a tap opens
	 * details; host stays null.
	 */
	public CustomerPickController(BaseListAdapter obj, String key,
			String order) {
		super(obj);
		this.adapter = obj;
		customerSource = (CustomerAdapter) obj;
		this.keyword = key;
		this.sortOrder = order;
	}
	@Override
	public void loadPage(int currentPage) {
		RequestDispatcher.dispatch(new ClientListRequest(keyword,sortOrder,status,currentPage), handler);
	}
	
	public void setKeyword(String key){
		keyword = key;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		System.out.println("position"+position);
		System.out.println("wherer"+source);
		if (source  == 1) {
			customers = pickSource.getCustomers();
			Intent intent = new Intent();
			// Position 1 maps to the first client in the adapter's list.
			intent.putExtra("id", customers.get(position-1).getClientid());
			intent.putExtra("name", customers.get(position-1).getUsername());
			// Sets result code 0 with the "id" and "name" extras; finish then closes host so that
			// the caller receives them.
			host.setResult(0, intent);
			host.finish();
		}else {
			customers = customerSource.getItems();
			
			Intent intent = new Intent(getActivity(), Customer_Detail_Activity.class);
			intent.putExtra("clientid",customers.get(position-1).getClientid() );
			startActivity(intent);
		}
		
	}
	
	

}
