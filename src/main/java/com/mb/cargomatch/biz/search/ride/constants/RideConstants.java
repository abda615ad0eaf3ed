/*
 * Groups the ride feature's shared constants as nested interfaces: integer result codes for the
 * ride and ride-change screens' city and time pickers, keys for a picked time result, page-type
 * values, and a compile-time switch for scale data input.
 */
package com.mb.cargomatch.biz.search.ride.constants;

/**
 * 同车模块常量类
 */
public interface RideConstants {
    //rideFragment或rideChangeFragment  返回码
    interface RES_CODE {
        int START_CITY_DETAIL_SELECT = 1000;
        int START_CITY_DETAIL_SELECT_NEW = 1001;

        // 快速选择城市
        int RIDE_FAST_SELECT = 1002;

        // 选择找货时间返回码
        int FIND_GOODS_TIME = 2001;
        // 选择装货时间返回码
        int LOAD_TIME = 2002;
        // 选择卸货时间返回码
        int UNLOAD_TIME = 2003;
    }

    //时间选择结果
    interface TIME_RES {
        String TIMESTAMP = "timestamp";
        String BACK_DATE_TEXT = "backDateText";
    }

    /**
     * 同车页面类型
     */
    interface PAGE_TYPE {
        int UPLOAD = 0;//上传页面
        int MODIFY = 1;//修改页面
        int COMPLETED = 2;//完成页面
    }

    /**
     * 是否展示输入磅单数据。
     */
    boolean IS_SCALE_DISPLAY_AVAILABLE = false;
}
