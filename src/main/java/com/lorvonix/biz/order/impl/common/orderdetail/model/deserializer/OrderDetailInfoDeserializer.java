/*
 * Turns one JSON object from the order-detail component list into the concrete BaseOrderDetailItem
 * subclass named by its styleInfoData.componentType. The method picks the subclass by exact string
 * match against the constants. It then prints the whole object back to a string and parses it
 * again as that subclass through JsonUtil, so each subclass sees every key, styleInfoData
 * included. Component types it does not recognise yield null rather than an error.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.orderdetail.model.BaseOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.CommentInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.GoodsInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.MoneyInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OrderStatusInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OtherInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.PictureInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.ReceiptInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.TopSpeedOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.TransportInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.UniversalPlainInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.UserInfoOrderDetailItem;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;

import java.lang.reflect.Type;

public class OrderDetailInfoDeserializer implements JsonDeserializer<BaseOrderDetailItem> {
    /**
     * These are the componentType values matched below. Matching is exact and case-sensitive, so a
     * value sent as "goodsinfo" falls through to the default branch.
     */
    private static final String ORDER_STATUS_INFO = "orderStatusInfo";//货源状态
    private static final String GOODS_INFO = "goodsInfo";//货源信息
    private static final String TRANSPORTINFO = "transportInfo";//运输信息
    private static final String MONEY_INFO = "moneyInfo";//运费信息
    private static final String USER_INFO = "userInfo";//货主信息
    private static final String RECEIPT_INFO  = "receiptInfo";//电子回单
    private static final String UNIVERSALPLAIN_INFO  = "universalPlainInfo";//用车信息
    private static final String COMMENT_INFO  = "commentInfo";//评论信息
    private static final String OTHER_INFO  = "otherInfo";//其他信息
    private static final String PICTURE_INFO  = "pictureInfo";//图片信息
    private static final String TOP_SPEED_INFO  = "topSpeedInfo";

    @Override
    public BaseOrderDetailItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AppMethodBeat.i(201986);
        // Throws IllegalStateException when the element is not a JSON object, for example an array
        // or a bare string.
        final JsonObject object = json.getAsJsonObject();
        // A missing styleInfoData key gives null here, and a missing componentType key makes get
        // return null. Either way the next line throws NullPointerException, and the method leaves
        // without reaching any AppMethodBeat.o call.
        JsonObject styleInfoObjectData = object.getAsJsonObject("styleInfoData");
        String componentType = styleInfoObjectData.get("componentType").getAsString();
        // Each branch makes the AppMethodBeat.o call, with the same id as the i call at entry,
        // just before it returns. A new case must do the same so that every traced entry has a
        // matching exit.
        switch (componentType) {
            case ORDER_STATUS_INFO:

                // The object is printed to a string and parsed again as the concrete class. For
                // example, componentType "goodsInfo" gives a GoodsInfoOrderDetailItem filled from
                // every key of this object, not just the ones that class declares.
                OrderStatusInfoOrderDetailItem orderStatusInfoOrderDetailItem = JsonUtil.fromJson(object.toString(), OrderStatusInfoOrderDetailItem.class);
                AppMethodBeat.o(201986);
                return orderStatusInfoOrderDetailItem;
            case GOODS_INFO:
                GoodsInfoOrderDetailItem goodsInfoOrderDetailItem = JsonUtil.fromJson(object.toString(), GoodsInfoOrderDetailItem.class);
                AppMethodBeat.o(201986);
                return goodsInfoOrderDetailItem;
            case TRANSPORTINFO:
                TransportInfoOrderDetailItem transportInfoOrderDetailItem = JsonUtil.fromJson(object.toString(), TransportInfoOrderDetailItem.class);
                AppMethodBeat.o(201986);
                return transportInfoOrderDetailItem;
            case MONEY_INFO:
                MoneyInfoOrderDetailItem moneyInfoOrderDetailItem = JsonUtil.fromJson(object.toString(), MoneyInfoOrderDetailItem.class);
                AppMethodBeat.o(201986);
                return moneyInfoOrderDetailItem;
            case USER_INFO:
                UserInfoOrderDetailItem userInfoOrderDetailItem = JsonUtil.fromJson(object.toString(), UserInfoOrderDetailItem.class);
                AppMethodBeat.o(201986);
                return userInfoOrderDetailItem;
            case UNIVERSALPLAIN_INFO:
                UniversalPlainInfoOrderDetailItem universalPlainInfoOrderDetailItem = JsonUtil.fromJson(object.toString(), UniversalPlainInfoOrderDetailItem.class);
                AppMethodBeat.o(201986);
                return universalPlainInfoOrderDetailItem;
            case RECEIPT_INFO:
                ReceiptInfoOrderDetailItem receiptInfoOrderDetailItem = JsonUtil.fromJson(object.toString(), ReceiptInfoOrderDetailItem.class);
                AppMethodBeat.o(201986);
                return receiptInfoOrderDetailItem;
            case COMMENT_INFO:
                CommentInfoOrderDetailItem commentInfoOrderDetailItem = JsonUtil.fromJson(object.toString(), CommentInfoOrderDetailItem.class);
                AppMethodBeat.o(201986);
                return commentInfoOrderDetailItem;
            case OTHER_INFO:
                OtherInfoOrderDetailItem otherInfoOrderDetailItem = JsonUtil.fromJson(object.toString(), OtherInfoOrderDetailItem.class);
                AppMethodBeat.o(201986);
                return otherInfoOrderDetailItem;
            case PICTURE_INFO:
                PictureInfoOrderDetailItem pictureInfoOrderDetailItem = JsonUtil.fromJson(object.toString(), PictureInfoOrderDetailItem.class);
                AppMethodBeat.o(201986);
                return pictureInfoOrderDetailItem;
            case TOP_SPEED_INFO:
                TopSpeedOrderDetailItem topSpeedOrderDetailItem = JsonUtil.fromJson(object.toString(), TopSpeedOrderDetailItem.class);
                AppMethodBeat.o(201986);
                return topSpeedOrderDetailItem;
            // Any component type not listed above returns null, so callers of this deserializer
            // must expect null items and skip them.
            default:
                AppMethodBeat.o(201986);
                return null;


        }
    }
}
