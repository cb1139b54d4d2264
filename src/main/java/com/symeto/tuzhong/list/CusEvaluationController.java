/*
 * Pages a client's evaluations. loadPage sends an EvaluationListRequest for the page and the
 * client key through RequestDispatcher with the inherited handler.
 */
package com.symeto.tuzhong.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.symeto.tuzhong.adapter.BaseListAdapter;
import com.symeto.tuzhong.adapter.EvaluationAdapter;
import com.symeto.tuzhong.base.BaseListFragment;
import com.symeto.tuzhong.entity.CusEvaluation;
import com.symeto.tuzhong.request.EvaluationListRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

import java.util.ArrayList;
import java.util.List;

public class CusEvaluationController extends BaseListFragment{
	private List<CusEvaluation> evaluations = new ArrayList<CusEvaluation>();
	private String clientKey;
	public CusEvaluationController(BaseListAdapter adapter,Context context,String key) {
		super(adapter);
		// The adapter argument goes to super, but adapter is then replaced by a new
		// EvaluationAdapter over this class's own evaluations list.
		this.adapter = new EvaluationAdapter(evaluations, context);
		this.clientKey = key;
	}

	@Override
	public void loadPage(int page) {
		RequestDispatcher.dispatch(new EvaluationListRequest(page,clientKey), handler);
	}

	/**
	 * Empty, so tapping a row does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
	}
	
	

}
