/*
 * Lists mileage records with info text, time and an amount shown as "+" or "-" followed by the
 * value and "km". The sign comes from the positive flag fixed at construction, not from the
 * record. Only the sign character is drawn in the amber colour, which the constructor reads from
 * resources once. Rows reuse a MileageHolder kept in the view tag.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.MileageMessage.Mileage;

import java.util.List;

public class MileageAdapter extends BaseAdapter {
	private Context context;
	private List<Mileage> mileages;
	private boolean positive;
	private int color;

	public MileageAdapter(Context context, List<Mileage> mileages,
			boolean positive) {
		super();
		this.context = context;
		this.mileages = mileages;
		this.positive = positive;
		color = context.getResources().getColor(R.color.amber);
	}

	@Override
	public int getCount() {
		return mileages.size();
	}

	@Override
	public Object getItem(int position) {
		return mileages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MileageHolder mileageHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.mileage_item, null);
			mileageHolder = new MileageHolder(this);
			mileageHolder.infoView = (TextView) convertView
					.findViewById(R.id.info);
			mileageHolder.timeView = (TextView) convertView
					.findViewById(R.id.time);
			mileageHolder.mileageView = (TextView) convertView
					.findViewById(R.id.mileage);
		} else {
			mileageHolder = (MileageHolder) convertView.getTag();
		}
		mileageHolder.infoView.setText(mileages.get(position).getInfo());
		mileageHolder.timeView.setText(mileages.get(position).getAddtime());
		String temp = mileages.get(position).getMileage();
		// the sign shown comes from the list type, so drop the value's own minus
		if (temp.startsWith("-")) {
			// The trimmed value is written back into the record, so the record itself loses its
			// minus and later calls find it already stripped; for example "-12.5" is stored as
			// "12.5".
			mileages.get(position).setMileage(
					temp.substring(1, temp.length()));
		}
		// With positive false, a stored "12.5" renders as "-12.5km", and the span from 0 to 1
		// colours only that leading sign.
		SpannableStringBuilder builder= new SpannableStringBuilder(
				(positive ? "+" : "-") + mileages.get(position).getMileage()
						+ "km");
		builder.setSpan(new ForegroundColorSpan(color), 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		mileageHolder.mileageView.setText(builder);
		// The tag is set on every call, which also stores the holder of a newly inflated row so
		// the else branch finds it later.
		convertView.setTag(mileageHolder);
		return convertView;
	}
}
