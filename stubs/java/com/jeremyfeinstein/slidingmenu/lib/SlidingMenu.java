// Stand-in for SlidingMenu's com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (served by no
// registry). Holds the activity's content and the behind view (the menu) in one layout. The menu
// lies over the content on the side setMode gives, leaving the behind offset of the content
// uncovered; toggle, showMenu and showContent show and hide it at once, without sliding. While the
// menu shows, the content takes no touch: a tap on its uncovered strip closes the menu.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout content;
	private final FrameLayout behind;
	private int mode = LEFT;
	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
		content = new FrameLayout(context);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behind = new FrameLayout(context);
		// Touches on the menu stay in the menu.
		behind.setClickable(true);
		behind.setVisibility(View.GONE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layoutBehind();
	}

	public void setMode(int mode) {
		this.mode = mode;
		layoutBehind();
	}

	// The menu does not slide: no swipe opens it, and it casts no shadow and fades nothing.
	public void setTouchModeAbove(int touchModeAbove) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		layoutBehind();
	}

	public void setFadeDegree(float fadeDegree) {
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		behind.setVisibility(View.VISIBLE);
	}

	public void showContent() {
		behind.setVisibility(View.GONE);
	}

	public boolean isMenuShowing() {
		return behind.getVisibility() == View.VISIBLE;
	}

	// SlidingFragmentActivity puts the activity's content and the behind view here.
	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private void layoutBehind() {
		LayoutParams params = (LayoutParams) behind.getLayoutParams();
		params.addRule(ALIGN_PARENT_LEFT, mode == RIGHT ? 0 : TRUE);
		params.addRule(ALIGN_PARENT_RIGHT, mode == RIGHT ? TRUE : 0);
		params.leftMargin = mode == RIGHT ? behindOffset : 0;
		params.rightMargin = mode == RIGHT ? 0 : behindOffset;
		behind.setLayoutParams(params);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return isMenuShowing() && !onBehind(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isMenuShowing()) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_UP && !onBehind(ev)) {
			showContent();
		}
		return true;
	}

	private boolean onBehind(MotionEvent ev) {
		int x = (int) ev.getX();
		return x >= behind.getLeft() && x < behind.getRight();
	}
}
