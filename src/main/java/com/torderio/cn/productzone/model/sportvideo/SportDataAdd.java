/*
 * Holds one manual sport-data entry: the item chosen by index, its display name and unit, the
 * count entered, calories and image ids. It implements Serializable, and since no field is
 * transient, default Java serialization writes every field.
 */
package com.torderio.cn.productzone.model.sportvideo;

import java.io.Serializable;

/**
 * 添加数据
 */
public class SportDataAdd implements Serializable {

    /** 类型,跳绳,跑步,哑铃(对应的下标) */
    private int imageRecourse;

    /** 运动类型(1直播,跟练) */
    private int type;

    /** 运动添加的品项 (对应的下标,1是跳绳,2跑步,3哑铃) */
    private int sportDataAddType;

    /** 运动内容名称(跳绳,跑步,哑铃) */
    private String sportDataAddName;

    /** 运动内容单位(个,公里,公斤) */
    private String sportDataUnit;

    /** 个数(根据单位或输入的个数) */
    private int num;

    /** 卡路里 */
    private float calorie;

    /** 图片Id */
    private String imgIds;


    /**
     * A float, while num is an int, so any calorie value worked out from num needs float
     * arithmetic to keep its fraction.
     */
    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    /**
     * A single String, even though the field name is plural.
     */
    public String getImgIds() {
        return imgIds;
    }

    public void setImgIds(String imgIds) {
        this.imgIds = imgIds;
    }

    public int getImageRecourse() {
        return imageRecourse;
    }

    public void setImageRecourse(int imageRecourse) {
        this.imageRecourse = imageRecourse;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSportDataAddType() {
        return sportDataAddType;
    }

    public void setSportDataAddType(int sportDataAddType) {
        this.sportDataAddType = sportDataAddType;
    }

    public String getSportDataAddName() {
        return sportDataAddName;
    }

    public void setSportDataAddName(String sportDataAddName) {
        this.sportDataAddName = sportDataAddName;
    }

    public String getSportDataUnit() {
        return sportDataUnit;
    }

    public void setSportDataUnit(String sportDataUnit) {
        this.sportDataUnit = sportDataUnit;
    }

    /**
     * Defaults to 0 when it is not set.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
