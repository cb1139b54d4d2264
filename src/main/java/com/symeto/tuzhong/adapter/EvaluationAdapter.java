/*
 * Shows customer evaluations as rows of listview_evaluationdetails, each with four text fields and
 * a StarScore rating. setData refills the list that was given to the constructor, so the caller's
 * list is changed in place. getView reads from that list through an EvaluationHolder cached on
 * each row.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.CusEvaluation;
import com.symeto.tuzhong.view.starscore.StarScore;

import java.util.List;

public class EvaluationAdapter extends BaseListAdapter {

	private Context context;
	private List<CusEvaluation> evaluations;

	public EvaluationAdapter(List<CusEvaluation> evaluations, Context context) {
		super();
		this.evaluations = evaluations;
		this.context = context;
	}

	@Override
	public void setData(List<Object> obj) {
		super.setData(obj);
		// Clearing first means new data replaces the old rather than being appended. Every element
		// must be a CusEvaluation, or the cast throws ClassCastException.
		evaluations.clear();
		for (int i = 0; i < obj.size(); i++) {
			evaluations.add((CusEvaluation) obj.get(i));
		}
	}

	@Override
	public int getCount() {
		return evaluations.size();
	}

	@Override
	public Object getItem(int position) {
		return evaluations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvaluationHolder holder;
		if (convertView == null) {
			holder = new EvaluationHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_evaluationdetails, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_evaluation_title);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_evaluation_price);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_evaluation_time);
			holder.ratingBar = (StarScore) convertView
					.findViewById(R.id.myratingbar_evaluation);
			holder.commentView = (TextView) convertView
					.findViewById(R.id.tv_evaluation_comment);
			// The holder is tagged only when the row is created, and a recycled row keeps that
			// tag.
			convertView.setTag(holder);
		} else {
			holder = (EvaluationHolder) convertView.getTag();
		}
		holder.titleView.setText(evaluations.get(position).getAddtime());
		holder.priceView.setText(evaluations.get(position).getComment());
		holder.timeView.setText(evaluations.get(position).getMember());
		holder.commentView.setText(evaluations.get(position).getRank() + "分");
		// The rank string must be a base-10 integer: "4" gives a score of 4, while "4.5" or null
		// makes parseInt throw NumberFormatException. The same rank also appears above as text
		// with a 分 suffix.
		holder.ratingBar.setScore(Integer.parseInt(evaluations.get(position)
				.getRank()));
		return convertView;
	}

}
