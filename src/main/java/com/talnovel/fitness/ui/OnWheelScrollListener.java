/*
 * Tells a listener when a WheelView starts and stops scrolling.
 */
package com.talnovel.fitness.ui;

public interface OnWheelScrollListener
{
	void onScrollingStarted(WheelView wheel);
	
	void onScrollingFinished(WheelView wheel);
}
