/*
 * Pages through the customer evaluations of the user id given to the constructor. prepare appends
 * the evaluationlist action, the page and a userId#AppState.token token. The parsed
 * GetALlCusEvaluationEntity supplies the list for getData and the page for getPage.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.GetALlCusEvaluationEntity;
import com.symeto.tuzhong.util.AppState;

/**
 * @描述：客户评价列表
 */
public class EvaluationListRequest extends BaseRequest {
	private int page = 1;
	private GetALlCusEvaluationEntity evaluations;
	private String userId;

	public EvaluationListRequest(int page, String userId) {
		this.page = page;
		this.userId = userId;
	}

	/**
	 * Returns null when Gson throws on the body.
	 */
	private GetALlCusEvaluationEntity parseEvaluations(String data) {
		try {
			com.google.gson.Gson newInstance = new com.google.gson.Gson();
			GetALlCusEvaluationEntity rm = newInstance.fromJson(data, GetALlCusEvaluationEntity.class);
			return rm;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public ApiResponse parseResponse(String data) {
		evaluations = parseEvaluations(data);

		return evaluations;
	}

	@Override
	public Object getParams() {
		return null;
	}

	@Override
	public Object getData() {
		return evaluations != null && evaluations.getList() != null ? evaluations.getList() : null;
	}

	@Override
	public Object getPage() {
		// Only valid after a successful parse, because evaluations is read without a null check.
		return evaluations.getPage();
	}

	@Override
	public void prepare() {
		url += "&a=evaluationlist&page=" + page;
		// Uses the constructor's user id, not AppState.userInfo. For example, "21" gives "21#"
		// followed by AppState.token.
		setEncodedParams(userId + "#" + AppState.token);
		url += "&token=" + encodedParams;
	}
}
