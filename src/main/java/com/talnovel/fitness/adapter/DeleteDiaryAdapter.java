/*
 * Lists diary entries with year, date, time and content, and lets the user tick entries by tapping
 * them. The picks are kept in two static maps keyed by list position: diarys holds the chosen
 * Diary objects and isSelected mirrors whether each position is chosen, so both are shared by
 * instances and outlive the adapter. getView rebuilds isSelected from diarys and sets the check
 * icon from it, while the listener set on each newly inflated view flips both maps.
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
import com.talnovel.fitness.model.Diary;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeleteDiaryAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	public static HashMap<Integer,Boolean> isSelected=new HashMap<Integer, Boolean>();
	/**
	 * Keys are list positions, not diary ids, so an entry refers to whatever sits at that index of
	 * models.
	 */
	public static HashMap<Integer,Diary> diarys=new HashMap<Integer,Diary>();
	private List<Diary> models=new ArrayList<Diary>();
	private Diary model=null;
	public List<Diary> getModels() {
		return models;
	}
	public void setModels(List<Diary> models) {
		this.models = models;
	}
	
	/**
	 * Built without a locale, these formatters use the default locale and time zone.
	 */
	private DateFormat yearFormat=new SimpleDateFormat("yyyy");
	private DateFormat dateFormat=new SimpleDateFormat("MM.dd");
	private DateFormat timeFormat=new SimpleDateFormat("HH:mm:ss");
	
	public DeleteDiaryAdapter(Context context,List<Diary> diaries){
		this.mInflater=LayoutInflater.from(context);
		this.models=diaries;
	}
	
	public int getCount(){
		return this.models.size();
	}
	
	public Object getItem(int position){
		return this.models.get(position);
	}
	public long getItemId(int position){
		Diary model=this.models.get(position);
		return model.getId();
	}
	ViewHolder holder=null;
	public View getView(final int position,View convertView,ViewGroup parent){
		// Each bind marks its position selected exactly when its diary is in diarys, on entry and
		// again before returning. The diarys map is not changed here.
		isSelected.put(position, diarys.containsKey(position));
		if(convertView==null){
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.delete_diary_item, null);
			
			holder.txt_year=(TextView) convertView.findViewById(R.id.txt_year);
			holder.txt_date=(TextView) convertView.findViewById(R.id.txt_date);
			holder.txt_time=(TextView) convertView.findViewById(R.id.txt_time);
			holder.txt_content=(TextView) convertView.findViewById(R.id.txt_content);
			holder.check=(ImageView) convertView.findViewById(R.id.check);
			
			holder.diaryView=convertView.findViewById(R.id.diaryView);
			// Recycled views keep this listener, so it reads the position that the row's holder
			// was last bound to.
			final ViewHolder viewHolder=holder;
			holder.diaryView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int position=viewHolder.position;
					// Selecting puts models.get(position) into diarys and deselecting removes it;
					// the check icon changes at once, with no list refresh.
					if(isSelected.get(position)){
						((ImageView)v.findViewById(R.id.check)).setImageResource(R.drawable.delete_circle);
						isSelected.remove(position);
						isSelected.put(position, false);
						diarys.remove(position);
					}else{
						((ImageView)v.findViewById(R.id.check)).setImageResource(R.drawable.delete_check);
						isSelected.remove(position);
						isSelected.put(position, true);
						diarys.put(position, models.get(position));
					}
				}
			});
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder) convertView.getTag();
		}
		model=this.models.get(position);
		holder.position=position;
		
		String year=yearFormat.format(model.getDate());
		String date = dateFormat.format(model.getDate());
		String time = timeFormat.format(model.getDate());
		
		// The year header shows on row 0 and wherever the year differs from the row before: if
		// rows 0 and 1 share a year and row 2 has another, rows 0 and 2 show it.
		if(position==0){
			holder.txt_year.setText(year);
			holder.txt_year.setVisibility(View.VISIBLE);
		}else{
			// Only neighbouring rows are compared, so a year that comes back after a different one
			// gets a second header.
			Diary last=models.get(position-1);
			if(year.equals(yearFormat.format(last.getDate())))
				holder.txt_year.setVisibility(View.GONE);
			else{
				holder.txt_year.setText(year);
				holder.txt_year.setVisibility(View.VISIBLE);
			}
		}

		// Unlike DiaryAdapter, every row here shows its own date and time.
		holder.txt_date.setText(date);
		holder.txt_time.setText(time);
		holder.txt_content.setText(model.getContent());
		isSelected.put(position,diarys.containsKey(position));
		holder.check.setImageResource(isSelected.get(position)?R.drawable.delete_check:R.drawable.delete_circle);
		return convertView;
	}
	public final class ViewHolder{
		public TextView txt_year;
		public TextView txt_date;
		public TextView txt_time;
		public TextView txt_content;
		public ImageView check;
		public View diaryView;
		public int position;
	}
}
