package com.talnovel.fitness.model;

/**
 * Plain display holder. It does not extend Model, so nothing in it is stored in the database.
 */
public class WeightParamter {

    /** 指标编号 */
    private int detialId;

    public int getDetialId() {
        return detialId;
    }

    public void setDetialId(int detialId) {
        this.detialId = detialId;
    }

    /** 指标的位置 */
    private int location;

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    /** 指标的左边界 */
    private String minRate;

    /** 指标的右边界 */
    private String maxRate;

    /**
     * The bounds are kept as text. Convert them before any numeric comparison.
     */
    public String getMinRate() {
        return minRate;
    }

    public void setMinRate(String minRate) {
        this.minRate = minRate;
    }

    public String getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(String maxRate) {
        this.maxRate = maxRate;
    }

    /** 箭头的图片 */
    private int arrow;

    public int getArrow() {
        return arrow;
    }

    public void setArrow(int arrow) {
        this.arrow = arrow;
    }

    /**
     * @return the stateImg
     */
    public int getStateImg() {
        return stateImg;
    }

    /**
     * @param stateImg
     *            the stateImg to set
     */
    public void setStateImg(int stateImg) {
        this.stateImg = stateImg;
    }

    /** 描述图片上的状态图标 */
    private int stateImg;

    /**
     * @return the name
     */
    public int getName() {
        // The name is an int, not display text.
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(int name) {
        this.name = name;
    }

    /** 描述图片下面的文字 */
    private int name;

    /**
     * @return the rate
     */
    public String getRate() {
        return rate;
    }

    /**
     * @param rate
     *            the rate to set
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

    /** 描述指标的值 */
    private String rate;

    /**
     * @return the picture
     */
    public int getPicture() {
        return picture;
    }

    /**
     * @param picture
     *            the picture to set
     */
    public void setPicture(int picture) {
        this.picture = picture;
    }

    /** 描述图片 */
    private int picture;

    /**
     * @return the result
     */
    public int getResult() {
        return result;
    }

    /**
     * @param result
     *            the result to set
     */
    public void setResult(int result) {
        this.result = result;
    }

    private int result;

    /**
     * @return the detial
     */
    public String getDetial() {
        return detial;
    }

    /**
     * @param detial
     *            the detial to set
     */
    public void setDetial(String detial) {
        this.detial = detial;
    }

    private String detial;

    /**
     * @return the standardpicture
     */
    public int getStandardpicture() {
        return standardpicture;
    }

    /**
     * @param standardpicture
     *            the standardpicture to set
     */
    public void setStandardpicture(int standardpicture) {
        this.standardpicture = standardpicture;
    }

    private int standardpicture;

}
