/*
 * Shared constants for the touch action codes and for the capacity limits of the collected sensor
 * and trace lists.
 */
package com.lorvonix.biz.cargo.impl.security.constant;

/**
 * 全局常量key
 */
public interface ConstantKey {

    //type类型定义
    int TYPE_DOWN = 1;
    int TYPE_UP   = 2;
    int TYPE_MOVE = 3;

    //收集数据集合的最大容量
    int SENSOR_LIST_DATA_SIZE = 100;
    int TRACE_LIST_DATA_SIZE  = 500;

}
