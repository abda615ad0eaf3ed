package com.lorvonix.biz.order.impl.common.comment;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class CommentInitResp extends BaseResponse {
    @SerializedName("cmtEditTips")
    public String cmtEditTips;
    @SerializedName("commentBizType")
    public int commentBizType;
    @SerializedName("commentBtnTitle")
    public String commentBtnTitle;
    @SerializedName("commentTips")
    public String commentTips;
    @SerializedName("unLoadCargoTip")
    public String unLoadCargoTip;
    @SerializedName("showSubscribe")
    public boolean showSubscribe;
    @SerializedName("canceledOrder")
    public boolean canceledOrder;
    @SerializedName("shieldDriverInfo")
    public String shieldDriverInfo;
    @SerializedName("bannerText")
    public String bannerText;
    @SerializedName("bannerIconUrl")
    public String bannerIconUrl;
    @SerializedName("pointTips")
    public String pointTips;
    @SerializedName("commentCenterTitle")
    public String commentCenterTitle;
    @SerializedName("confirmStatus")
    public String confirmStatus;
    @SerializedName("expectDateGainMoney")
    public String expectDateGainMoney;
    @SerializedName("commentOrderBean")
    public CommentOrderBean commentOrderBean;
    @SerializedName("addPicTips")
    public String addPicTips;
    @SerializedName("maxUploadPictureCount")
    public int maxUploadPictureCount;
    @SerializedName("commentOtherInfos")
    public List<String> commentOtherInfos;
    @SerializedName("commentRetainPopup")
    public String commentRetainPopup;
    @SerializedName("unLoadCargoTagIds")
    public String unLoadCargoTagIds;
    @SerializedName("commentFinishSchema")
    public String commentFinishSchema;
    @SerializedName("popTitle")
    public String popTitle;
    @SerializedName("popSubTitle")
    public String popSubTitle;

    public static class CommentOrderBean implements IGsonBean {
    }
}
