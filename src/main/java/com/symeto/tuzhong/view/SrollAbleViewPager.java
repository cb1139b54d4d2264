package com.symeto.tuzhong.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping is off while scrollable is false, so its pages move only from code
 * (setCurrentItem), as the registration steps do.
 */
public class SrollAbleViewPager extends ViewPager {

	private boolean scrollable = false;

	public SrollAbleViewPager(Context context) {
		super(context);
	}

	public SrollAbleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollable && super.onTouchEvent(ev);
	}
}
