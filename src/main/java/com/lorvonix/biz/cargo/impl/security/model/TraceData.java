/*
 * Holds one touch point: its coordinates as strings, an interaction type code and a timestamp.
 */
package com.lorvonix.biz.cargo.impl.security.model;

import com.lorvonix.biz.cargo.impl.security.constant.ConstantKey;

/**
 * 用户操作屏幕的轨迹，包含touch的action操作（移动，按下，抬起），具体的屏幕的位置（X轴，Y轴）
 */
public class TraceData {

    //按下 or 抬起屏幕的位置坐标
    private String x;
    private String y;

    //交互类型
    private int    type;

    //交互数据生成时间
    private long   timestamp;

    public TraceData(float x, float y, int type, long timestamp) {
        this.x = "" + x;
        this.y = "" + y;

        // Maps the codes 0, 1 and 2, which match MotionEvent's ACTION_DOWN, ACTION_UP and
        // ACTION_MOVE, to the codes 1, 2 and 3 in ConstantKey, so 1 becomes TYPE_UP (2). Any other
        // value is stored unchanged, so an input of 3 is stored as 3, the same number as
        // TYPE_MOVE.
        switch (type) {
            case 0:
                this.type = ConstantKey.TYPE_DOWN;
                break;
            case 1:
                this.type = ConstantKey.TYPE_UP;
                break;
            case 2:
                this.type = ConstantKey.TYPE_MOVE;
                break;
            default:
                this.type = type;
        }

        this.timestamp = timestamp;
    }
}
