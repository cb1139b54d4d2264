package com.symeto.tuzhong.view.headergridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header views above its items. Each header takes a whole row: the row's first
 * cell holds the header stretched to the grid's width, and the other cells are empty of the same
 * height. Headers show at once, before any adapter is set.
 */
public class GridViewWithHeaderAndFooter extends GridView {

	private final List<FullWidthLayout> headers = new ArrayList<FullWidthLayout>();
	private HeaderAdapter headerAdapter;

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View v) {
		FullWidthLayout container = new FullWidthLayout(getContext());
		container.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		headers.add(container);
		if (headerAdapter == null) {
			setAdapter(getAdapter());
		} else {
			headerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (headers.isEmpty()) {
			super.setAdapter(adapter);
			return;
		}
		headerAdapter = new HeaderAdapter(adapter);
		super.setAdapter(headerAdapter);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The number of columns is known only after measuring; header rows depend on it.
		if (headerAdapter != null && getNumColumns() > 0
				&& headerAdapter.numColumns != getNumColumns()) {
			headerAdapter.numColumns = getNumColumns();
			headerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Measures to the grid's inner width, not to the column width it is given.
	 */
	private class FullWidthLayout extends FrameLayout {

		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
					- GridViewWithHeaderAndFooter.this.getPaddingLeft()
					- GridViewWithHeaderAndFooter.this.getPaddingRight();
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Empty cell as high as the header in its row, so the row below starts under the header.
	 */
	private static class PlaceholderView extends View {

		private final View header;

		PlaceholderView(Context context, View header) {
			super(context);
			this.header = header;
			setVisibility(View.INVISIBLE);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
		}
	}

	/**
	 * The header rows (numColumns cells each), then the wrapped adapter's items.
	 */
	private class HeaderAdapter extends BaseAdapter {

		private final ListAdapter adapter;
		int numColumns;

		HeaderAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			numColumns = getNumColumns() > 0 ? getNumColumns() : 1;
		}

		private int headerCells() {
			return headers.size() * numColumns;
		}

		@Override
		public int getCount() {
			return headerCells() + (adapter == null ? 0 : adapter.getCount());
		}

		@Override
		public boolean isEmpty() {
			return headers.isEmpty() && (adapter == null || adapter.isEmpty());
		}

		@Override
		public Object getItem(int position) {
			if (position < headerCells()) {
				return null;
			}
			return adapter.getItem(position - headerCells());
		}

		@Override
		public long getItemId(int position) {
			if (position < headerCells()) {
				return -1;
			}
			return adapter.getItemId(position - headerCells());
		}

		@Override
		public boolean hasStableIds() {
			return adapter != null && adapter.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			if (position < headerCells()) {
				return false;
			}
			return adapter.isEnabled(position - headerCells());
		}

		@Override
		public int getViewTypeCount() {
			return adapter == null ? 1 : adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			// Header cells are kept out of the recycler, like ListView's headers.
			if (position < headerCells()) {
				return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
			}
			return adapter.getItemViewType(position - headerCells());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < headerCells()) {
				FullWidthLayout header = headers.get(position / numColumns);
				if (position % numColumns == 0) {
					return header;
				}
				return new PlaceholderView(getContext(), header);
			}
			return adapter.getView(position - headerCells(), convertView, parent);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			super.registerDataSetObserver(observer);
			if (adapter != null) {
				adapter.registerDataSetObserver(observer);
			}
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			super.unregisterDataSetObserver(observer);
			if (adapter != null) {
				adapter.unregisterDataSetObserver(observer);
			}
		}
	}
}
