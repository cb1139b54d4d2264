package com.symeto.tuzhong.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull to refresh and load more. Pulling the header down past its height and
 * letting go calls onRefresh(); pulling up at the end of the list, or tapping the footer, calls
 * onLoadMore() while load more is enabled. stopRefresh and stopLoadMore put them back. At rest
 * the header is hidden, and the footer shows only while load more is enabled and the list has
 * rows.
 */
public class XListView extends ListView {

	private static final float PULL_RATIO = 1.8f;
	private static final int PULL_LOAD_MORE_DELTA = 50; // dp

	private ListFragmentCallback listener;
	private float lastY = -1;
	private float footerPull;

	private FrameLayout headerContent;
	private TextView headerText;
	private int headerHeight;
	private boolean refreshing;

	private LinearLayout footerView;
	private TextView footerText;
	private boolean footerAdded;
	private ListAdapter rows;
	private final DataSetObserver rowsObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			updateFooter();
		}

		@Override
		public void onInvalidated() {
			updateFooter();
		}
	};
	private boolean pullLoadEnable;
	private boolean loadingMore;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		headerHeight = (int) (60 * density);

		// The header's visible height is the height of headerContent; the text sits at its bottom.
		LinearLayout header = new LinearLayout(context);
		headerContent = new FrameLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setTextColor(Color.GRAY);
		headerText.setText("下拉刷新");
		headerContent.addView(headerText, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, headerHeight, Gravity.BOTTOM));
		header.addView(headerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
		headerContent.setVisibility(View.INVISIBLE);

		footerView = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setTextColor(Color.GRAY);
		footerText.setText("加载更多");
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footerView.addView(footerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density)));
		footerText.setVisibility(View.GONE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the adapter, so it stays the last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		if (rows != null) {
			rows.unregisterDataSetObserver(rowsObserver);
		}
		rows = adapter;
		if (rows != null) {
			rows.registerDataSetObserver(rowsObserver);
		}
		super.setAdapter(adapter);
		updateFooter();
	}

	public void setXListViewListener(ListFragmentCallback listener) {
		this.listener = listener;
	}

	/**
	 * Lets the footer load more (shown once the list has rows), or hides it.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (enable) {
			loadingMore = false;
			footerText.setText("加载更多");
		}
		updateFooter();
	}

	private void updateFooter() {
		boolean hasRows = rows != null && rows.getCount() > 0;
		footerText.setVisibility(pullLoadEnable && hasRows ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows the header refreshing and calls onRefresh(), unless a refresh is already running.
	 */
	public void startRefresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		headerText.setText("正在刷新...");
		setHeaderHeight(headerHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	public void autoRefresh() {
		startRefresh();
	}

	public void stopRefresh() {
		refreshing = false;
		headerText.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void finishRefresh() {
		stopRefresh();
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerText.setText("加载更多");
	}

	public void finishLoadMore() {
		stopLoadMore();
	}

	private void startLoadMore() {
		if (!pullLoadEnable || loadingMore) {
			return;
		}
		loadingMore = true;
		footerText.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		lp.height = height < 0 ? 0 : height;
		headerContent.setLayoutParams(lp);
		headerContent.setVisibility(lp.height > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			footerPull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int visible = headerContent.getLayoutParams().height;
			if (!refreshing && getFirstVisiblePosition() == 0 && (visible > 0 || deltaY > 0)) {
				setHeaderHeight((int) (visible + deltaY / PULL_RATIO));
				headerText.setText(visible > headerHeight ? "松开刷新" : "下拉刷新");
				setSelection(0);
			} else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
				footerPull -= deltaY;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (!refreshing && headerContent.getLayoutParams().height > 0) {
				if (headerContent.getLayoutParams().height > headerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			} else if (footerPull > PULL_LOAD_MORE_DELTA * getResources().getDisplayMetrics().density) {
				startLoadMore();
			}
			footerPull = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
