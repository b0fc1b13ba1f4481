package com.tapjoy.tapdefense.ui.adapter.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base of the gallery adapters. It holds the context, the inflater the subclass sets up in
 * getView, and the items list. The count is exactly the list size, with no wrap.
 */
public abstract class ImageAdapter extends BaseAdapter {

	Context context = null;
	LayoutInflater layoutInflater = null;
	ArrayList<?> itemsArray = null;

	public ImageAdapter(Context context, ArrayList<?> itemsArray)
	{
		this.context = context;
		this.itemsArray = itemsArray;
	}

	@Override
	public int getCount() {
		if (itemsArray == null)
			return 0;
		return itemsArray.size();
	}

	@Override
	public Object getItem(int position) {
		return itemsArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
