package com.talnovel.fitness.ui.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a LineChartView: its points in drawing order and its colour. It has no title and no
 * target, so the chart draws neither a legend entry nor a target line for it.
 */
public class Line {
	private List<LinePoint> points = new ArrayList<LinePoint>();
	private int color;
	private float target = 0;
	private String targetDesc;
	private String title;
	private boolean showingPoints = true;

	public List<LinePoint> getPoints() {
		return points;
	}

	public void addPoint(LinePoint point) {
		points.add(point);
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getTarget() {
		return target;
	}

	public String getTargetDesc() {
		return targetDesc;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Points are drawn as tappable markers.
	 */
	public boolean isShowingPoints() {
		return showingPoints;
	}
}
