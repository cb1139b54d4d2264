/*
 * Handles the date picked in the report fragment's start picker: it stores the date as whole Unix
 * seconds, shows it as year.month, then reloads the report page.
 */
package com.symeto.tuzhong.fragment.report;

import com.symeto.tuzhong.view.pickerview.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class StartDateListener implements OnTimeSelectListener {
	
	final ReportFragment owner;
	
	StartDateListener(ReportFragment owner) {
		this.owner=owner;
	}
	
	@Override
	public void onTimeSelect(Date date) {

		// Integer division drops the milliseconds, giving the same seconds format that initViews
		// writes for the start.
		owner.startTime = date.getTime() / 1000 + "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
		owner.startDateText.setText(format.format(date));
		owner.loadReportUrl();
		
	}
}
