/*
 * Response bean that holds share content split by channel: a WeChat, WeChat-friend, QQ and SMS
 * block, plus a request id and three plain string fields. Gson builds each channel object from the
 * nested JSON object keyed by its field name. Any channel absent from the JSON stays null, so each
 * channel getter may return null.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.google.gson.Gson;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class GetShareRedBagDataResp extends BaseResponse {

    private String var;
    private String requestId;
    private WechatBean wechat;
    private WechatFriendBean wechatFriend;
    private QqBean qq;
    private String overload;
    private SmsBean sms;
    private String tmp;

    /**
     * Malformed JSON throws from Gson instead of returning a partly filled object.
     */
    public static GetShareRedBagDataResp objectFromData(String str) {

        return new Gson().fromJson(str, GetShareRedBagDataResp.class);
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
    }

    public String getOverload() {
        return overload;
    }

    public void setOverload(String overload) {
        this.overload = overload;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    public void setWechat(WechatBean wechat) {
        this.wechat = wechat;
    }

    public WechatFriendBean getWechatFriend() {
        return wechatFriend;
    }

    public void setWechatFriend(WechatFriendBean wechatFriend) {
        this.wechatFriend = wechatFriend;
    }

    public QqBean getQq() {
        return qq;
    }

    public void setQq(QqBean qq) {
        this.qq = qq;
    }

    public SmsBean getSms() {
        return sms;
    }

    public void setSms(SmsBean sms) {
        this.sms = sms;
    }

}
