/*
 * Car list that pages through SubscribeListRequest results and shows them in a
 * CarEvaluationAdapter over its own items list. The constructor passes carDataAdapter to
 * FilterBaseFragment and then replaces adapter with the new CarEvaluationAdapter.
 */
package com.symeto.tuzhong.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.symeto.tuzhong.adapter.CarDataAdapter;
import com.symeto.tuzhong.adapter.CarEvaluationAdapter;
import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.request.SubscribeListRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的汽车列表页面
 *
 */
public class DefaultListController extends FilterBaseFragment {

    List<DefaultDataMessage> items = new ArrayList<DefaultDataMessage>();

    public DefaultListController(FilterChooseMessage filterMessage, CarDataAdapter carDataAdapter,
            Context context) {
        super(filterMessage, carDataAdapter);
        // Stores the filter as given, so a null argument leaves filterMessage null here.
        this.filterMessage = filterMessage;
        adapter = new CarEvaluationAdapter(context, items);
    }

    @Override
    public void loadPage(int page) {
    	// The request carries only the page number, not filterMessage.
        RequestDispatcher.dispatch(new SubscribeListRequest(page), handler);
    }
    
    /**
     * A row tap only prints a line to standard output.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	System.out.println("sddsd");
    }



}
