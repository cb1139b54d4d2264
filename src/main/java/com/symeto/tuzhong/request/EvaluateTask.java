/*
 * Submits an evaluation. getParams turns the EvaluateMessageEntity into form fields, and prepare
 * adds the evaluate action and token to the url. parseResponse decodes the reply as a
 * ResponseMessage, which getData returns.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.EvaluateMessageEntity;
import com.symeto.tuzhong.entity.ResponseMessage;

import net.tsz.afinal.http.AjaxParams;

/**
 * 评价
 * 
 */
public class EvaluateTask extends BaseRequest {
	private EvaluateMessageEntity evaluation;
	private ResponseMessage response;

	public EvaluateTask(EvaluateMessageEntity evaluation) {
		super();
		this.evaluation = evaluation;
	}

	@Override
	public ApiResponse parseResponse(String data) {
		response = parseMessage(data);
		return response;
	}

	@Override
	public Object getParams() {
		// Ids and ranks are turned into text by appending an empty string, while comment is passed
		// as it is.
		AjaxParams params = new AjaxParams();
		params.put("clientid", evaluation.getClientid() + "");
		params.put("saleid", evaluation.getSaleid() + "");
		params.put("comment", evaluation.getComment());
		params.put("attituderank", evaluation.getAttituderank() + "");
		params.put("professionalrank", evaluation.getProfessionalrank() + "");
		// The form field is named workpiecerank, but its value comes from getWorkpiece.
		params.put("workpiecerank", evaluation.getWorkpiece() + "");
		return params;
	}

	public ResponseMessage parseMessage(String data) {
		ResponseMessage response;
		try {
			// Malformed JSON yields null, so both parseResponse and getData then give null.
			response = new com.google.gson.Gson().fromJson(data, ResponseMessage.class);
		} catch (Exception e) {
			response = null;
		}
		return response;
	}

	@Override
	public Object getData() {
		return response;
	}

	@Override
	public Object getPage() {
		return null;
	}

	@Override
	public void prepare() {
		url += "&a=evaluate";

		url += "&token=" + encodedParams;
	}

}
