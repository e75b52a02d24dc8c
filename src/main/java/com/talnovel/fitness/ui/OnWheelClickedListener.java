package com.talnovel.fitness.ui;

/**
 * Receives a click on one wheel item, given by its index.
 */
public interface OnWheelClickedListener
{
	/**
	 * 回调函数。用户在滚轮的项上单击。
	 * @param wheel 滚轮
	 * @param itemIndex 单击的项索引
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
