/*
 * Turns each raw entry of a mixed list JSON into the matching ListElement model for Gson.
 * deserialize hands off to deserializeElement, which first lets SubscribeMessage.isValidJsonObject
 * claim the whole object, then reads the numeric "type" through optInt and, for every type except
 * 99, parses the nested "data" object read by optJsonObject into the class picked by a chain of
 * type comparisons. Unrecognized types, a missing type and a missing "data" object all yield null
 * rather than an error. Private constants name most codes, while 77, 95, 96 and 105 are compared
 * as bare literals.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lorvonix.biz.cargomatch.biz.history.model.HistoryBannerBean;
import com.lorvonix.biz.cargomatch.biz.market.MarketBannerBean;
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.ColdCaptainEmptyBean;
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.ColdCaptainHeaderBean;
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.ColdCargoListEmptyBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendLineBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendTitleBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.ColdChainRecommendTitleBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.NewCargoRecommendBannerBean;
import com.lorvonix.biz.cargomatch.model.list.AccuratePriority;
import com.lorvonix.biz.cargomatch.model.list.AccuratePriorityNoMoreItem;
import com.lorvonix.biz.cargomatch.model.list.CargoAttentionConsignor;
import com.lorvonix.biz.cargomatch.model.list.LineGuideReport;
import com.lorvonix.biz.cargomatch.model.list.RecommendAround;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.AllNewFilterEmptyBean;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.ProjectCargoSignUpEntranceHolder;
import com.lorvonix.biz.verify.ui.recommendAttenntionComponent.RecommendAttentionListData;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.util.JsonUtils;

import java.lang.reflect.Type;

/**
 * 一个对货源和广告进行解析的反序列化器
 */
public class CargoOrAdDeserializer implements JsonDeserializer<ListElement> {

    /**
     * Values of an entry's "type" field; several equal getType() of the model they map to, such as
     * 21 for CargoLineGuide, 76 for CargoLineReport and 78 for CargoPriorityBean.
     */
    private static final int TYPE_CARGO = 1;
    private static final int TYPE_AD = 2;
    private static final int TYPE_RECOMMEND_CARGO = 4;
    private static final int TYPE_EMPTY_NORMAL = 3;
    private static final int TYPE_ENTRANCE = 5;
    private static final int TYPE_HINT = 6;
    private static final int TYPE_FAST_FILTER = 11;
    private static final int TYPE_RECOMMEND_LINE = 9;
    private static final int TYPE_RECOMMEND_HINT = 10;
    private static final int TYPE_SHORT_DISTANCE_HEADER = 12;
    /**
     * Produced only by optInt for a missing or JSON-null "type"; no branch compares against it, so
     * such an entry yields null.
     */
    private static final int TYPE_ILLEGAL = -1;
    private static final int TYPE_LITTLE_COUNT = 13;
    private static final int TYPE_CARGO_LINE_GUIDE = 21;
    private static final int TYPE_CARGO_LINE_REPOR = 76;
    private static final int TYPE_CARGO_PRIORITY = 78;
    private static final int TYPE_ACCURATE_PRIORITY = 79;
    private static final int TYPE_LINE_REPORT_GUIDE = 82;
    private static final int TYPE_TRUCORA_LINE_TILLE = 83;
    private static final int TYPE_RECOMMEND_AROUND = 85;
    private static final int TYPE_ACCURATE_PRIORITY_NO_MORE = 86;
    private static final int TYPE_PROJECT_CARGO_DRIVER_ENTRANCE = 87;
    private static final int TYPE_CARGO_COLD_CAPTAIN = 88;
    private static final int TYPE_CARGO_COLD_CAPTAIN_EMPTY = 89;
    private static final int TYPE_CARGO_BACK_TRACK = 90;
    private static final int TYPE_ALL_NEW_FILTER_EMPTY = 91;
    private static final int TYPE_SHARE_TRUCK_ENTRANCE = 97;
    private static final int TYPE_INTELLIGENCE_MINI_CARD_ALL = 100;

    private static final int TYPE_CARGO_COLD_CARGO_LIST_EMPTY = 101;
    private static final int TYPE_WANDER_DETAILS_TITLE = 102;

    private static final int TYPE_WANDER_CARGO_ITEM = 103;
    private static final int TYPE_COLD_RECOMMEND_TITLE = 99;

    /**
     * Gson calls this as a JsonDeserializer for ListElement; it forwards the same arguments to
     * deserializeElement, and a null result becomes a null element in the parsed output.
     */
    @Override
    public ListElement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ListElement listElement = deserializeElement(json, typeOfT, context);
        return listElement;
    }

    /**
     * Check order matters: the SubscribeMessage test and type 99 both read the top-level object,
     * so they run before "data" is required.
     */
    public ListElement deserializeElement(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null) {
            return null;
        }
        // getAsJsonObject throws IllegalStateException when the entry is an array or primitive, so
        // only object entries get past this point.
        JsonObject jsonObject = json.getAsJsonObject();
        // When accepted here, the entry itself, not a "data" child, is parsed as a
        // SubscribeMessage and "type" is never read.
        if (SubscribeMessage.isValidJsonObject(jsonObject)) {
            return JsonUtil.fromJson(jsonObject.toString(), SubscribeMessage.class);
        }
        // A numeric string such as "21" also works, since Gson's getAsInt falls back to
        // Integer.parseInt; a non-numeric string throws NumberFormatException.
        int type = optInt(jsonObject, "type");
        // Type 99 carries its fields on the top-level object, so it is decoded before, and
        // without, the "data" lookup.
        if (type == TYPE_COLD_RECOMMEND_TITLE) {
            return  JsonUtil.fromJson(jsonObject.toString(), ColdChainRecommendTitleBean.class);
        }
        // For example {"type":2,"data":{...}} reaches the TYPE_AD branch with the inner object,
        // while {"type":2} with no data returns null here.
        JsonObject data = optJsonObject(jsonObject, "data");
        if (data == null) {
            return null;
        }
        // Stays null for a type that no branch matches, and a branch leaves it null when its
        // parser returns null.
        ListElement element = null;
        if (type == TYPE_CARGO) {
            element = JsonUtil.fromJson(data.toString(), SubscribeMessage.class);
            if (element != null) {
                SubscribeMessage message = (SubscribeMessage) element;
                // renderInfo is rewritten only when it is a JSON object: it is serialized with
                // JsonUtil.toJson and parsed back as a JsonObject that replaces the field, while
                // any other shape is left as is.
                if (message.renderInfo != null && message.renderInfo.isJsonObject()) {
                    message.renderInfo = JsonUtil.fromJson(JsonUtil.toJson(message.renderInfo), JsonObject.class);
                }
            }
        } else if (type == TYPE_AD) {
            element = JsonUtil.fromJson(data.toString(), Ad.class);
        } else if (type == TYPE_FAST_FILTER) {
            element = JsonUtil.fromJson(data.toString(), FastFilter.class);
        } else if (type == TYPE_EMPTY_NORMAL) {
            element = JsonUtil.fromJson(data.toString(), ItemBlockEmpty.class);
        } else if (type == TYPE_HINT) {
            element = JsonUtil.fromJson(data.toString(), GuideBlock.class);
        } else if (type == TYPE_RECOMMEND_CARGO) {
            element = JsonUtil.fromJson(data.toString(), RecommendBlock.class);
        } else if (type == TYPE_ENTRANCE) {
            element = JsonUtil.fromJson(data.toString(), EntranceBlock.class);
        } else if (type == TYPE_RECOMMEND_LINE){
            element = JsonUtil.fromJson(data.toString(), CargolistRecommendLineBean.class);
        } else if (type == TYPE_RECOMMEND_HINT){
            element = JsonUtil.fromJson(data.toString(), CargolistRecommendTitleBean.class);
        } else if (type == TYPE_SHORT_DISTANCE_HEADER) {
            element = JsonUtil.fromJson(data.toString(), NearbyShortDistanceHeader.class);
        } else if(type == TYPE_LITTLE_COUNT) {
            element = JsonUtil.fromJson(data.toString(), LittleCountHeader.class);
        } else if (type == TYPE_CARGO_LINE_GUIDE) {
            element = JsonUtil.fromJson(data.toString(), CargoLineGuide.class);
        } else if (type == 77) {
            // Type 77 yields a CargoAttentionConsignor whenever data is present, even if the
            // nested RecommendAttentionListData parse returns null, because the wrapper is created
            // first and the parsed data is only assigned into it.
            element = new CargoAttentionConsignor();
            ((CargoAttentionConsignor)element).recommendAttentionListData = JsonUtil.fromJson(data.toString(),
                    RecommendAttentionListData.class);
        } else if (type == TYPE_CARGO_LINE_REPOR) {
            element = JsonUtil.fromJson(data.toString(), CargoLineReport.class);
        } else if (type == TYPE_ACCURATE_PRIORITY) {
            element = JsonUtil.fromJson(data.toString(), AccuratePriority.class);
        } else if (type == TYPE_CARGO_PRIORITY) {
            element = JsonUtil.fromJson(data.toString(), CargoPriorityBean.class);
        } else if (type == TYPE_LINE_REPORT_GUIDE){
            // Types 82, 83, 85 and 87 are parsed with JsonUtils, while every other branch uses
            // JsonUtil.
            element = JsonUtils.fromJson(data.toString(), LineGuideReport.class);
        } else if (type == TYPE_TRUCORA_LINE_TILLE){
            element = JsonUtils.fromJson(data.toString(), FloorContentItemBean.class);
        } else if (type == TYPE_RECOMMEND_AROUND ){
            element = JsonUtils.fromJson(data.toString(), RecommendAround.class);
        } else if (type == TYPE_PROJECT_CARGO_DRIVER_ENTRANCE) {
            element = JsonUtils.fromJson(data.toString(), ProjectCargoSignUpEntranceHolder.ProjectCargoConfig.class);
        } else if (type == TYPE_ACCURATE_PRIORITY_NO_MORE ) {
            element = JsonUtil.fromJson(data.toString(), AccuratePriorityNoMoreItem.class);
        } else if (type == TYPE_CARGO_COLD_CAPTAIN) {
            element = JsonUtil.fromJson(data.toString(), ColdCaptainHeaderBean.class);
        } else if (type == TYPE_CARGO_COLD_CAPTAIN_EMPTY) {
            element = JsonUtil.fromJson(data.toString(), ColdCaptainEmptyBean.class);
        } else if (type == TYPE_CARGO_BACK_TRACK) {
            element = JsonUtil.fromJson(data.toString(), BackTrackItemBean.class);
        } else if (type == TYPE_ALL_NEW_FILTER_EMPTY) {
            element = JsonUtil.fromJson(data.toString(), AllNewFilterEmptyBean.class);
        } else if (type == 96) {
            element = JsonUtil.fromJson(data.toString(), HistoryBannerBean.class);
        } else if (type == 95) {
            element = JsonUtil.fromJson(data.toString(), MarketBannerBean.class);
        } else if (type == TYPE_SHARE_TRUCK_ENTRANCE){
            element = JsonUtil.fromJson(data.toString(), CargoShareTruckEntrance.class);
        } else if (type == TYPE_INTELLIGENCE_MINI_CARD_ALL){
            element = JsonUtil.fromJson(data.toString(), MiniCardTogetherBean.class);
        } else if (type == TYPE_CARGO_COLD_CARGO_LIST_EMPTY) {
            element = JsonUtil.fromJson(data.toString(), ColdCargoListEmptyBean.class);
        } else if (type == TYPE_WANDER_DETAILS_TITLE) {
            // Like type 1, type 102 decodes data as a SubscribeMessage, but without the renderInfo
            // rewrite.
            element = JsonUtil.fromJson(data.toString(), SubscribeMessage.class);
        } else if (type == TYPE_WANDER_CARGO_ITEM) {
            element = JsonUtil.fromJson(data.toString(), RoamItemBean.class);
        } else if (type == 105) {
            element = JsonUtil.fromJson(data.toString(), NewCargoRecommendBannerBean.class);
        }
        return element;
    }

    /**
     * Returns TYPE_ILLEGAL for an absent or JSON-null member; a present member is converted by
     * getAsInt with no further checks.
     */
    private int optInt(JsonObject jsonObject, String memberName) {
        JsonElement jsonElement = jsonObject.get(memberName);
        return jsonElement != null && !jsonElement.isJsonNull() ? jsonElement.getAsInt() : TYPE_ILLEGAL;
    }

    /**
     * Returns null for an absent or JSON-null member, which makes deserializeElement return null;
     * a present value that is not an object, such as a string or array, makes getAsJsonObject
     * throw IllegalStateException.
     */
    private JsonObject optJsonObject(JsonObject jsonObject, String memberName) {
        JsonElement jsonElement = jsonObject.get(memberName);
        return jsonElement != null && !jsonElement.isJsonNull() ? jsonElement.getAsJsonObject() : null;
    }
}
