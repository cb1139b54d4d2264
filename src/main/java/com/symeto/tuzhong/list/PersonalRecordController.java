package com.symeto.tuzhong.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.ReportsActivity;
import com.symeto.tuzhong.adapter.CarDataAdapter;
import com.symeto.tuzhong.adapter.CarListAdapter3;
import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.request.CollectCarsRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

import java.util.ArrayList;
import java.util.List;

public class PersonalRecordController extends FilterBaseFragment {

	List<DefaultDataMessage> items = new ArrayList<DefaultDataMessage>();
	private CarListAdapter3 adapter;
	public PersonalRecordController(FilterChooseMessage filterMessage,
			CarDataAdapter carDataAdapter, Context context) {
		super(filterMessage, carDataAdapter);
		this.filterMessage = filterMessage;
		// The same CarListAdapter3 is kept as both adapter and super.adapter, so getData on click
		// reads the rows shown.
		adapter =new CarListAdapter3(context, items);
		super.adapter = adapter;
		
	}
	@Override
	public void loadPage(int page) {
		// The filter goes with every page request.
		RequestDispatcher.dispatch(new CollectCarsRequest(page,filterMessage), handler);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		items = adapter.getData();
		// position is the list position, one ahead of items: position 1 opens item 0.
		ReportsActivity.launch(getActivity(), items.get(position-1).getId(), MainPageType.PERSONAL_MAIN);
	}
	
	

}
