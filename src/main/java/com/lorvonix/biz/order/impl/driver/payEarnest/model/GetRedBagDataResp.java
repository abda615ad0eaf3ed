/*
 * Plain Gson bean that carries popup and share content for a red-bag result: titles, image and
 * jump addresses, an open type and a success flag. objectFromData turns a JSON string into an
 * instance. No field carries @SerializedName, so the default Gson matches JSON keys to the Java
 * field names exactly. A missing key leaves the field null, false or 0.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.google.gson.Gson;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class GetRedBagDataResp extends BaseResponse {

    private String requestId;
    private String mainTitle;
    private String subTitle;
    private String popImageUrl;
    private String shareImageUrl;
    private String popJumpSchemeUrl;
    private boolean success;
    private String tmp;
    private String var;
    private String overload;
    private String shareWxImageUrl;
    private String shareJumpSchemaUrl;
    /**
     * Stored as a raw int with no named values here, and an absent key gives 0.
     */
    private int openType;

    /**
     * Each call builds a new default Gson. Malformed JSON throws from Gson, while a null or empty
     * string yields null.
     */
    public static GetRedBagDataResp objectFromData(String str) {

        return new Gson().fromJson(str, GetRedBagDataResp.class);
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

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPopImageUrl() {
        return popImageUrl;
    }

    public void setPopImageUrl(String popImageUrl) {
        this.popImageUrl = popImageUrl;
    }

    public String getPopJumpSchemeUrl() {
        return popJumpSchemeUrl;
    }

    public void setPopJumpSchemeUrl(String popJumpSchemeUrl) {
        this.popJumpSchemeUrl = popJumpSchemeUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareWxImageUrl() {
        return shareWxImageUrl;
    }

    public void setShareWxImageUrl(String shareWxImageUrl) {
        this.shareWxImageUrl = shareWxImageUrl;
    }

    public String getShareJumpSchemaUrl() {
        return shareJumpSchemaUrl;
    }

    public void setShareJumpSchemaUrl(String shareJumpSchemaUrl) {
        this.shareJumpSchemaUrl = shareJumpSchemaUrl;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    /**
     * Replaces the base class's answer with this class's own success field. A body that lacks the
     * success key therefore reads as not successful.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
