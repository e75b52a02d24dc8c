/*
 * Binds diary entries to a read-only timeline: each row shows its time and content, a year header
 * where the year changes and a circled date on the first entry of each day. Grouping compares each
 * row only with the one before it, so the result follows the list's order. Rows are recycled
 * through ViewHolder, and every branch sets the year visibility and the date text and background,
 * so nothing from a row's old item stays visible.
 */
package com.talnovel.fitness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnovel.fitness.R;
import com.talnovel.fitness.model.Diary;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DiaryAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Diary> models=new ArrayList<Diary>();
	private Diary model=null;
	public List<Diary> getModels() {
		return models;
	}
	public void setModels(List<Diary> models) {
		this.models = models;
	}
	
	/**
	 * yyyy gives the header, MM.dd the date cell and HH:mm:ss a 24-hour time, in the default
	 * locale and time zone.
	 */
	private DateFormat yearFormat=new SimpleDateFormat("yyyy");
	private DateFormat dateFormat=new SimpleDateFormat("MM.dd");
	private DateFormat timeFormat=new SimpleDateFormat("HH:mm:ss");
	
	public DiaryAdapter(Context context,List<Diary> diaries){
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
	/**
	 * Shared across calls; each getView assigns it before reading it.
	 */
	ViewHolder holder=null;
	public View getView(final int position,View convertView,ViewGroup parent){
		if(convertView==null){
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.diary_item, null);
			
			holder.txt_year=(TextView) convertView.findViewById(R.id.txt_year);
			holder.txt_date=(TextView) convertView.findViewById(R.id.txt_date);
			holder.txt_time=(TextView) convertView.findViewById(R.id.txt_time);
			holder.txt_content=(TextView) convertView.findViewById(R.id.txt_content);
			
			holder.contentView=convertView.findViewById(R.id.contentView);
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder) convertView.getTag();
		}
		model=this.models.get(position);
		
		String year=yearFormat.format(model.getDate());
		String date = dateFormat.format(model.getDate());
		String time = timeFormat.format(model.getDate());
		
		// Row 0 has no row before it, so it always shows both year and date.
		if(position==0){
			holder.txt_year.setText(year);
			holder.txt_year.setVisibility(View.VISIBLE);
			holder.txt_date.setText(date);
			holder.txt_date.setBackgroundResource(R.drawable.date_circle);
		}else{
			Diary last=models.get(position-1);
			// Same year as the previous row: the year is hidden. Only the first entry of each day
			// gets the date circle and text; a recycled row's old date is cleared.
			if(year.equals(yearFormat.format(last.getDate()))){
				holder.txt_year.setVisibility(View.GONE);
				// For two entries on the same day, the second shows only its time; its date cell
				// is blank with no circle.
				if(date.equals(dateFormat.format(last.getDate()))){
					// View.setBackground needs API level 16 or newer.
					holder.txt_date.setBackground(null);
					holder.txt_date.setText("");
				}else{
					holder.txt_date.setBackgroundResource(R.drawable.date_circle);
					holder.txt_date.setText(date);
				}
			}else{
				// A new year shows its year header and, like the first row, its date in the circle.
				holder.txt_year.setText(year);
				holder.txt_year.setVisibility(View.VISIBLE);
				holder.txt_date.setText(date);
				holder.txt_date.setBackgroundResource(R.drawable.date_circle);
			}
		}

		holder.txt_time.setText(time);
		holder.txt_content.setText(model.getContent());
		
		return convertView;
	}
	public final class ViewHolder{
		public TextView txt_year;
		public TextView txt_date;
		public TextView txt_time;
		public TextView txt_content;
		public View line;
		public View contentView;
	}
}
