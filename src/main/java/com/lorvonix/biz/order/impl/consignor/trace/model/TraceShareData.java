/*
 * Holds the decoded JSON for a sharing action. The data includes a list of link entries
 * (ChainsBean), position-share details, the sharer's name and avatar, a notice, a QR code image
 * field and a success flag. Gson fills fields by exact Java name and leaves defaults for missing
 * keys. Each class parses its own JSON through a static objectFromData, and the accessors pass
 * values through unchanged.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.Gson;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class TraceShareData extends BaseResponse {

    private String tmp;
    private String var;
    private String overload;
    private String requestId;
    /**
     * Null when the key is missing and empty when the JSON has []. Each element is decoded as a
     * ChainsBean.
     */
    private List<ChainsBean> chains; //短连接
    private PositionShareInfo positionShareInfo;
    /**
     * This int is stored as received. No code here checks its range or branches on its value.
     */
    private int shareType;
    private String shipperName;
    private String shipperAvatar;
    private String positionShareNotice;
    private String wechatQRCodeImg; // 微信专属二维码
    /**
     * Backs the isSuccess override, so the flag comes only from this payload's "success" key.
     */
    private boolean success;

    /**
     * Builds a new Gson on each call. Malformed input throws JsonSyntaxException instead of
     * returning a partial object.
     */
    public static TraceShareData objectFromData(String str) {
        AppMethodBeat.i(205378);
        TraceShareData data = new Gson().fromJson(str, TraceShareData.class);
        AppMethodBeat.o(205378);
        return data;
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

    /**
     * Returns false when the JSON has no "success" key, because the boolean field keeps its
     * default.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the list held by this object, not a copy.
     */
    public List<ChainsBean> getChains() {
        return chains;
    }

    public void setChains(List<ChainsBean> chains) {
        this.chains = chains;
    }

    public PositionShareInfo getPositionShareInfo() {
        return positionShareInfo;
    }

    public void setPositionShareInfo(PositionShareInfo positionShareInfo) {
        this.positionShareInfo = positionShareInfo;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getShipperAvatar() {
        return shipperAvatar;
    }

    public void setShipperAvatar(String shipperAvatar) {
        this.shipperAvatar = shipperAvatar;
    }

    public String getPositionShareNotice() {
        return positionShareNotice;
    }

    public void setPositionShareNotice(String positionShareNotice) {
        this.positionShareNotice = positionShareNotice;
    }

    public String getWechatQRCodeImg() {
        return wechatQRCodeImg;
    }

    public void setWechatQRCodeImg(String wechatQRCodeImg) {
        this.wechatQRCodeImg = wechatQRCodeImg;
    }


    /**
     * Each entry carries a type, a short link, an error code and optional identifiers. Nothing
     * here selects an entry by its type; callers must do that.
     */
    public static class ChainsBean implements IGsonBean{

        private int type;
        /**
         * The field names use snake_case so that they match the JSON keys directly. The getters
         * and setters keep the underscores.
         */
        private String url_short;
        /**
         * Reads 0 when the key is absent, so a missing code cannot be told apart from an explicit
         * 0.
         */
        private int error_code;
        private String miniProgramId;
        private String shareCoverUrl;

        public static ChainsBean objectFromData(String str) {
            AppMethodBeat.i(205377);
            ChainsBean bean = new Gson().fromJson(str, ChainsBean.class);
            AppMethodBeat.o(205377);
            return bean;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl_short() {
            return url_short;
        }

        public void setUrl_short(String url_short) {
            this.url_short = url_short;
        }

        public int getError_code() {
            return error_code;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        public String getMiniProgramId() {
            return miniProgramId;
        }

        public void setMiniProgramId(String miniProgramId) {
            this.miniProgramId = miniProgramId;
        }

        public String getShareCoverUrl() {
            return shareCoverUrl;
        }

        public void setShareCoverUrl(String shareCoverUrl) {
            this.shareCoverUrl = shareCoverUrl;
        }
    }
}
