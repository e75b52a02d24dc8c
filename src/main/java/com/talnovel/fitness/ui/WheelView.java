package com.talnovel.fitness.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnovel.fitness.adapter.WheelViewAdapter;

/**
 * 滚轮: a vertical wheel that shows the adapter's items around the current one, the current one in
 * the middle. A drag up or down moves the current item one step for each item height dragged; a
 * cyclic wheel wraps round at both ends, a plain one stops there.
 */
public class WheelView extends View {
	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private boolean isCyclic = false;
	private Drawable centerDrawable;
	private int[] shadowColors;

	/**
	 * Item views from one above the visible ones to one below, so a drag never shows a gap. It is
	 * not a child of the wheel: onDraw draws it.
	 */
	private LinearLayout itemsLayout;
	private int itemHeight = 0;
	/**
	 * How far the items are dragged from their resting place, in pixels, less than one item.
	 */
	private int scrollingOffset = 0;
	private float lastTouchedY;

	public WheelView(Context context) {
		super(context);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	/**
	 * The drawable laid over the current item.
	 */
	public void setWheelForeground(int resource) {
		centerDrawable = getContext().getResources().getDrawable(resource);
		invalidate();
	}

	/**
	 * Colours of the shadows that fade the items towards the top and the bottom edge, from the
	 * edge inwards.
	 */
	public void setShadowColor(int start, int middle, int end) {
		shadowColors = new int[] { start, middle, end };
		invalidate();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		requestLayout();
	}

	/**
	 * An index out of range wraps round on a cyclic wheel and is held to the ends on a plain one.
	 */
	public void setCurrentItem(int index) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (isCyclic) {
			index = (index % count + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		if (index != currentItem) {
			currentItem = index;
			layoutItems();
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		layoutItems();
	}

	/**
	 * Fills itemsLayout with the views for current - visibleItems / 2 - 1 to current +
	 * visibleItems / 2 + 1. Places past the ends are wrapped round on a cyclic wheel and left
	 * blank on a plain one.
	 */
	private void buildItems() {
		itemsLayout.removeAllViews();
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View view;
			if (isCyclic) {
				view = viewAdapter.getItem((i % count + count) % count, null, itemsLayout);
			} else if (i >= 0 && i < count) {
				view = viewAdapter.getItem(i, null, itemsLayout);
			} else {
				view = viewAdapter.getEmptyItem(null, itemsLayout);
			}
			itemsLayout.addView(view, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Builds and measures the items for the given width (unspecified when 0) and takes the item
	 * height from them.
	 */
	private void measureItems(int width) {
		buildItems();
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int children = itemsLayout.getChildCount();
		itemHeight = children == 0 ? 0 : itemsLayout.getMeasuredHeight() / children;
	}

	/**
	 * Rebuilds the items after the current item changed and redraws.
	 */
	private void layoutItems() {
		if (getWidth() > 0) {
			measureItems(getWidth());
			itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureItems(0);
		int width = resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec);
		measureItems(width);
		setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		layoutItems();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (itemHeight == 0) {
			return;
		}
		int center = getHeight() / 2;
		int half = visibleItems / 2 + 1;
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), getHeight());
		// Puts the middle one of the built items, the current item, in the middle of the wheel.
		canvas.translate(0, center - itemHeight / 2 - half * itemHeight + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();

		if (centerDrawable != null) {
			centerDrawable.setBounds(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2);
			centerDrawable.draw(canvas);
		}
		if (shadowColors != null) {
			GradientDrawable top = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
					shadowColors);
			top.setBounds(0, 0, getWidth(), center - itemHeight / 2);
			top.draw(canvas);
			GradientDrawable bottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
					shadowColors);
			bottom.setBounds(0, center + itemHeight / 2, getWidth(), getHeight());
			bottom.draw(canvas);
		}
	}

	/**
	 * Dragging down brings the earlier items into the middle, dragging up the later ones. On
	 * release the wheel settles on the item nearest the middle.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemHeight == 0) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchedY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollingOffset += (int) (event.getY() - lastTouchedY);
			lastTouchedY = event.getY();
			int steps = scrollingOffset / itemHeight;
			if (steps != 0) {
				scrollingOffset -= steps * itemHeight;
				setCurrentItem(currentItem - steps);
			}
			// A plain wheel does not drag past its ends.
			int count = viewAdapter.getItemsCount();
			if (!isCyclic && (currentItem == 0 && scrollingOffset > 0
					|| currentItem == count - 1 && scrollingOffset < 0)) {
				scrollingOffset = 0;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (Math.abs(scrollingOffset) > itemHeight / 2) {
				setCurrentItem(currentItem - Integer.signum(scrollingOffset));
			}
			scrollingOffset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
