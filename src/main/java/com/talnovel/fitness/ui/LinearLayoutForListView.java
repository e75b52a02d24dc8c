package com.talnovel.fitness.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows every row of an adapter as a child, so a list can sit inside a
 * ScrollView without scrolling on its own.
 */
public class LinearLayoutForListView extends LinearLayout {

	public LinearLayoutForListView(Context context) {
		super(context);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds one child per adapter row, after any children already there.
	 */
	public void setAdapter(BaseAdapter adapter) {
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}
}
