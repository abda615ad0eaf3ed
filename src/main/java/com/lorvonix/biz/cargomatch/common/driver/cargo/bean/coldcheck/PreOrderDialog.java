/*
 * Holds the main dialog from the pre-order check, reached through PreOrderRsp.dialog. The int type
 * field holds one of the code constants declared here and decides which prompt the client shows.
 * title, content, image and keyList fill the body and buttons carry the actions. extras adds
 * case-specific data, including an optional second dialog, and toast carries a lighter notice.
 * isColdDriverDialog groups the cold-chain codes so callers can route them with one check.
 * ALTER_COVID_19 uses 140, the same value as BehavedTruckRewardBean.TYPE_ALTER_COVID_19.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class PreOrderDialog implements IGsonBean {
    /**
     * 轮胎防侧滑、倒车雷达、后视监控(面单)
     */
    public final static int CAN_NOT_DISTRIBUTE_GOODS = 324;
    /**
     * 急时货源 出发地前一天超时下班提交时间
     */
    public static final int TYPE_DIRECT_CARGO_LOAD_TIME = 200;
    /**
     * 同城配 出发时间超时
     */
    public static final int TYPE_AUCTION_TIME = 100;
    /**
     * 美团配送视频
     * 语音单视频
     */
    public static final int TYPE_DRIVER_VOICE_NOTE = 90;
    /**
     * 缺单据
     */
    public static final int TYPE_MISS_DOCUMENT = 80;
    /**
     * 当前车型停保单提示
     */
    public static final int TYPE_COUNT_DOWN = 70;
    /**
     * 危品迁徙证
     */
    public static final int TYPE_PRIVICY = 60;
    /**
     * 收银台认证勾选自己的人和车的认证状态
     */
    public static final int TYPE_CASHIER = 50;
    /**
     * 缺申报要素
     */
    public static final int TYPE_DECLARE = 40;
    /**
     * 车牌号
     */
    public static final int TYPE_VEHICLE_PLATE = 30;
    /**
     * 直接货源普通货物保险
     */
    public static final int TYPE_CANCEL_GOOD_CARGO_INSURANCE = 121;
    /**
     * 颠车单 报告（回程单?）
     */
    public static final int ROUND_TRIP_ENTRUST_IN_TIME = 120;
    /**
     * 竞价
     */
    public static final int TYPE_AUCTION = 20;
    /**
     * 车龄不合格
     */
    public static final int TYPE_TOO_OLDER = 10;
    /**
     * 司机证件-1
     */
    public static final int TYPE_DRIVER_LICENSE = 7;
    /**
     * 相同货源司机权益弹窗
     */
    public static final int TYPE_DRIVER_RIGHTS = 9;
    /**
     * 颠车单废单检查（整车和零担的颠车单押金不校验，可以下单）（车司均上传时间超过1小时校验司机货源废单率）
     */
    public static final int ROUND_TRIP_ENTRUST_OUT_TIME = 110;
    /**
     * 规范车辆奖励 取消弹窗
     */
    public static final int BEHAVED_BUTTON_CANCEL_DIALOG = 111;
    /**
     * 规范车辆奖励 抢货弹窗
     */
    public static final int BEHAVED_BUTTON_GRAB_DIALOG = 112;
    /**
     * 直接货源类型做完实名认证弹窗
     */
    public static final int TYPE_NAME_CETIFICATION = 250;

    /**
     * Codes 302 to 308 cover ID, licence and certificate checks. The values across the class are
     * neither contiguous nor sorted, so look codes up by name rather than by range.
     */
    public static final int TYPE_ID = 302;//身份证
    /**
     * 行驶证
     */
    public static final int TYPE_DRIVING_LICENSE = 304; //行驶证
    public static final int TYPE_DRIVER_AND_DRIVING_LICENSE = 305; //司机身份证、行驶证SAAS下单引导

    /**
     * 操作证
     */
    public static final int TYPE_DRIVING_LICENSE_PROPERTY = 306;
    /**
     * 驾驶证上传
     */
    public static final int TYPE_DRIVER_LICENSE_REVIEW = 307;
    /**
     * 从业资格证上传
     */
    public static final int TYPE_DRIVER_EDUCATION = 308;

    /**
     * 直接货源违章次数超限制弹窗
     */
    public static final int TYPE_VIOLATION_INCREASE = 309;

    /**
     * 重新编辑时无权=》 有权
     */
    public static final int HAS_AUTHORITY_DIALOG = 160;
    /**
     * 重新编辑时有权=》 无权
     */
    public static final int NOT_HAS_AUTHORITY_DIALOG = 161;

    /**
     * 致信用报废车(上车赔)
     */
    public static final int ROUND_TRUCK_OLD = 130;
    /**
     * 颠车制度变更
     */
    public static final int ROUND_DRIVER_TOO_YOUNG = 131;
    public static final int ROUND_DRIVER_VIOLATION = 132;
    /**
     * 调车后不合适的货源弹窗
     */
    public static final int ALTER_COVID_19 = 140;
    /**
     * 第二类穿透：TYPE_MULTIPLE_DISPUTES
     */
    public static final int TYPE_MULTIPLE_DISPUTES = 311;
    /**
     * 第一类穿透：TYPE_VIOLATION_DISPUTES
     */
    public static final int TYPE_VIOLATION_DISPUTES = 310;
    /**
     * 人和车：PHOTO_OF_PEOPLE_AND_TRUCK
     */
    public static final int PHOTO_OF_PEOPLE_AND_TRUCK = 336;
    /**
     * 车牌号 有效性检测 ：CERTIFICATE_VALIDITY_CHECK
     */
    public static final int CERTIFICATE_VALIDITY_CHECK = 337;
    /**
     * 完单员 整车超距弹窗
     */
    public static final int DRIVER_SHORTDISTANCE_ANSWER_DIALOG = 326;

    /**
     * 企业码、嗒嗒
     */
    public static final int TYPE_ENTERPRISEMYB_DRIVER_LACK_CARRIER_QUALIFIED = 315;
    /**
     * These two share the carrier-qualification group of 315, and their names mark the not-passed
     * and still-checking states.
     */
    public static final int TYPE_ENTERPRISEMYB_DRIVER_NOTPASSED_CARRIER_QUALIFIED = 316;
    public static final int TYPE_ENTERPRISEMYB_DRIVER_CHECKING_CARRIER_QUALIFIED = 317;

    /**
     * 颠车单 在运输中的提示框
     * <p>
     * 车辆冷链资质需要行政认证，弹窗拦截
     */
    public static final int TYPE_CALL_SAFETY_TEST = 320;
    /**
     * 170 is one of the six codes that isColdDriverDialog accepts. 171 further down is not one of
     * them.
     */
    public static final int COLD_DRIVER_DIALOG = 170;
    /**
     * 一口价货源装货时间
     */
    public static final int TYPE_ONE_PRICE_LOAD_TIME = 321;
    /**
     * 零担超时
     */
    public static final int TYPE_LTL_LOAD_TIME = 322;
    /**
     * 无法配送，冷链保证金相关提示弹窗
     */
    public static final int COLD_DRIVER_TO_OPEN = 171;

    /**
     * 无法配送，冷链保证金相关提示弹窗
     */
    public static final int COLD_DRIVER_INSUFFICIENT_LEVEL = 173;

    /**
     * 无法配送，冷链保证金相关提示弹窗
     */
    public static final int COLD_DIALOG_INSUFFICIENT_BAIL = 174;

    /**
     * 无法配送，冷链保证金相关提示弹窗
     */
    public static final int COLD_DIALOG_BAIL_ERROR = 175;


    /**
     * 司机要能配送，客服分数低于配置的准入阈值不能下单，需要进行弹窗提醒
     */
    public static final int COLD_DRIVER_SCORES_LESS_THAN = 177;

    /**
     * 企业码司机违章弹窗
     */
    public static final int TYPE_MYB_MOTORCADE_DIALOG = 212;

    /**
     * 大网范围内，但在不适宜范围内拒配减压
     */
    public static final int COLD_EBTERPRISE_MYB_BLACKLIST = 211;


    /**
     * 省州内900公里以内无法免费开通退运险弹窗
     */
    public static final int SHORT_DISTANCE_SAVE_MONEY_PACKAGE = 215;

    /**
     * 抢货/预约单到达抵达时间还有半小时到达网格时 显示 /整车下单 送达时间距离 <1小时
     */
    public static final int NEED_ARRIVE_ON_TIME = 325;
    /**
     * 载重利用率拦截
     */
    public static final int LOAD_TIME_TOO_LATE_DIALOG = 333;

    /**
     * 客服分数低于准入阈值，带倒计时的弹窗
     */
    public static final int COLD_DRIVER_SCORES_LESS_THAN_COUNTDOWN = 176;

    /**
     * Each button's type is matched against the PreOrderButtonsBean ACTION_ codes to decide what a
     * tap does.
     */
    public List<PreOrderButtonsBean> buttons;
    public String title;
    public String content;
    /**
     * Defaults to 0, which matches none of the constants here. An unset type therefore selects no
     * known dialog and isColdDriverDialog returns false.
     */
    public int type;
    public PreOrderImageBean image;
    public List<PreOrderKeyValueBean> keyList;

    /**
     * Null until set, so read it with a null check.
     */
    public PreOrderExtra extras;

    /**
     * Optional toast, also null until set.
     */
    public PreOrderToast toast;

    /**
     * Compares type in turn against six cold-chain codes, 170, 173, 174, 175, 176 and 177, and
     * returns true on the first match. For example, 176 returns true at the fifth check. 171
     * (COLD_DRIVER_TO_OPEN) and 0 fall through all six checks and return false.
     */
    public boolean isColdDriverDialog() {
        if (type == COLD_DRIVER_DIALOG) {
            return true;
        }
        if (type == COLD_DRIVER_INSUFFICIENT_LEVEL) {
            return true;
        }
        if (type == COLD_DIALOG_INSUFFICIENT_BAIL) {
            return true;
        }
        if (type == COLD_DIALOG_BAIL_ERROR) {
            return true;
        }
        if (type == COLD_DRIVER_SCORES_LESS_THAN_COUNTDOWN) {
            return true;
        }
        if (type == COLD_DRIVER_SCORES_LESS_THAN) {
            return true;
        }
        return false;
    }

}
