/*
 * Holds the server response for the shipper's own cargo list and feeds it to the paging list base
 * class. Gson fills the annotated fields from their JSON keys, and the unannotated public fields
 * are plain holders. getListData hands the pager the same list that getList and setList expose,
 * and hasMore returns a constant. contactCustomerComponent picks one entry out of
 * floatingComponents. GiftDlg builds the same dialog model from either a raw JSONObject or a
 * PageExtraDialog bean.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.BaseGoods;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.SpecialLineBlackBoardButton;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.Option;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.ship.bean.pageextra.PageExtraDialog;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.ship.bean.view.ButtonComponentBean;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的货源响应类
 */

public class MyCargoListResp extends PtrPagerFragment.ListBaseResponse<BaseGoods> {
    @SerializedName("after")
    public long after;
    @SerializedName("messageCount")
    public int messageCount;
    @SerializedName("orderCount")
    public int orderCount;
    @SerializedName("bailTip")
    public boolean bailTip;
    @SerializedName("blackBoardButtons")
    public List<SpecialLineBlackBoardButton> specialLineButtonList;
    @SerializedName("list")
    public List<BaseGoods> list;

    // 过期货源的Message
    @SerializedName("expireCargoMessage")
    public String expireCargoMessage;

    /**
     * remainingNumberTip, listHintContent and depositGuidance are private. They are still filled
     * by Gson through their SerializedName keys and are read only through their getters.
     */
    @SerializedName("remainingNumberTip")
    private String remainingNumberTip;

    @SerializedName("listHintContent")
    private String listHintContent;

    @SerializedName("depositGuidance")
    private String depositGuidance;

    public List<Option> blackboardCards;

    public List<FloatingComponent> floatingComponents;

    //发货延迟提醒
    public PublishDelayCfg publishDelayCfg;

    public boolean turnoverRateProtectFlag;
    public String turnoverRateProtectTips;

    //礼物弹框
    public GiftDlg giftDialog;


    // 背景图
    public String backgroundImage;
    public String voiceBroadcastContent;
    //熟悉车源入口
    public String familiarTruckEntranceSchema;

    /**
     * Defaults to true, and Gson keeps that value when the key is absent, because this class has a
     * no-argument constructor that runs the field initializer.
     */
    public boolean showRefreshToTopButton = true;

    public List<SpecialLineBlackBoardButton> getSpecialLineButtonList() {
        return specialLineButtonList;
    }

    public void setSpecialLineButtonList(List<SpecialLineBlackBoardButton> specialLineButtonList) {
        this.specialLineButtonList = specialLineButtonList;
    }

    public List<BaseGoods> getList() {
        return list;
    }

    public void setList(List<BaseGoods> list) {
        this.list = list;
    }

    public boolean isBailTip() {
        return bailTip;
    }

    public void setBailTip(boolean bailTip) {
        this.bailTip = bailTip;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public static class FloatingComponent {
        public String code;
        public String text;
        public String icon;
    }

    public String getExpireCargoMessage() {
        return expireCargoMessage;
    }

    public void setExpireCargoMessage(String expireCargoMessage) {
        this.expireCargoMessage = expireCargoMessage;
    }

    /**
     * Returns 0 whatever list or after hold, so the reply alone never signals another page to the
     * pager.
     */
    @Override
    public int hasMore() {
        return 0;
    }

    /**
     * Returns the same reference as getList, so a setList call changes what the pager base reads.
     */
    @Override
    public List<BaseGoods> getListData() {
        return list;
    }

    public String getRemainingNumberTip() {
        return remainingNumberTip;
    }

    public void setRemainingNumberTip(String remainingNumberTip) {
        this.remainingNumberTip = remainingNumberTip;
    }

    public String getListHintContent() {
        return listHintContent;
    }

    public void setListHintContent(String listHintContent) {
        this.listHintContent = listHintContent;
    }

    public String getDepositGuidance() {
        return depositGuidance;
    }

    public void setDepositGuidance(String depositGuidance) {
        this.depositGuidance = depositGuidance;
    }

    /**
     * Scans floatingComponents in order and returns the first entry whose code equals
     * contactCustomer. TextUtils.equals tolerates a null code, and a null or empty list, or no
     * match, yields null.
     */
    public FloatingComponent contactCustomerComponent() {
        if (CollectionUtil.isEmpty(floatingComponents)) {
            return null;
        }
        for (FloatingComponent component : floatingComponents) {
            if (TextUtils.equals(component.code, "contactCustomer")) {
                return component;
            }
        }

        return null;
    }

    public static class PublishDelayCfg {
        public String jumpMessage;
        public String waitingMessage;
    }

    public static class GiftDlg {

        public String title;
        public String content;
        public String contentDesc;
        public String giftSuspended;
        public String text;
        public boolean giftAvailable;

        /**
         * Maps keys to fields off by one: title gets topIconUrl, content gets title and
         * contentDesc gets notifyMessage. A null json gives an object with every string null and
         * giftAvailable false. A present json sets giftAvailable true, and optString returns an
         * empty string for a missing key.
         */
        public static GiftDlg create(JSONObject json) {
            GiftDlg dlg = new GiftDlg();
            if (json != null) {
                dlg.giftAvailable = true;
                dlg.title = json.optString("topIconUrl");
                dlg.content = json.optString("title");
                dlg.contentDesc = json.optString("notifyMessage");

                JSONArray buttons = json.optJSONArray("buttons");
                if (buttons != null && buttons.length() > 0) {
                    // Only the first button counts, so a buttons array of three entries sets text
                    // from index 0 alone.
                    JSONObject button = buttons.optJSONObject(0);
                    dlg.text = button.optString("text");
                }
            }

            return dlg;
        }


        /**
         * Uses the same field mapping as the JSONObject overload, so both sources yield identical
         * GiftDlg contents for the same data.
         */
        public static GiftDlg create(PageExtraDialog json) {
            GiftDlg dlg = new GiftDlg();
            if (json != null) {
                dlg.giftAvailable = true;
                dlg.title = json.topIconUrl;
                dlg.content = json.title;
                dlg.contentDesc = json.notifyMessage;

                List<ButtonComponentBean> buttons = json.buttons;
                if (buttons != null && buttons.size() > 0) {
                    ButtonComponentBean button = buttons.get(0);
                    dlg.text = button.text;
                }
            }

            return dlg;
        }
    }
}
