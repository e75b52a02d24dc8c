package com.talnovel.fitness.ui;

/**
 * 滚轮改变监听器
 */
public interface OnWheelChangedListener
{
	/**
	 * 回调函数，滚轮改变
	 * @param wheel 滚轮
	 * @param oldValue 旧值
	 * @param newValue 新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
