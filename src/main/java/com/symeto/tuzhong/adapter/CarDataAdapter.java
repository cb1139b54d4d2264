package com.symeto.tuzhong.adapter;

import android.widget.BaseAdapter;

import com.symeto.tuzhong.entity.DefaultDataMessage;

import java.util.List;

/**
 * Adapter of the car lists that FilterBaseFragment fills page by page.
 */
public abstract class CarDataAdapter extends BaseAdapter {

	public abstract void setData(List<DefaultDataMessage> items);
}
