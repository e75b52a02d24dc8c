/*
 * Adapts a list of User models to rows inflated from user_list_item, keeping each row's views in a
 * ViewHolder so recycled rows skip the lookups.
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

import java.util.List;

/**
 * One row per user: head photo and name. Row clicks are handled by the list that holds it.
 */
public class UserListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private List<User> list;

	public UserListAdapter(Context context, List<User> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so a list view with no users draws nothing instead of
		// failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the stored user's id, not the position, so item-click handlers get the id
		// they need to load that user.
		return list.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.user_list_item, null);
			holder = new ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.username = (TextView) convertView.findViewById(R.id.username);
			// The holder rides on the row as its tag, so the else branch can recover both views
			// without findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		User model = list.get(position);
		// A reused row keeps the previous user's photo unless it is reset here.
		if (model.getHeadPhoto() != null) {
			// The head photo is kept as raw image bytes and decoded again on every bind, with no
			// cache.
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
	}
}
