/*
 * Describes everything a comment popup needs for an order: the orders to rate, score options,
 * rating texts, default comment settings, picture upload limits, unload cargo tips and the driver
 * blocking entry. Gson fills it from the server response, and it is then passed between screens as
 * a Parcelable, nesting CommentTips, CommentOtherInfo, CommentOrderBean, CommentTypeModel and
 * CommentBlockDriverInfo through their own CREATORs or class loaders. writeToParcel,
 * readFromParcel and the Parcel constructor must follow one field order; a field added to one but
 * not the others shifts every later read.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价弹窗模型
 */
public class CommentsPopupModel extends BaseResponse implements Parcelable, IGsonBean {
    /**
     * 订单ID
     */
    @SerializedName("orderId")
    public String orderId;
    /**
     * 评价数量
     */
    @SerializedName("commentNum")
    public int commentNum;
    /**
     * 积分提示
     */
    @SerializedName("pointTips")
    public String pointTips;

    /**
     * 返回订单信息
     */
    @SerializedName("commentOrderList")
    public List<CommentOrderBean> commentOrderInfoList;

    /**
     * 评分选项
     */
    @SerializedName("scoreItemList")
    public List<CommentTypeModel> scoreList;
    /**
     * 评论提示信息
     */
    @SerializedName("commentTips")
    public CommentTips commentTips;
    /**
     * 其他评论信息
     */
    @SerializedName("commentOtherInfos")
    public List<CommentOtherInfo> commentOtherInfos;
    /**
     * 匿名引导文案
     */
    @SerializedName("anonymousText")
    public String anonymousText;
    /**
     * 评论输入框提示
     */
    @SerializedName("cmtEditTips")
    public String cmtEditTips;
    /**
     * 最大图片上传数量
     */
    @SerializedName("maxUploadPictureCount")
    public int maxUploadPictureCount;
    /**
     * 添加图片提示
     */
    @SerializedName("addPicTips")
    public String addPicTips;

    /**
     * 卸货未评价tagId
     */
    @SerializedName("unLoadCargoTagIds")
    public List<Integer> unLoadCargoTagIds;

    /**
     * 卸货未评价文案
     */
    @SerializedName("unLoadCargoTip")
    public String unLoadCargoTip;


    /**
     * 屏蔽司机
     */
    @SerializedName("shieldDriverInfo")
    public CommentBlockDriverInfo shieldDriverInfo;

    public CommentsPopupModel() {
    }

    public static final Creator<CommentsPopupModel> CREATOR = new Creator<CommentsPopupModel>() {

        public CommentsPopupModel createFromParcel(Parcel source) {

            return new CommentsPopupModel(source);
        }

        public CommentsPopupModel[] newArray(int size) {

            return new CommentsPopupModel[size];
        }

    };

    /**
     * Writes only the fields declared here; nothing inherited from BaseResponse is written, so
     * those values are absent on the receiving side. Typed lists are written element by element
     * through each item's own writeToParcel, and a null list is written as a marker that
     * createTypedArrayList turns back into null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeInt(commentNum);
        dest.writeString(pointTips);
        dest.writeTypedList(commentOrderInfoList);
        dest.writeTypedList(scoreList);
        dest.writeParcelable(commentTips, flags);
        dest.writeTypedList(commentOtherInfos);
        dest.writeString(anonymousText);
        dest.writeString(cmtEditTips);
        dest.writeInt(maxUploadPictureCount);
        dest.writeString(addPicTips);
        // The tag ids go through the generic writeList, which tags each Integer with its type so
        // readList can rebuild it.
        dest.writeList(unLoadCargoTagIds);
        dest.writeString(unLoadCargoTip);
        dest.writeParcelable(shieldDriverInfo, flags);
    }


    /**
     * Overwrites this instance from a parcel produced by writeToParcel, using the same steps as
     * the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        orderId = source.readString();
        commentNum = source.readInt();
        pointTips = source.readString();
        commentOrderInfoList = source.createTypedArrayList(CommentOrderBean.CREATOR);
        scoreList = source.createTypedArrayList(CommentTypeModel.CREATOR);
        // readParcelable needs a class loader that can see CommentTips to resolve the class name
        // written by writeParcelable; a commentTips that was null when written comes back as null.
        commentTips = source.readParcelable(CommentTips.class.getClassLoader());
        commentOtherInfos = source.createTypedArrayList(CommentOtherInfo.CREATOR);
        anonymousText = source.readString();
        cmtEditTips = source.readString();
        maxUploadPictureCount = source.readInt();
        addPicTips = source.readString();
        // readList appends into an existing list, so one is created first; a null list written on
        // the other side therefore arrives as an empty list, not null.
        unLoadCargoTagIds = new ArrayList<>();
        source.readList(unLoadCargoTagIds, Integer.class.getClassLoader());
        unLoadCargoTip = source.readString();
        shieldDriverInfo = source.readParcelable(CommentBlockDriverInfo.class.getClassLoader());
    }

    public int describeContents() {

        return 0;
    }

    protected CommentsPopupModel(Parcel in) {
        orderId = in.readString();
        commentNum = in.readInt();
        pointTips = in.readString();
        commentOrderInfoList = in.createTypedArrayList(CommentOrderBean.CREATOR);
        scoreList = in.createTypedArrayList(CommentTypeModel.CREATOR);
        commentTips = in.readParcelable(CommentTips.class.getClassLoader());
        commentOtherInfos = in.createTypedArrayList(CommentOtherInfo.CREATOR);
        anonymousText = in.readString();
        cmtEditTips = in.readString();
        maxUploadPictureCount = in.readInt();
        addPicTips = in.readString();
        unLoadCargoTagIds = new ArrayList<>();
        in.readList(unLoadCargoTagIds, Integer.class.getClassLoader());
        unLoadCargoTip = in.readString();
        shieldDriverInfo = in.readParcelable(CommentBlockDriverInfo.class.getClassLoader());
    }
}
