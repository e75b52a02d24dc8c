/*
 * Lists reminders with one row per Remainder. Each row shows the reminder's time and the
 * comma-separated names of the weekdays set in its bitmask. getView inflates a row once, keeps its
 * two TextViews in a ViewHolder stored as the row's tag, and rebinds them for the position on each
 * call.
 */
package com.talnovel.fitness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnovel.fitness.R;
import com.talnovel.fitness.model.Remainder;

import java.util.ArrayList;
import java.util.List;

public class RemainderAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * May be null. getCount then returns 0, but getItem, getItemId and getView index into the list
     * directly.
     */
    List<Remainder> list = new ArrayList<>();

    public RemainderAdapter(Context context, List<Remainder> list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public List<Remainder> getList() {
        return list;
    }

    public void setList(List<Remainder> list) {
        this.list = list;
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
        // Uses the reminder's own id rather than the position.
        return list.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();

            view = mInflater.inflate(R.layout.remainder_item, null);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.weekdays = (TextView) view.findViewById(R.id.weekdays);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The names are read from string resources through the stored context, so they follow the
        // device language.
        Remainder model = list.get(i);

        holder.time.setText(model.getTime());
        // Bit 0 of the mask is Monday, and each higher bit is the next day through bit 6 for
        // Sunday. For example, 21 (binary 10101) gives Monday,Wednesday,Friday. A mask of 0 gives
        // empty text, and bits above 64 are not shown.
        StringBuffer sb = new StringBuffer();
        int weekday = 1;
        if ((model.getWeekdays() & weekday) == weekday) {
            sb.append(context.getResources().getString(R.string.monday));
        }
        // weekday doubles at each step, so it equals the literal mask in the next test, and each
        // test checks one bit.
        weekday <<= 1;
        if ((model.getWeekdays() & 2) == weekday) {
            // A comma goes in only when a name is already written, so the text never starts with
            // one.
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
    }
}
