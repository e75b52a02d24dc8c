/*
 * Declares what a wheel view needs from its data: an item count, item and empty-item views built
 * with a reusable view, and data-change observers.
 */
package com.talnovel.fitness.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();
    View getItem(int index, View convertView, ViewGroup parent);
    View getEmptyItem(View convertView, ViewGroup parent);
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
}
