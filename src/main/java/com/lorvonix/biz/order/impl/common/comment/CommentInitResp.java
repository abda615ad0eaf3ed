/*
 * Answer of getCommentInit that sets up the comment page: texts, tips, limits and pop-ups, on top
 * of what BaseResponse carries. Gson fills each field from its key. An absent key leaves a String,
 * object or list null, a number 0 and a boolean false.
 */
package com.lorvonix.biz.order.impl.common.comment;

import com.lorvonix.biz.order.impl.common.comment.model.CommentTips;
import com.lorvonix.biz.order.impl.common.comment.model.CommentOtherInfo;
import com.lorvonix.biz.order.impl.common.comment.model.RetainPopDlgData;
import com.lorvonix.biz.order.impl.common.comment.model.CommentBlockDriverInfo;
import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import java.util.List;

public class CommentInitResp extends BaseResponse {
    @SerializedName("cmtEditTips")
    public String cmtEditTips;
    @SerializedName("commentBizType")
    public int commentBizType;
    @SerializedName("commentBtnTitle")
    public String commentBtnTitle;
    @SerializedName("commentTips")
    public CommentTips commentTips;
    @SerializedName("unLoadCargoTip")
    public String unLoadCargoTip;
    @SerializedName("showSubscribe")
    public boolean showSubscribe;
    @SerializedName("canceledOrder")
    public boolean canceledOrder;
    @SerializedName("shieldDriverInfo")
    public CommentBlockDriverInfo shieldDriverInfo;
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
    /**
     * confirmStatus and expectDateGainMoney are Strings, so they are kept as sent, with no number
     * parsing.
     */
    @SerializedName("expectDateGainMoney")
    public String expectDateGainMoney;
    @SerializedName("commentOrderBean")
    public CommentOrderBean commentOrderBean;
    @SerializedName("addPicTips")
    public String addPicTips;
    @SerializedName("maxUploadPictureCount")
    public int maxUploadPictureCount;
    @SerializedName("commentOtherInfos")
    public List<CommentOtherInfo> commentOtherInfos;
    @SerializedName("commentRetainPopup")
    public RetainPopDlgData commentRetainPopup;
    /**
     * The elements are boxed Integers, so an entry is null if the JSON array holds a null; the
     * list itself is null when the key is absent.
     */
    @SerializedName("unLoadCargoTagIds")
    public List<Integer> unLoadCargoTagIds;
    /**
     * Same key as in CommentResp, so the finish link can arrive with the page set-up or with the
     * submit answer.
     */
    @SerializedName("commentFinishSchema")
    public String commentFinishSchema;
    @SerializedName("popTitle")
    public String popTitle;
    @SerializedName("popSubTitle")
    public String popSubTitle;
}
