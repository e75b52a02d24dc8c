/*
 * Binds WeightParamter results to expandable rows, each with an icon, name, value and range texts,
 * a result label on a state background, an arrow placed along a gauge, and a description panel
 * toggled by tapping the row's analysisView. Whether each position's panel is open lives in the
 * static isDescOpen map, which the constructor fills with false. getView recycles rows through
 * ViewHolder and records the bound position there; the tap listener reads that position to update
 * both the map and the views.
 */
package com.talnovel.fitness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnovel.fitness.R;
import com.talnovel.fitness.model.WeightParamter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnalysisAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Open state per position. Being static, it is shared by all instances and outlives them; a
	 * new adapter resets indexes below its list size to false, while higher indexes from a longer
	 * earlier list remain.
	 */
	public static HashMap<Integer,Boolean> isDescOpen=new HashMap<Integer, Boolean>();
	private List<WeightParamter> models=new ArrayList<WeightParamter>();
	private WeightParamter model=null;
	public List<WeightParamter> getModels() {
		return models;
	}
	public void setModels(List<WeightParamter> models) {
		this.models = models;
	}
	
	public AnalysisAdapter(Context context,List<WeightParamter> analysis){
		this.mInflater=LayoutInflater.from(context);
		this.models=analysis;
		for(int i=0;i<models.size();i++){
			isDescOpen.put(i, false);
		}
	}
	
	public int getCount(){
		return this.models.size();
	}
	
	public Object getItem(int position){
		return this.models.get(position);
	}
	/**
	 * Returns the row's picture resource id, so rows with the same picture share an id.
	 */
	public long getItemId(int position){
		WeightParamter model=this.models.get(position);
		return model.getPicture();
	}
	ViewHolder holder=null;
	public View getView(final int position,View convertView,ViewGroup parent){
		if(convertView==null){
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.analysis_item, null);
			
			holder.photo=(ImageView) convertView.findViewById(R.id.photo);
			
			holder.descView=(LinearLayout) convertView.findViewById(R.id.descView);
			
			holder.name=(TextView) convertView.findViewById(R.id.name);
			holder.rate=(TextView) convertView.findViewById(R.id.rate);
			holder.maxRate=(TextView) convertView.findViewById(R.id.maxRate);
			holder.minRate=(TextView) convertView.findViewById(R.id.minRate);
			holder.result=(TextView) convertView.findViewById(R.id.result);
			holder.desc=(TextView) convertView.findViewById(R.id.desc);

			holder.arrow=(ImageView) convertView.findViewById(R.id.arrow);
			
			holder.rateView= convertView.findViewById(R.id.rateView);
			
			holder.detail=(ImageView) convertView.findViewById(R.id.detail);
			
			holder.analysisView=(LinearLayout) convertView.findViewById(R.id.analysisView);
			// The listener is attached only when a view is first inflated, so it reads the position
			// that the row's holder was last bound to.
			final ViewHolder viewHolder=holder;
			holder.analysisView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int position=viewHolder.position;
					// Needs a map entry for the position, which the constructor provides. Opening
					// swaps the detail icon to the close image and shows descView, found through
					// the row's parent; closing does the reverse.
					if(isDescOpen.get(position)){
						((ImageView)v.findViewById(R.id.detail)).setImageResource(R.drawable.analysis_open);
						((View)v.getParent()).findViewById(R.id.descView).setVisibility(LinearLayout.GONE);
						isDescOpen.remove(position);
						isDescOpen.put(position,false);
					}else{
						((ImageView)v.findViewById(R.id.detail)).setImageResource(R.drawable.analysis_close);
						((View)v.getParent()).findViewById(R.id.descView).setVisibility(LinearLayout.VISIBLE);
						isDescOpen.remove(position);
						isDescOpen.put(position,true);
					}
				}
			});
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder) convertView.getTag();
		}
		model=this.models.get(position);
		// Stored on every bind so the tap listener toggles the position this view shows now.
		holder.position=position;
		holder.photo.setImageResource(model.getPicture());
		holder.name.setText(model.getName());
		// The rate section is hidden for three fixed parameter names, matched against the name
		// just set.
		if("健康级别".equals(holder.name.getText().toString())||"内脏脂肪".equals(holder.name.getText().toString())
				||"体型".equals(holder.name.getText().toString())){
			holder.rateView.setVisibility(View.GONE);
		}else{
			holder.rateView.setVisibility(View.VISIBLE);
		}
		// Icon and panel are set from the map on every bind, so a recycled view shows its new
		// position's state.
		holder.detail.setImageResource(isDescOpen.get(position)?R.drawable.analysis_close:R.drawable.analysis_open);
		holder.descView.setVisibility(isDescOpen.get(position)?LinearLayout.VISIBLE:LinearLayout.GONE);
		
		holder.rate.setText(model.getRate());
		holder.maxRate.setText(model.getMaxRate());
		holder.minRate.setText(model.getMinRate());
		holder.result.setText(model.getResult());
		holder.result.setBackgroundResource(model.getStateImg());
		RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) holder.arrow.getLayoutParams();
		holder.arrow.setImageResource(model.getArrow());
		RelativeLayout rl=(RelativeLayout)holder.arrow.getParent();
		// The gauge's width in pixels over its 240 units. For example, 480 gives 2.0 and 360 gives 1.5.
		float px=rl.getLayoutParams().width/240f;
		// The location is clamped to 0..228 and written back to the model: -5 becomes 0 and 300
		// becomes 228.
		if(model.getLocation()<0) model.setLocation(0);
		if(model.getLocation()>228) model.setLocation(228);
		// With a 480-pixel gauge (px 2.0) and location 100, the arrow gets a left margin of 200
		// and a top margin of 16.
		lp.setMargins((int)(model.getLocation()*px), (int)(8*px), 0, 0);
		holder.desc.setText(model.getDetialId());
		
		return convertView;
	}
	public final class ViewHolder{
		public ImageView photo;
		public ImageView detail;
		public TextView name;
		public TextView rate;
		public TextView maxRate;
		public TextView minRate;
		public LinearLayout analysisView;
		public TextView result;
		public ImageView arrow;
		public View rateView;
		public TextView desc;
		public LinearLayout descView;
		public int position;
	}
}
