package com.talnovel.fitness.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the screen content (first child) and a menu panel (last child) drawn over its left edge.
 * The panel starts closed; toggle() opens and closes it.
 */
public class SlideMenu extends FrameLayout {

	private View menu;

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		menu = getChildAt(getChildCount() - 1);
		menu.setVisibility(View.GONE);
	}

	public void toggle() {
		menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
