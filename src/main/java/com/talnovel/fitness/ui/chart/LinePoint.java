package com.talnovel.fitness.ui.chart;

import android.graphics.Path;
import android.graphics.Region;

/**
 * One point of a Line. LineChartView sets path and region when it draws the marker, and hit-tests
 * touches against them.
 */
public class LinePoint {
	private float x;
	private float y;
	private String xdesc;
	private String ydesc;
	private Path path;
	private Region region;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public String getXdesc() {
		return xdesc;
	}

	public void setXdesc(String xdesc) {
		this.xdesc = xdesc;
	}

	public String getYdesc() {
		return ydesc;
	}

	public Path getPath() {
		return path;
	}

	public void setPath(Path path) {
		this.path = path;
	}

	public Region getRegion() {
		return region;
	}

	public void setRegion(Region region) {
		this.region = region;
	}
}
