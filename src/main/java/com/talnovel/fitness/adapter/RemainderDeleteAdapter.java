/*
 * Lists reminders for deletion, each with a check mark that a tap toggles. The constructor marks
 * every position unselected in the static isSelected map. A tap flips that flag and adds or
 * removes the position's Remainder in the static remainders map, so the chosen reminders are held
 * there by position. getView reuses rows through a ViewHolder tag and binds the check icon from
 * isSelected. It also binds the time and the weekday names decoded from the reminder's bitmask.
 * Both maps are static, so every instance shares them.
 */
package com.talnovel.fitness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovel.fitness.R;
import com.talnovel.fitness.model.Remainder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemainderDeleteAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    List<Remainder> list = new ArrayList<>();
    /**
     * Maps a position to whether that row is checked. getView and the listener unbox its values,
     * so each shown position needs an entry. The constructor adds entries but does not remove
     * earlier ones.
     */
    public static HashMap<Integer, Boolean> isSelected = new HashMap<>();
    /**
     * Maps a position to the chosen Remainder. Only the click listener adds or removes entries,
     * and the constructor does not clear the map.
     */
    public static HashMap<Integer, Remainder> remainders = new HashMap<>();

    ViewHolder holder = null;

    public RemainderDeleteAdapter(Context context, List<Remainder> list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;

        // Reads list.size(), so the list must be non-null here even though getCount accepts null.
        for (int i = 0; i < list.size(); ++i) {
            isSelected.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return list.get(i).getId();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final int i = position;

        if (view == null) {
            holder = new ViewHolder();

            view = mInflater.inflate(R.layout.remainder_delete_item, null);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.weekdays = (TextView) view.findViewById(R.id.weekdays);
            holder.check = (ImageView) view.findViewById(R.id.check);
            holder.remainderView = view.findViewById(R.id.remainderView);

            final ViewHolder viewHolder = holder;
            holder.remainderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position the holder was last bound to, because this listener is
                    // attached only once per inflated row.
                    int i = viewHolder.position;
                    if(isSelected.get(i)){
                        ((ImageView) v.findViewById(R.id.check)).setImageResource(R.drawable.delete_circle);
                        isSelected.remove(i);
                        isSelected.put(i,false);
                        // Deselecting drops the position's entry, so remainders holds only rows
                        // checked by a tap.
                        remainders.remove(i);

                    }else{
                        ((ImageView) v.findViewById(R.id.check)).setImageResource(R.drawable.delete_check);
                        isSelected.remove(i);
                        isSelected.put(i,true);
                        // Stores the Remainder that is at this position at the time of the click.
                        remainders.put(i,list.get(i));
                    }
                }
            });

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Remainder model = list.get(i);
        // Updated on every bind so the listener sees the row's current position.
        holder.position = position;
        // A recycled row shows its own position's check state, not that of the row it last showed.
        holder.check.setImageResource(isSelected.get(i) ? R.drawable.delete_check : R.drawable.delete_circle);

        holder.time.setText(model.getTime());
        // Same decoding as the plain reminder list: bit 0 is Monday up to bit 6 for Sunday. For
        // example, 96 gives Saturday,Sunday and 0 gives empty text.
        StringBuffer sb = new StringBuffer();
        int weekday = 1;
        if ((model.getWeekdays() & weekday) == weekday) {
            sb.append(context.getResources().getString(R.string.monday));
        }
        weekday <<= 1;
        if ((model.getWeekdays() & 2) == weekday) {
            // A comma goes in only between names.
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(context.getResources().getString(R.string.tuesday));
        }
        weekday <<= 1;
        if ((model.getWeekdays() & 4) == weekday) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(context.getResources().getString(R.string.wednesday));
        }
        weekday <<= 1;
        if ((model.getWeekdays() & 8) == weekday) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(context.getResources().getString(R.string.thursday));
        }
        weekday <<= 1;
        if ((model.getWeekdays() & 16) == weekday) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(context.getResources().getString(R.string.friday));
        }
        weekday <<= 1;
        if ((model.getWeekdays() & 32) == weekday) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(context.getResources().getString(R.string.saturday));
        }
        weekday <<= 1;
        if ((model.getWeekdays() & 64) == weekday) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(context.getResources().getString(R.string.sunday));
        }
        holder.weekdays.setText(sb.toString());
        return view;
    }

    public final class ViewHolder {
        public TextView time;
        public TextView weekdays;
        public View remainderView;
        public ImageView check;
        public int position;
    }
}
