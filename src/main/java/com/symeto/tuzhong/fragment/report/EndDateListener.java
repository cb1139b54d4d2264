/*
 * Handles the date picked in the report fragment's end picker: it stores the date as whole Unix
 * seconds, shows it as year.month, then reloads the report page.
 */
package com.symeto.tuzhong.fragment.report;

import com.symeto.tuzhong.view.pickerview.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class EndDateListener implements OnTimeSelectListener {
	
	final ReportFragment owner;
	
	EndDateListener(ReportFragment owner) {
		this.owner=owner;
	}
	
	@Override
	public void onTimeSelect(Date date) {

		// Integer division drops the milliseconds, so the value matches the seconds format that
		// initViews writes.
		owner.endTime = date.getTime() / 1000 + "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
		owner.endDateText.setText(format.format(date));
		
		owner.loadReportUrl();
	
	}
}
