/*
 * Shared constants for the cargo list. They include Chinese display labels for cargo action
 * buttons, numeric payment status codes, a plugin package name and two keys for express-cargo
 * data. The labels are user-visible text, so editing one changes what is shown.
 */
package com.lorvonix.biz.cargomatch.common.list.constant;

public interface CargoConstantKey {

    String CONTACT_VIP = "联系VIP客服";
    String STEVE_ENTRANCE = "装卸货";
    String SEND_TO_WECHAT = "发到微信";
    String REFRESH_THE_TOP = "刷新置顶";
    //货源详情按钮文言
    String SEND_PIC = "发送图片";
    String SEND_POSITION = "发送位置";
    String CALL_AGAIN = "回拨电话";
    String RAISE_PRICE = "加价调车";
    String ASSIGN_DRIVER = "指定司机";
    String DIRECT_CARGO_DELETE = "取消找车";
    String DIRECT_CARGO_EDIT = "修改信息";
    String DIRECT_ADD_PRICE = "加急找车";
    String DELETE_CARGO = "删除货源";
    String CARGO_EDIT = "编辑";
    String CONTINUE_PAY = "继续支付";
    String BID_REPUBLISH = "重新上架";
    String ADJUST_PRICE = "修改一口价";
    String FAST_DELIVER = "极速走货";
    String CHOICE_DRIVER = "选择司机";
    String ADJUST_EXPENSES = "修改运费";
    String DELETE_CARGO_AND_REFUND = "删除并退款";
    /**
     * Unlike the Chinese labels around it, this value is a lowercase ASCII key.
     */
    String CHAT = "chat";
    /**
     * 联系附近司机
     */
    String CONTACT_NEARBY_DRIVERS = "联系附近司机";

    /**
     * The payment codes rise in steps of ten in the order listed: unpaid, paying, success, failed,
     * refunding, refunded.
     */
    int PAY_STATUS_UNPAID = 10;
    int PAY_STATUS_PAYING = 20;
    int PAY_STATUS_SUCCESS = 30;
    int PAY_STATUS_FAILED = 40;
    int PAY_STATUS_REFUNDING = 50;
    int PAY_STATUS_REFUNDED = 60;
    String RN_PLUGIN_PACKAGE_NAME = "com.solnorix.phantom.plugin.ymm.rn";

    /**
     * 极速走货相关
     */
    String KEY_EXPRESS_CARGO = "shortDistanceCargo";
    String KEY_LONG_DISTANCE_CARGO = "longDistanceCargo";
}
