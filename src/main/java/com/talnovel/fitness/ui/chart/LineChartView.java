/*
 * Draws line charts in an Android view and lets the user tap a point to select it. Lines come in
 * through addLine. The Y range is either fixed by setRangeY or worked out from the points on each
 * draw, and the X range always comes from the points. onDraw maps every point into the area left
 * inside paddings derived from the text size, and stores a 30 px hit region on each marked point.
 * onTouchEvent tests those regions to set the selected line and point, redraws, and reports the
 * point to the click listener. The selection, the shared Path and the min/max fields persist from
 * one draw to the next.
 */
package com.talnovel.fitness.ui.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each frame into a new offscreen bitmap: grid, optional target lines, a filled area per
 * line (only under the line setLineToFill picks, if any), a legend and a tappable marker per point.
 */
public class LineChartView extends View  {
	/**
	 * Receives the LinePoint whose hit region contained an ACTION_DOWN.
	 */
	public interface OnClickListener {
		void onClick(LinePoint point);
	};
	private List<Line> lines = new ArrayList<Line>();
	private Paint paint = new Paint();
	private Paint txtPaint = new Paint();
	/**
	 * These four act as caches; the getters overwrite them on every call, except the Y pair once
	 * setRangeY has been used.
	 */
	private float minY = 0;
	private float minX = 0;
	private float maxY = 10;
	private float maxX = 1;
	/**
	 * Set by setRangeY; it freezes both minY and maxY, not only the maximum.
	 */
	private boolean isMaxYUserSet = false;
	/** 0 until setTextSize; then it replaces the size that follows the view height. */
	private float textSize = 0;
	/**
	 * -1 fills every line; any other value fills only the line at that index in lines.
	 */
	private int lineToFill = -1;
	private List<String> xdescs;
	/**
	 * Point index within the selected line and that line's index; -1 means nothing selected.
	 * Written by onTouchEvent, read by onDraw.
	 */
	private int indexSelected = -1;
	private int selectedLine = -1;
	public LineChartView(Context context) {
		this(context, null);
	}
	
	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		txtPaint.setColor(Color.BLACK);
		// Initial size only; onDraw always sets the size again before drawing.
		txtPaint.setTextSize(16);
		txtPaint.setAntiAlias(true);    
		txtPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
	}
	
	private Bitmap fullImage;
	private int gridColor = 0xff776b5e;
	private boolean drawTargetLine;
	private boolean drawNegative;
	private OnClickListener onClickListener;
	/**
	 * 设置网格线颜色
	 * @param color 颜色
	 */
	public void setGridColor(int color) {
		gridColor = color;
	}
	
	public void setTextColor(int color) {
		txtPaint.setColor(color);
	}
	
	public void setTextSize(float s) {
		this.textSize = s;
		this.txtPaint.setTextSize(s);
	}
	
	/**
	 * No redraw is posted, and unless setRangeY was used getMinY replaces this value on the next
	 * draw.
	 */
	public void setMinY(float minY) {
		this.minY = minY;
	}
	
	public void update() {
		postInvalidate();
	}
	
	public void addLine(Line line) {
		lines.add(line);
		postInvalidate();
	}

	public void clearLines() {
		lines.clear();
		postInvalidate();
	}

	public void setLineToFill(int indexOfLine) {
		this.lineToFill = indexOfLine;
		postInvalidate();
	}

	public List<String> getXdescs() {
		return xdescs;
	}

	public void setXdescs(List<String> xdescs) {
		this.xdescs = xdescs;
	}

	public int getLineToFill() {
		return lineToFill;
	}

	public boolean isDrawTargetLine() {
		return drawTargetLine;
	}

	public void setDrawTargetLine(boolean drawTargetLine) {
		this.drawTargetLine = drawTargetLine;
		this.postInvalidate();
	}

	public boolean isDrawNegative() {
		return drawNegative;
	}

	public void setDrawNegative(boolean drawNegative) {
		this.drawNegative = drawNegative;
		this.postInvalidate();
	}

	/**
	 * No redraw is posted; the range applies from the next draw on.
	 */
	public void setRangeY(float min, float max) {
		this.minY = min;
		this.maxY = max;
		this.isMaxYUserSet = true;
	}
	/**
	 * 取最大Y值
	 * @return
	 */
	public float getMaxY() {
		// Starts from 10, so the maximum is never below 10: points up to 7 give 10, points up to
		// 42 give 42. With no lines, the previous cached value is returned.
		if (isMaxYUserSet) {
			return maxY;
		}
		if (lines.size() == 0) {
			return maxY;
		}
		this.maxY = 10;
		for (Line line : lines) {
			for (LinePoint lp : line.getPoints()) {
				maxY = Math.max(lp.getY(), maxY);
			}
		}
		return maxY;
	}
	
	/**
	 * 取最小Y值
	 * @return
	 */
	public float getMinY() {
		if (isMaxYUserSet) {
			return minY;
		}
		if (lines.size() == 0) {
			return minY;
		}
		// Starts from 0, so all-positive data keeps 0 as the floor; a point at -5 lowers it to -5.
		this.minY = 0;
		for (Line line : lines) {
			for (LinePoint lp : line.getPoints()) {
				minY = Math.min(lp.getY(), minY);
			}
		}
		return minY;
	}
	
	public float getMaxX() {
		// maxX is at least 1 and minX at most 0, so the X range is never below 1 and the division
		// by xRange cannot be by zero.
		maxX = 1;
		if (lines.size() == 0) {
			return maxX;
		}
		for (Line line : lines) {
			for (LinePoint lp : line.getPoints()) {
				maxX = Math.max(lp.getX(), maxX);
			}
		}
		return maxX;
	}

	public float getMinX() {
		minX = 0;
		if (lines.size() == 0) {
			return minX;
		}
		for (Line line : lines) {
			for (LinePoint lp : line.getPoints()) {
				minX = Math.min(lp.getX(), minX);
			}
		}
		return minX;
	}
	@SuppressLint({ "DrawAllocation", "SimpleDateFormat" })
	@Override
	public void onDraw(Canvas screenCanvas) {
		// A new bitmap is allocated on each draw; it starts fully transparent.
		fullImage = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(fullImage);
		
		// Labels truncate to int: a maximum of 42.7 shows as "42". The left padding is sized from
		// this text.
		String max = (int) getMaxY()+"";
		String min = (int) getMinY()+"";
		// Without setTextSize, text size follows view height: 400 px tall gives 20.
		txtPaint.setTextSize(textSize > 0 ? textSize : getHeight()/20);
		// 下外边距
		float bottomPadding = 6f * txtPaint.getTextSize()/5f;
		// 上边距
		float topPadding = (getHeight() - bottomPadding)/10f + 10f;
		// 左外边距, 数据框外的空白
		float paddingleft = txtPaint.measureText(max) + 20f;
		// 右边距
		float paddingRight = paddingleft/2f;
		// 在padding外剩下的有效区域
		float usableHeight = getHeight() - (bottomPadding + topPadding);
		float usableWidth = getWidth() - (paddingleft + paddingRight);
		// Nine gaps give ten horizontal grid positions between the bottom padding and the top of
		// the data area.
		float lineSpace = usableHeight / 9f;

		// The legend starts 60 px from the left and moves right with each titled line.
		float legX = 60;
		
		paint.reset();
		paint.setColor(gridColor);
		// Grid lines are drawn faint; alpha returns to 255 before the data lines.
		paint.setAlpha(50);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		// 左右两条竖线
		canvas.drawLine(paddingleft, getHeight() - bottomPadding - (9*lineSpace), paddingleft, getHeight() - bottomPadding, paint);
		canvas.drawLine(getWidth() -paddingRight, getHeight() - bottomPadding - (9*lineSpace),getWidth() -paddingRight,  getHeight() - bottomPadding, paint);
		if (drawTargetLine) {
			//! 底线
			canvas.drawLine(paddingleft, getHeight() - bottomPadding, getWidth() -paddingRight, getHeight() - bottomPadding, paint);
			for (Line line : lines) {
				if (line.getTarget() > 0) {
					// target line
					// the parameter descripte how long of the line per second, and how long every line
					float yPos = getHeight()-(usableHeight/(this.maxY-this.minY))*(line.getTarget()-this.minY) - bottomPadding;
					
					paint.setColor(line.getColor());
					PathEffect effect = new DashPathEffect(new float[] 
							{5, 5, 5, 5},  
							5);
					
					paint.setPathEffect( effect );  
					canvas.drawLine(paddingleft, yPos, getWidth() -paddingRight, yPos, paint);
					if (line.getTargetDesc() != null && line.getTargetDesc().trim().length() > 0) {
						txtPaint.setColor(line.getColor());
						float textWidth = txtPaint.measureText(line.getTargetDesc());
						float textStartPoint_x = getWidth() -paddingRight - textWidth;
						canvas.drawText(line.getTargetDesc(), textStartPoint_x-5, yPos-5, txtPaint);
					}
				}
			}
			// Clears the dash so the data lines that follow are solid.
			paint.setPathEffect(null);
		} else {
			for (int i = 0;i<= 9;i++) {
				canvas.drawLine(paddingleft, getHeight() - bottomPadding - (i * lineSpace), getWidth() -paddingRight, getHeight() - bottomPadding - (i * lineSpace), paint);
			}
		}
		
		paint.setAlpha(255);
		float lastXPixels = 0;
		float lastYPixels = 0;

		// Calling the getters again also writes their results into the fields used by the mapping
		// below.
		float yRange = getMaxY() - getMinY();
		float xRange = getMaxX() - getMinX();
		maxY = getMaxY();
		minY = getMinY();
		maxX = getMaxX();
		minX = getMinX();
		int lineN = 0;
		for (Line line : lines) {
			
			int pointN = 0;
			// One Path field is reset and reused for each line's fill outline.
			path.reset();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(line.getColor()); 
			paint.setStrokeWidth(6);
			for (LinePoint lp : line.getPoints()) {
				// Negative y is skipped unless drawNegative is set. A skipped point keeps
				// pointN below the point count, so that line gets no area fill.
				if (!drawNegative && lp.getY() < 0) continue;
				
				
				// E.g. minY 0, yRange 100 and y 25 give 0.25, so the point sits a quarter of
				// usableHeight above the bottom padding.
				float yPercentage = (lp.getY() - minY) /  yRange;
				float xPercentage = (lp.getX() - minX) /  xRange;

				float xValue = 0;
				float yValue = 0;
				// The first kept point opens the path at the baseline under itself, so the fill
				// reaches down to the axis.
				if (pointN == 0) {
					lastXPixels = paddingleft +  (usableWidth * xPercentage);
					lastYPixels = getHeight() - (bottomPadding + (usableHeight * yPercentage));
					xValue 		= paddingleft +  (usableWidth * xPercentage);
					yValue 		= getHeight() - (bottomPadding + (usableHeight * yPercentage));
					
					path.moveTo(lastXPixels, getHeight() - bottomPadding);
				    path.lineTo(xValue, yValue);
				} else {
					xValue 		= paddingleft +  (usableWidth * xPercentage);
					yValue 		= getHeight() - (bottomPadding + (usableHeight * yPercentage));
					canvas.drawLine(lastXPixels, lastYPixels, xValue, yValue, paint);
					lastXPixels = xValue;
					lastYPixels = yValue;
					path.lineTo(lastXPixels, lastYPixels);
				}
				
				pointN ++;
				// 最后一个点时闭合并填充折线下方区域
				if (pointN == line.getPoints().size() && (lineToFill < 0 || lineToFill == lineN)) {
					// The next line's setColor replaces this alpha with the colour's own.
					paint.setAlpha(50);
					path.lineTo(lastXPixels, getHeight() - bottomPadding);
					canvas.drawPath(path, paint);
				}
			}
			if (line.getTitle() != null) {
				paint.setColor(line.getColor());
				// Legend entries sit at fixed heights: the circle centre at y 70 and the title
				// baseline at y 90.
				canvas.drawCircle(legX, 70, 20, paint);
				
				txtPaint.setColor(line.getColor());
				legX = legX + 40;
				canvas.drawText(line.getTitle(), legX, 90, txtPaint);
				
				// Moves the next entry past this title plus a 50 px gap.
				legX = legX + txtPaint.measureText(line.getTitle()) + 50;
			}
			
			//! markers &  values
			int pointNo = 0;
			paint.setColor(line.getColor()); 
			paint.setStrokeWidth(6);
			paint.setStrokeCap(Paint.Cap.ROUND);
			if (line.isShowingPoints()){
				for (LinePoint lp : line.getPoints()) {
					float yPercentage = (lp.getY() - minY) /  yRange;
					float xPercentage = (lp.getX() - minX) /  xRange;
	
					float xValue = paddingleft +  (usableWidth * xPercentage);
					float yValue = getHeight() - (bottomPadding + (usableHeight * yPercentage));
					
					paint.setColor(line.getColor());
					canvas.drawCircle(xValue, yValue, 8, paint);
					Path p = new Path();
					p.addCircle(xValue, yValue, 30, Path.Direction.CW);
					lp.setPath(p);
					// A 60 px square around the point; onTouchEvent clips the 30 px circle path to
					// this box to test taps.
					lp.setRegion(new Region((int)(xValue - 30), (int)(yValue - 30), (int)(xValue + 30), (int)(yValue + 30)));
					
					// Highlights only the point chosen by the last ACTION_DOWN.
					if (selectedLine == lineN && indexSelected == pointNo) {
						// The bubble shows "xdesc,value", where a non-blank ydesc replaces the raw
						// y value.
						String valueText = lp.getY() + "";
						if (lp.getYdesc() != null && lp.getYdesc().trim().length() > 0) {
							valueText = lp.getYdesc();
						}
						valueText = lp.getXdesc() + "," + valueText;
						paint.setColor(line.getColor());
						canvas.drawCircle(xValue, yValue, 12, paint);
	
						paint.setColor(Color.WHITE);
						canvas.drawCircle(xValue, yValue, 5, paint);
					
						paint.setAlpha(255);
						
						paint.setColor(line.getColor());
						// The bubble sits one lineSpace above the point and is 10 px wider than
						// the text on each side.
						RectF rf = new RectF((int) (xValue - (txtPaint.measureText(valueText) / 2) -10), (int) (yValue - lineSpace - 5), (int) (xValue + (txtPaint.measureText(valueText) / 2) + 10), (int) (yValue - lineSpace + (txtPaint.getTextSize()) + 10));
						canvas.drawRoundRect(rf, 10, 10, paint);
					
						txtPaint.setColor(Color.WHITE);
						canvas.drawText(valueText, xValue - (txtPaint.measureText(valueText) / 2), yValue - lineSpace + (txtPaint.getTextSize()), txtPaint);				
					}
					if (lp.getXdesc() != null && lp.getXdesc().trim().length() > 0) {
						txtPaint.setColor(0xff776b5e);
					}
					pointNo ++;
				}
			}//end of showPoints
			lineN ++;
		}
		//Y轴文字
		txtPaint.setColor(0xff776b5e);
			//! y轴刻度值文字
		for (int i = 1;i <= 9; i++) {
			// Ticks step by a ninth of the range up to maxY: minY 0 and maxY 90 give 10, 20 … 90.
			String valueText = (int)(minY+(maxY-minY)*i/9)+"";
			
			//! 虚线网格
			paint.setAlpha(70);
			paint.setColor(0xff776b5e);
			paint.setTextSize(10);
			PathEffect effect = new DashPathEffect(new float[] 
					{5, 15, 5, 15},  
					5);
			
			paint.setPathEffect( effect );
			// Dashed lines go into the bitmap at the same heights as the labels; i from 1 to 9
			// runs from the first line above the bottom up to the top line.
			canvas.drawLine(paddingleft, topPadding + (9 - i) * lineSpace, getWidth() -paddingRight, topPadding + (9 - i) * lineSpace, paint);
			// Labels are drawn straight onto the screen canvas before the bitmap; the bitmap is
			// transparent where it holds nothing, so the labels in the left padding stay visible.
			screenCanvas.drawText(valueText, paddingleft - txtPaint.measureText(valueText) - 20, topPadding + (9 - i) * lineSpace + (txtPaint.getTextSize() / 2), txtPaint);
		}
		// The minimum label sits on the bottom grid line.
		screenCanvas.drawText(min, paddingleft - txtPaint.measureText("0") - 20, getHeight() - (bottomPadding), txtPaint);
		// The offscreen image is drawn last, over the labels, at the view origin.
		screenCanvas.drawBitmap(fullImage, 0, 0,null);
	}
	/**
	 * Shared across draws and reset per line in onDraw.
	 */
	Path path = new Path();
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Point point = new Point();
		point.x = (int) event.getX();
		point.y = (int) event.getY();
		
				// Reused for every point; setPath clips the point's circle to its square box.
				Region r = new Region();//Region对象
				int i = 0;
				LinePoint lp = null;
				for(Line line : lines){
					int pointNo = 0;
					for (LinePoint p : line.getPoints()) {
						// Points without a stored path or region are skipped but still counted, so
						// pointNo keeps matching the index onDraw uses.
						if(p.getPath() == null || p.getRegion() == null) {pointNo++;continue;}
						r.setPath(p.getPath(),p.getRegion());
						if (r.contains(point.x, point.y)) {//判断用户点击区域是否在Region内
							// Only a down press changes the selection; when regions overlap, the
							// last match in list order wins. A press outside every region keeps
							// the old selection.
							if(event.getAction() == MotionEvent.ACTION_DOWN) {
								indexSelected = pointNo;
								selectedLine = i;
								lp = p;
							}
						}
						pointNo ++;
					}
					i++;
				}
		
		// A redraw is posted on each down press, and the listener is called only when a point was
		// hit.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			postInvalidate();
			if (lp != null && onClickListener != null) {
				onClickListener.onClick(lp);
			}
			// Returning false on the down press means the view does not receive the rest of that
			// gesture.
			return false;
		}
		return false;
	}

	public OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}


}
