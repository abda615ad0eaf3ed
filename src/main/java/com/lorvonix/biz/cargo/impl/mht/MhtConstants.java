/*
 * Gathers constants for the virtual-call feature: page strategy keys, cargo and phone status
 * codes, call types, preference keys and a route. It also holds one helper that maps a phone
 * status to a parenthesized label for display.
 */
package com.lorvonix.biz.cargo.impl.mht;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MhtConstants {
    public static final int AUDIO_PLAY_TIME_LIMIT = 3;
    public static final String AUDIO_PLAY_URL = "https://media.example/boss/2019/0709/1562653159";
    public static final String FROM_CALL_RECORD_DETAIL = "call_record_detail";

    // 页面策略标识
    public static final String MANHATTAN = "manhattan";
    public static final String PAGECOMMON = "virtualPage";
    public static final String PAGEECOMMEND = "pageRecommend";
    public static final String VIRTUAL_CONTACT_CARGO = "virtualcontactcargo";
    public static final String PAGE_CARGO_DETAIL = "cargoDetail";
    public static final String PAGE_DRIVER_CARGO_DETAIL = "DriverCargoDetail";
    public static final String PAGE_CALL_RECORD = "callRecord";
    public static final String PAGE_BROWSE_RECORD = "browseRecord";
    public static final String PAGE_DRIVER_COMMON = "driverCommon";

    // IM 页面增加货源卡片标识
    public static final String PAGE_IM_DETAIL = "imDetail";
    public static final String EXTRA_SHOULD_SHOW_SUGGEST_CARGO = "suggest-cargo";

    public static final String ROUTER_MHT_DEAL = "ymm://pretransaction/tips";

    /**
     * Source-retention annotations with no members are dropped at compile time and carry nothing
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IBizType {
    }

    // 业务类型
    public interface BizType {
        String TYPE_MHT = "manhattan";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
    }

    // 货源状态
    public interface CargoStatus {
        /**
         * These codes differ from NewCargoStatus: 20 means waiting for orders here but off shelf
         * there, so a status must be read against the scheme it came from.
         */
        int SENDING = 20; // 待接单
        int FINISHED = 30; // 已接单
    }

    // 新版货源状态
    public interface NewCargoStatus {
        int SENDING = 10; // 待接单
        int OFF_SHELF = 20; // 下架
        int TRANSITING = 30; // 在途
        int FINISHED = 40; // 已完成
        int CANCELED = 50; // 已取消
    }

    // 电话状态
    public interface PhoneStatus {
        int PHONE_IDLE = 0;
        int PHONE_BUSY = 1;
        int PHONE_SHUT = 2;
        int PHONE_EMPTY = 3;
        int PHONE_STOP = 4;
    }

    // 拨打电话方式
    public interface CallType {
        int DIRECT_CALL = 1;
        int KEYBORD_CALL = 2;
    }

    public interface ExtAction {
        String SEND_LOCATION = "1";
    }

    // 重要事件：精准成交 Table id
    public interface BlockBoardDeal {
        String INTENTIONCARD = "IntentionCard";
    }

    // 教育弹框类型
    public interface IEducationType {
        int TYPEDETAIL = 0; // 详情第一次
        int TYPEPUBLIC = 1; // 其他页面首次
        int TYPECOMMON = 2; // 其他页面每日首次
    }

    // 货源类型
    public interface ICargoBusinessType {
        String TYPE_VIRTUAL = "type_virtual"; // 虚拟货源类型判断
    }

    public interface SP {
        /**
         * The preference file name, followed by the keys used within that file.
         */
        String SP_NAME = "mht_settings";
        String CURRENT_CLICK_TIME = "current_click_time";
        String TOTAL_SHOW_COUNTS = "total_show_counts";
        String TOTAL_SHOW_VIOLATE_COUNTS = "total_show_violate_counts";
    }

    /**
     * Only busy, empty number, shut off and stopped map to a label. PHONE_IDLE and any unknown
     * value, such as 7, give an empty string, never null.
     */
    public static String getPhoneStatusDescription(int phoneStatus) {
        switch (phoneStatus) {
            case PhoneStatus.PHONE_BUSY:
                return "(占线中)";
            case PhoneStatus.PHONE_EMPTY:
                return "(空号)";
            case PhoneStatus.PHONE_SHUT:
                return "(关机)";
            case PhoneStatus.PHONE_STOP:
                return "(停机)";
            default:
                return "";
        }
    }
}
