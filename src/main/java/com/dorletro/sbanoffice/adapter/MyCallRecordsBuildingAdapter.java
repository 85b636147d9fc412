package com.dorletro.sbanoffice.adapter;

/**
 * 电话记录界面中
 */
public class MyCallRecordsBuildingAdapter {

}
