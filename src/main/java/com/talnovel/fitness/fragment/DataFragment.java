/*
 * Shows one user's body records from a chosen date range as a single line on a chart, one metric
 * at a time. onCreateView loads the last seven days of records and wires two rows of selectors.
 * Metric buttons set params and replot the records already held in list. Range buttons reset
 * startDate and endDate, reload list from WeightRecord.rangeRecord and replot with the current
 * params. showGraphData turns each record into a point whose x is its day offset from firstDate
 * and whose y is the picked metric, then replaces the chart's line, and a share button sends a
 * screenshot through the system chooser.
 */
package com.talnovel.fitness.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovel.fitness.R;
import com.talnovel.fitness.model.User;
import com.talnovel.fitness.model.WeightRecord;
import com.talnovel.fitness.ui.chart.Line;
import com.talnovel.fitness.ui.chart.LineChartView;
import com.talnovel.fitness.ui.chart.LinePoint;
import com.talnovel.fitness.util.DateUtil;
import com.talnovel.fitness.util.MainHolder;
import com.talnovel.fitness.util.ShotScreen;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The fields hold both the views and the chart state that the click listeners share; the listeners
 * run on the UI thread and read these fields when clicked.
 */
public class DataFragment extends Fragment{
	
	private ImageView share;
	private TextView username;
	private TextView detial_title;
	private TextView dateStart, dateEnd;
	private TextView weight, fat, water, muscle, bone, bmr, bmi, lastweek, lastmonth, lastseason, lastyear;
	private LineChartView lineChart;
	private User user;
	/**
	 * dateFormat both shows the range ends and parses each record's date string, so a record whose
	 * date is not in this year-month-day form is dropped by showGraphData.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * fm gives the month-day label under each chart point.
	 */
	private DateFormat fm = new SimpleDateFormat("MM-dd");
	/**
	 * dm rounds each plotted value to one decimal, and the US symbols keep the separator a period
	 * so Float.valueOf can read the text back; for example 65.43 becomes "65.4".
	 */
	private DecimalFormat dm = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
	/**
	 * firstDate is the x origin of the chart: it is set from the first record showGraphData plots
	 * and then kept for the life of this fragment instance, across range changes.
	 */
	private Date firstDate = null;
	private Date startDate, endDate;
	/**
	 * params picks the plotted metric in showGraphData: 1 weight, 2 fat, 3 water, 4 muscle, 5
	 * bone, 6 getVisceraFat, and any other value bmi.
	 */
	private int params = 1;
	private int type = 1;
	/**
	 * list holds the records of the current range; range handlers replace it, while metric
	 * handlers replot it without a new query.
	 */
	private List<WeightRecord> list = new ArrayList<WeightRecord>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.data, null);	
	    lineChart = (LineChartView)view.findViewById(R.id.dataLine);
		lineChart.setMinY(0);
		lineChart.setDrawTargetLine(true);
		
	    // The user comes from MainHolder, and its id keys every record query in this fragment.
	    user = MainHolder.getHolder().getUser();
	    startDate = DateUtil.daysBefore(new Date(), 7);
	    endDate = DateUtil.today();
	    // The chart opens on the last 7 days with params 1, which plots weight, also when the
	    // fragment is shown again after another metric was picked.
	    params = 1;
	    list = WeightRecord.rangeRecord(user.getId(), startDate, endDate);
		// showGraphData only touches lineChart, which is already found above, so it can run before
		// the text views are looked up.
		showGraphData(list);
		
		detial_title = (TextView)view.findViewById(R.id.detial_title);
		username = (TextView)view.findViewById(R.id.username);
		username.setText(user.getName());
		dateStart = (TextView)view.findViewById(R.id.dateStart);
		dateEnd = (TextView)view.findViewById(R.id.dateEnd);
		
		dateStart.setText(dateFormat.format(startDate));
		dateEnd.setText(dateFormat.format(endDate));
		
		weight = (TextView)view.findViewById(R.id.weight);
		// Metric buttons share one pattern: the picked one gets radius_button and white text, the
		// other six lose their background and take the color 0xFF776B5E, and detial_title shows
		// the metric name. These listeners use fields such as fat that are assigned further down,
		// which works because no click can arrive before onCreateView returns.
		weight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weight.setBackgroundResource(R.drawable.radius_button);
				fat.setBackground(null);
		    	water.setBackground(null);
		    	muscle.setBackground(null);
		    	bone.setBackground(null);
		    	bmr.setBackground(null);
		    	bmi.setBackground(null);
		    	
		    	weight.setTextColor(0xFFFFFFFF);
		    	fat.setTextColor(0xFF776B5E);
		    	water.setTextColor(0xFF776B5E);
		    	muscle.setTextColor(0xFF776B5E);
		    	bone.setTextColor(0xFF776B5E);
		    	bmr.setTextColor(0xFF776B5E);
		    	bmi.setTextColor(0xFF776B5E);
		    	
		    	detial_title.setText(R.string.weight);
		    	// params always follows the pick; the chart is redrawn only when the current range
		    	// has records, and a range picked later plots this metric.
		    	params = 1;
		    	if(list != null && list.size() > 0){
		    		showGraphData(list);
		    	}
			}
		});
		
		fat = (TextView)view.findViewById(R.id.fat);
		fat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fat.setBackgroundResource(R.drawable.radius_button);
				weight.setBackground(null);
		    	water.setBackground(null);
		    	muscle.setBackground(null);
		    	bone.setBackground(null);
		    	bmr.setBackground(null);
		    	bmi.setBackground(null);
		    	
		    	fat.setTextColor(0xFFFFFFFF);
		    	weight.setTextColor(0xFF776B5E);
		    	water.setTextColor(0xFF776B5E);
		    	muscle.setTextColor(0xFF776B5E);
		    	bone.setTextColor(0xFF776B5E);
		    	bmr.setTextColor(0xFF776B5E);
		    	bmi.setTextColor(0xFF776B5E);
		    	
		    	detial_title.setText(R.string.fat);
		    	// With params 2, showGraphData scales fat by 0.1, so a stored 215 plots as 21.5.
		    	params = 2;
		    	if(list != null && list.size() > 0){
		    		showGraphData(list);
		    	}
			}
		});
		
		water = (TextView)view.findViewById(R.id.water);
		water.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				water.setBackgroundResource(R.drawable.radius_button);
				weight.setBackground(null);
		    	fat.setBackground(null);
		    	muscle.setBackground(null);
		    	bone.setBackground(null);
		    	bmr.setBackground(null);
		    	bmi.setBackground(null);
		    	
		    	water.setTextColor(0xFFFFFFFF);
		    	weight.setTextColor(0xFF776B5E);
		    	fat.setTextColor(0xFF776B5E);
		    	muscle.setTextColor(0xFF776B5E);
		    	bone.setTextColor(0xFF776B5E);
		    	bmr.setTextColor(0xFF776B5E);
		    	bmi.setTextColor(0xFF776B5E);
		    	
		    	detial_title.setText(R.string.water);
		    	// With params 3, water is plotted as stored, only rounded to one decimal.
		    	params = 3;
		    	if(list != null && list.size() > 0){
		    		showGraphData(list);
		    	}
			}
		});
		
		muscle = (TextView)view.findViewById(R.id.muscle);
		muscle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				muscle.setBackgroundResource(R.drawable.radius_button);
				weight.setBackground(null);
		    	fat.setBackground(null);
		    	water.setBackground(null);
		    	bone.setBackground(null);
		    	bmr.setBackground(null);
		    	bmi.setBackground(null);
		    	
		    	muscle.setTextColor(0xFFFFFFFF);
		    	weight.setTextColor(0xFF776B5E);
		    	fat.setTextColor(0xFF776B5E);
		    	water.setTextColor(0xFF776B5E);
		    	bone.setTextColor(0xFF776B5E);
		    	bmr.setTextColor(0xFF776B5E);
		    	bmi.setTextColor(0xFF776B5E);
		    	
		    	detial_title.setText(R.string.muscle);
		    	params = 4;
		    	if(list != null && list.size() > 0){
		    		showGraphData(list);
		    	}
			}
		});
		
		bone = (TextView)view.findViewById(R.id.bone);
		bone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bone.setBackgroundResource(R.drawable.radius_button);
				weight.setBackground(null);
		    	fat.setBackground(null);
		    	water.setBackground(null);
		    	muscle.setBackground(null);
		    	bmr.setBackground(null);
		    	bmi.setBackground(null);
		    	
		    	bone.setTextColor(0xFFFFFFFF);
		    	weight.setTextColor(0xFF776B5E);
		    	fat.setTextColor(0xFF776B5E);
		    	water.setTextColor(0xFF776B5E);
		    	muscle.setTextColor(0xFF776B5E);
		    	bmr.setTextColor(0xFF776B5E);
		    	bmi.setTextColor(0xFF776B5E);
		    	
		    	detial_title.setText(R.string.bone);
		    	params = 5;
		    	if(list != null && list.size() > 0){
		    		showGraphData(list);
		    	}
			}
		});
		
		bmr = (TextView)view.findViewById(R.id.bmr);
		bmr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bmr.setBackgroundResource(R.drawable.radius_button);
				weight.setBackground(null);
		    	fat.setBackground(null);
		    	water.setBackground(null);
		    	muscle.setBackground(null);
		    	bone.setBackground(null);
		    	bmi.setBackground(null);
		    	
		    	bmr.setTextColor(0xFFFFFFFF);
		    	weight.setTextColor(0xFF776B5E);
		    	fat.setTextColor(0xFF776B5E);
		    	water.setTextColor(0xFF776B5E);
		    	muscle.setTextColor(0xFF776B5E);
		    	bone.setTextColor(0xFF776B5E);
		    	bmi.setTextColor(0xFF776B5E);
		    	
		    	detial_title.setText(R.string.bmr);
		    	params = 6;
		    	if(list != null && list.size() > 0){
		    		showGraphData(list);
		    	}
			}
		});
		
		bmi = (TextView)view.findViewById(R.id.bmi);
		bmi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bmi.setBackgroundResource(R.drawable.radius_button);
				weight.setBackground(null);
		    	fat.setBackground(null);
		    	water.setBackground(null);
		    	muscle.setBackground(null);
		    	bone.setBackground(null);
		    	bmr.setBackground(null);
		    	
		    	bmi.setTextColor(0xFFFFFFFF);
		    	weight.setTextColor(0xFF776B5E);
		    	fat.setTextColor(0xFF776B5E);
		    	water.setTextColor(0xFF776B5E);
		    	muscle.setTextColor(0xFF776B5E);
		    	bone.setTextColor(0xFF776B5E);
		    	bmr.setTextColor(0xFF776B5E);
		    	
		    	detial_title.setText(R.string.bmi);
		    	params = 7;
		    	if(list != null && list.size() > 0){
		    		showGraphData(list);
		    	}
			}
		});
		
		lastweek = (TextView)view.findViewById(R.id.week);
		// Range buttons share one pattern: the picked one takes radius_selected and white text,
		// the other three radius_no_selected. Each click recomputes the range from the current
		// time, reloads list and replots under the current params; an empty range still replots,
		// leaving the chart with a line that has no points.
		lastweek.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lastweek.setBackgroundResource(R.drawable.radius_selected);
				lastmonth.setBackgroundResource(R.drawable.radius_no_selected);
				lastseason.setBackgroundResource(R.drawable.radius_no_selected);
				lastyear.setBackgroundResource(R.drawable.radius_no_selected);
		    	
				lastweek.setTextColor(0xFFFFFFFF);
				lastmonth.setTextColor(0xFF776B5E);
				lastseason.setTextColor(0xFF776B5E);
				lastyear.setTextColor(0xFF776B5E);
		    	
				startDate = DateUtil.daysBefore(new Date(), 7);
				endDate = DateUtil.today();
				dateStart.setText(dateFormat.format(startDate));
				dateEnd.setText(dateFormat.format(endDate));
				list = WeightRecord.rangeRecord(user.getId(), startDate, endDate);
		    	showGraphData(list);
			}
		});
		
		lastmonth = (TextView)view.findViewById(R.id.month);
		lastmonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lastmonth.setBackgroundResource(R.drawable.radius_selected);
				lastweek.setBackgroundResource(R.drawable.radius_no_selected);
				lastseason.setBackgroundResource(R.drawable.radius_no_selected);
				lastyear.setBackgroundResource(R.drawable.radius_no_selected);
				
				lastmonth.setTextColor(0xFFFFFFFF);
				lastweek.setTextColor(0xFF776B5E);
				lastseason.setTextColor(0xFF776B5E);
				lastyear.setTextColor(0xFF776B5E);
				
				startDate = DateUtil.monthsBefore(new Date(), 1);
				endDate = DateUtil.today();
				dateStart.setText(dateFormat.format(startDate));
				dateEnd.setText(dateFormat.format(endDate));
				list = WeightRecord.rangeRecord(user.getId(), startDate, endDate);
		    	showGraphData(list);
			}
		});
		
		lastseason = (TextView)view.findViewById(R.id.season);
		lastseason.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lastseason.setBackgroundResource(R.drawable.radius_selected);
				lastweek.setBackgroundResource(R.drawable.radius_no_selected);
				lastmonth.setBackgroundResource(R.drawable.radius_no_selected);
				lastyear.setBackgroundResource(R.drawable.radius_no_selected);
				
				lastseason.setTextColor(0xFFFFFFFF);
				lastweek.setTextColor(0xFF776B5E);
				lastmonth.setTextColor(0xFF776B5E);
				lastyear.setTextColor(0xFF776B5E);
				
				// The season range reaches three months back from now.
				startDate = DateUtil.monthsBefore(new Date(), 3);
				endDate = DateUtil.today();
				dateStart.setText(dateFormat.format(startDate));
				dateEnd.setText(dateFormat.format(endDate));
				list = WeightRecord.rangeRecord(user.getId(), startDate, endDate);
		    	showGraphData(list);
			}
		});
		
		lastyear = (TextView)view.findViewById(R.id.year);
		lastyear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lastyear.setBackgroundResource(R.drawable.radius_selected);
				lastweek.setBackgroundResource(R.drawable.radius_no_selected);
				lastmonth.setBackgroundResource(R.drawable.radius_no_selected);
				lastseason.setBackgroundResource(R.drawable.radius_no_selected);
				
				lastyear.setTextColor(0xFFFFFFFF);
				lastweek.setTextColor(0xFF776B5E);
				lastmonth.setTextColor(0xFF776B5E);
				lastseason.setTextColor(0xFF776B5E);
				
				// The year range reaches one year back from now.
				startDate = DateUtil.yearsBefore(new Date(), 1);
				endDate = DateUtil.today();
				dateStart.setText(dateFormat.format(startDate));
				dateEnd.setText(dateFormat.format(endDate));
				list = WeightRecord.rangeRecord(user.getId(), startDate, endDate);
		    	showGraphData(list);
			}
		});
		
		share = (ImageView)view.findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
				// ShotScreen.shoot returns a path string, which is wrapped as a file Uri in
				// EXTRA_STREAM so the receiving app can read the image from it.
				String photoUri = ShotScreen.shoot(getActivity());
				intent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(photoUri)));
				// createChooser asks the user for a target app on every share, titled with the
				// activity title.
				startActivity(Intent.createChooser(intent, getActivity().getTitle()));
			}
		});
		
		return view;
	}
	
	/**
	 * Builds one green line with a point for each record whose date parses, then replaces whatever
	 * the chart showed. The list must not be null, and an empty list gives an empty line. Points
	 * are added in list order and are not sorted by date here.
	 */
	private void showGraphData(List<WeightRecord> list){
		Line metricLine = new Line();
		metricLine.setColor(getResources().getColor(R.color.normalGreen));
		
		for( WeightRecord data : list){
			try{
				LinePoint p = new LinePoint();
				Date sd = dateFormat.parse(data.getDate());
				Calendar temp_cal=Calendar.getInstance();
				temp_cal.setTime(sd);
				// Both calendars are cut to midnight, and rounding absorbs a daylight-saving hour, so the
				// difference is a whole number of days.
				temp_cal.set(Calendar.HOUR_OF_DAY,0);
				temp_cal.set(Calendar.MINUTE,0);
				temp_cal.set(Calendar.SECOND, 0);
				temp_cal.set(Calendar.MILLISECOND,0);
				// Only the first record ever plotted by this fragment sets firstDate; later calls
				// keep it, even for another range, so a record dated before it gets a negative
				// offset.
				if(firstDate == null){
					firstDate = sd;
				}
				Calendar firstDay = Calendar.getInstance();
				firstDay.setTime(firstDate);                 
				firstDay.set(Calendar.HOUR_OF_DAY,0);
				firstDay.set(Calendar.MINUTE,0);                
				firstDay.set(Calendar.SECOND, 0);
				firstDay.set(Calendar.MILLISECOND,0);
				// days since the first shown record
				int offset =(int)Math.round((temp_cal.getTime().getTime()-firstDay.getTime().getTime())/(3600*24*1000.0));
				
				if(params == 1){
					// Weight is scaled by 0.001: a stored 65432 gives 65.432, which is formatted
					// as "65.4" and read back as 65.4f.
					p.setY(Float.valueOf(dm.format(data.getWeight() * 0.001f)));
				} else if(params == 2){
					p.setY(Float.valueOf(dm.format(data.getFat() * 0.1f)));
				} else if(params == 3){
					p.setY(Float.valueOf(dm.format(data.getWater())));
				} else if(params == 4){
					p.setY(Float.valueOf(dm.format(data.getMuscle())));
				} else if(params == 5){
					p.setY(Float.valueOf(dm.format(data.getBone())));
				} else if(params == 6){
					p.setY(Float.valueOf(dm.format(data.getVisceraFat())));
				} else {
					p.setY(Float.valueOf(dm.format(data.getBmi())));
				}
				// The label comes from the parsed date and x from the day offset, so two records a
				// week apart sit 7 apart in x.
				p.setXdesc(fm.format(sd));
				p.setX(offset);
				metricLine.addPoint(p);
			}catch(Exception e){
				//ignore
			}
		}
		// Clearing first keeps a single line on the chart, the one just built.
		lineChart.clearLines();
		lineChart.addLine(metricLine);
	}
}
