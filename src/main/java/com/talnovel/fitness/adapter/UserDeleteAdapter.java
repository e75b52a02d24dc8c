/*
 * Lists users for deletion, each row with a head photo, a name and a check mark that a tap
 * toggles. The constructor marks every position unselected in the static isSelected map. The click
 * listener flips that flag and adds or removes the user in the static users map under its
 * position, which holds the chosen users. getView reuses rows through a ViewHolder tag and rebinds
 * the photo, the name and the check icon from isSelected. Both maps are static, so every instance
 * shares them.
 */
package com.talnovel.fitness.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovel.fitness.R;
import com.talnovel.fitness.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserDeleteAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    List<User> list = new ArrayList<>();

    /**
     * Overwritten with the user being bound on each getView call.
     */
    private User model = null;

    ViewHolder holder = null;

    /**
     * Maps a position to whether that row is checked. getView and the listener unbox its values,
     * so each shown position needs an entry.
     */
    public static HashMap<Integer, Boolean> isSelected = new HashMap<>();

    /**
     * Maps a position to the chosen User. Only the click listener adds or removes entries, and the
     * constructor does not clear the map.
     */
    public static HashMap<Integer, User> users = new HashMap<>();

    public UserDeleteAdapter(Context context, List<User> list) {
        mInflater = LayoutInflater.from(context);

        this.list = list;

        // Reads list.size(), so the list must be non-null here even though getCount accepts null.
        // Earlier entries beyond this size stay in the map.
        for (int i = 0; i < list.size(); ++i) {
            isSelected.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        User model = list.get(position);
        // Uses the user's own id rather than the position.
        return model.getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int i = position;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.user_delete_item, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.photo);
            holder.username = (TextView) convertView.findViewById(R.id.username);
            holder.check = (ImageView) convertView.findViewById(R.id.check);
            holder.userView = convertView.findViewById(R.id.userView);

            final ViewHolder viewHolder = holder;
            holder.userView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position from the holder, which getView updates on each bind,
                    // because this listener is attached only once per inflated row.
                    int i = viewHolder.position;
                    if(isSelected.get(i)){
                        ((ImageView) v.findViewById(R.id.check)).setImageResource(R.drawable.delete_circle);
                        isSelected.remove(i);
                        isSelected.put(i,false);
                        // Deselecting drops the user from the chosen set.
                        users.remove(i);

                    }else{
                        ((ImageView) v.findViewById(R.id.check)).setImageResource(R.drawable.delete_check);
                        isSelected.remove(i);
                        isSelected.put(i,true);
                        // Stores the User that is at this position at the time of the click.
                        users.put(i,list.get(i));
                    }
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        model = list.get(position);
        // Must be set on every bind for the listener to act on the right user.
        holder.position = position;
        // A recycled row shows its own position's check state.
        holder.check.setImageResource(isSelected.get(i) ? R.drawable.delete_check : R.drawable.delete_circle);

        // The head photo is held as encoded image bytes. If they cannot be decoded, BitmapFactory
        // returns null and the image view is cleared; a user without one shows the default.
        if (model.getHeadPhoto() != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(model.getHeadPhoto(), 0, model.getHeadPhoto().length, null);
            holder.photo.setImageBitmap(bitmap);
        } else {
            holder.photo.setImageResource(R.drawable.headphoto);
        }

        holder.username.setText(model.getName());

        return convertView;
    }

    public final class ViewHolder {
        public ImageView photo;
        public TextView username;
        public ImageView check;
        public View userView;
        public int position;
    }
}
