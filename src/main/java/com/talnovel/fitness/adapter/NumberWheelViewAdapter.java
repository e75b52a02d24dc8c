/*
 * Turns a fixed list of strings into wheel item views: each index maps to the string at that
 * position, blank views fill the places past the ends, and every view comes from one helper that
 * reuses a given TextView or builds a centred, padded one.
 */
package com.talnovel.fitness.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnovel.fitness.R;

import java.util.List;

/**
 * Wheel items from a list of ready-made texts, one centred TextView each.
 */
public class NumberWheelViewAdapter implements WheelViewAdapter {
	private Context context;
	private List<String> list;
	private DataSetObservable observable = new DataSetObservable();

	public NumberWheelViewAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getItemsCount() {
		return list.size();
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView view = textView(convertView);
		// The index must lie in 0 to size - 1, since list.get throws outside that range.
		view.setText(list.get(index));
		return view;
	}

	/**
	 * A blank item of the same height, for the places before the first and after the last item.
	 */
	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView view = textView(convertView);
		// The empty text matters when a recycled view is passed in, or its old label would show in
		// a blank place.
		view.setText("");
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}

	private TextView textView(View convertView) {
		if (convertView instanceof TextView) {
			return (TextView) convertView;
		}
		// Padding is 8 dp turned into pixels: at density 2.0 it is 16 px above and below, which
		// together with the 20 sp text sets the item height that WheelView takes from its measured
		// items.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(20);
		view.setTextColor(context.getResources().getColor(R.color.mainText));
		view.setPadding(0, padding, 0, padding);
		return view;
	}
}
