/*
 * Turns one JSON list entry into a ListElement. It reads the entry's "type" string, maps it to an
 * integer code through MBStandardTypeMapUtil, and parses the entry's "data" object into the bean
 * class tied to that code. Objects that SubscribeMessage recognizes as a whole go straight through
 * dealSubScribeMessageMap before any type lookup. Code 99 is parsed from the whole entry rather
 * than from "data". An unmapped type, an absent data object or a code no branch handles yields
 * null, so unknown entries come back as null items instead of exceptions. The opt* helpers read
 * optional members and treat an absent key and JSON null alike.
 */
package com.mb.cargomatch.common.list.list.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData;
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2RouterData;
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendLineBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendTitleBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.ColdChainRecommendTitleBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.NewCargoRecommendBannerBean;
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessageExtraCargoTitleBean;
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.ColdCargoListEmptyBean;
import com.mb.cargomatch.cold.cold.model.ColdFoldCardData;
import com.mb.cargomatch.common.list.list.MBStandardTypeMapUtil;
import com.mb.cargomatch.common.list.list.tj.ListenAdvertDataBean;
import com.mb.cargomatch.common.list.list.tj.TJCommonDavinciHolderBean;
import com.mb.cargomatch.common.list.list.tj.TJLevelDataBean;
import com.mb.cargomatch.common.list.list.tj.TJListenEntranceDataBean;
import com.mb.cargomatch.common.list.list.tj.TJListenGuideToOpenFloatBean;
import com.mb.cargomatch.common.list.list.tj.TJListenOperationDataBean;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.ProjectCargoSignUpEntranceHolder;
import com.lorvonix.biz.cargomatch.model.list.AccuratePriority;
import com.lorvonix.biz.cargomatch.model.list.AccuratePriorityNoMoreItem;
import com.lorvonix.biz.cargomatch.model.list.CargoAttentionConsignor;
import com.mb.cargomatch.common.model.list.CrossFilterBean;
import com.mb.cargomatch.common.model.list.EmptyAuthBean;
import com.mb.cargomatch.common.model.list.NewStyleEmptyAuthBean;
import com.lorvonix.biz.cargomatch.model.list.RecommendAround;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.AllNewFilterEmptyBean;
import com.lorvonix.biz.verify.ui.recommendAttenntionComponent.RecommendAttentionListData;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.util.JsonUtils;

import java.lang.reflect.Type;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.Ad;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoLineGuide;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoLineReport;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoPriorityBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoShareTruckEntrance;
import com.lorvonix.biz.cargomatch.common.list.list.model.EntranceBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.FastFilter;
import com.lorvonix.biz.cargomatch.common.list.list.model.FloorContentItemBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.ItemBlockEmpty;
import com.lorvonix.biz.cargomatch.common.list.list.model.LittleCountHeader;
import com.lorvonix.biz.cargomatch.common.list.list.model.NearbyShortDistanceHeader;
import com.lorvonix.biz.cargomatch.common.list.list.model.RecommendBlock;

/**
 * As a Gson JsonDeserializer for ListElement, deserialize is called once per ListElement value
 * whenever this adapter is in use; the class has no instance fields, so one instance can serve any
 * number of calls.
 */
public class MBStandardDeserializer implements JsonDeserializer<ListElement> {
    /**
     * Integer codes compared against the result of stringType2Int; the chain in deserialize also
     * tests several codes as bare literals, such as 77, 105, 122 and 143, so these constants do
     * not list every handled code.
     */
    private static final int TYPE_ILLEGAL = -1;
    private static final int TYPE_CARGO = 1;
    private static final int TYPE_AD = 2;
    private static final int TYPE_EMPTY_NORMAL = 3;
    private static final int TYPE_RECOMMEND_CARGO = 4;
    private static final int TYPE_ENTRANCE = 5;
    private static final int TYPE_HINT = 6;
    private static final int TYPE_FAST_FILTER = 11;
    private static final int TYPE_RECOMMEND_LINE = 9;
    private static final int TYPE_RECOMMEND_HINT = 10;
    private static final int TYPE_SHORT_DISTANCE_HEADER = 12;
    private static final int TYPE_LITTLE_COUNT = 13;
    private static final int TYPE_CARGO_LINE_GUIDE = 21;
    private static final int TYPE_CARGO_LINE_REPOR = 76;
    private static final int TYPE_CARGO_PRIORITY = 78;
    private static final int TYPE_ACCURATE_PRIORITY = 79;
    private static final int TYPE_ACCURATE_PRIORITY_NO_MORE = 86;
    private static final int TYPE_TRUCORA_LINE_TILLE = 83;
    private static final int TYPE_RECOMMEND_AROUND = 85;
    private static final int TYPE_PROJECT_CARGO_DRIVER_ENTRANCE = 87;
    private static final int TYPE_CARGO_COLD_CAPTAIN = 88;
    private static final int TYPE_CARGO_COLD_CAPTAIN_EMPTY = 89;
    private static final int TYPE_CARGO_BACK_TRACK = 90;
    private static final int TYPE_ALL_NEW_FILTER_EMPTY = 91;
    private static final int TYPE_SHARE_TRUCK_ENTRANCE = 97;
    private static final int TYPE_SHARE_TRUCK_ENTRANCE_V2 = 98;
    private static final int TYPE_COLD_RECOMMEND_TITLE = 99;
    private static final int TYPE_CARGO_COLD_CARGO_LIST_EMPTY = 101;
    private static final int TYPE_SPREAD_IMAGE_CARD = 111;
    private static final int TYPE_CITY_STRATEGY_CARGO_ITEM = 108;
    private static final int TYPE_CITY_STRATEGY_HOT_LINES_ITEM = 114;
    private static final int TYPE_CITY_STRATEGY_ROUTE_HEADER = 106;
    private static final int TYPE_CROSS_FILTER_ITEM = 121;
    private static final int TYPE_COLD_FOLD_CARD = 147;
    private static final int TYPE_OPTIMAL_ACTIVITY_LIST_CARD = 148;

    @Override
    public ListElement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A null element gives a null list item rather than an exception.
        if (json == null) {
            return null;
        }
        JsonObject elementJson;
        // getAsJsonObject throws IllegalStateException when the entry is an array or a primitive,
        // so only object entries get past this point.
        JsonObject jsonElement = json.getAsJsonObject();
        // Subscription messages are recognised from the shape of the full object, not from "type",
        // and are parsed from the whole entry; this check comes first, so such entries never reach
        // the type lookup.
        if (SubscribeMessage.isValidJsonObject(jsonElement)) {
            return MBStandardTypeMapUtil.INSTANCE.dealSubScribeMessageMap(JsonUtil.fromJson(jsonElement.toString(), SubscribeMessage.class));
        }
        String typeString = optString(jsonElement, "type");
        // The type arrives as a string and stringType2Int turns it into the integer codes used
        // below; a result of 0 drops the entry.
        int type = MBStandardTypeMapUtil.INSTANCE.stringType2Int(typeString);
        if (type == 0) {
            return null;
        }
        // Code 99 is the one branch that parses the whole entry, its "type" key included, instead
        // of the nested "data" object; it is checked before the data lookup, so a missing "data"
        // does not drop it.
        if (type == TYPE_COLD_RECOMMEND_TITLE) {
            return JsonUtil.fromJson(jsonElement.toString(), ColdChainRecommendTitleBean.class);
        }
        // optJsonObject gives null for a missing or JSON-null "data" and throws if "data" is
        // present but is not an object.
        elementJson = optJsonObject(jsonElement, "data");
        // Only codes 143 and 145 get an empty object here, so their beans are still built from
        // "{}" with default field values when no data is sent; every other code without data
        // returns null just below.
        if (checkNeedPutDefautData(type) && elementJson == null) {
            elementJson = new JsonObject();
        }
        if (elementJson == null) {
            return null;
        }
        ListElement element = null;
        // Code 1 and the literal 146 both parse "data" as a SubscribeMessage and pass it through
        // dealSubScribeMessageMap, the same mapping the whole-object path above uses.
        if (type == TYPE_CARGO || type == 146) {
            element = MBStandardTypeMapUtil.INSTANCE.dealSubScribeMessageMap(JsonUtil.fromJson(elementJson.toString(), SubscribeMessage.class));
            if (element != null) {
                //如果是订阅消息，存在二次解析需求
                SubscribeMessage elementCard = (SubscribeMessage) element;
                if (elementCard.renderInfo != null && elementCard.renderInfo.isJsonObject()) {
                    // Round-trips renderInfo through JsonUtil, serializing it to text and parsing
                    // it back, so the field ends up holding a JsonObject built by JsonUtil's own
                    // parser; a renderInfo that is not an object is left as it is.
                    elementCard.renderInfo = JsonUtil.fromJson(JsonUtil.toJson(elementCard.renderInfo), JsonObject.class);
                }
            }
        } else if (type == TYPE_AD) {
            element = JsonUtil.fromJson(elementJson.toString(), Ad.class);
        } else if (type == TYPE_FAST_FILTER) {
            element = JsonUtil.fromJson(elementJson.toString(), FastFilter.class);
        } else if (type == TYPE_EMPTY_NORMAL) {
            element = JsonUtil.fromJson(elementJson.toString(), ItemBlockEmpty.class);
        } else if (type == TYPE_HINT) {
            element = JsonUtil.fromJson(elementJson.toString(), GuideBlock.class);
        } else if (type == TYPE_RECOMMEND_CARGO) {
            element = JsonUtil.fromJson(elementJson.toString(), RecommendBlock.class);
        } else if (type == TYPE_ENTRANCE) {
            element = JsonUtil.fromJson(elementJson.toString(), EntranceBlock.class);
        } else if (type == TYPE_RECOMMEND_LINE) {
            element = JsonUtil.fromJson(elementJson.toString(), CargolistRecommendLineBean.class);
        } else if (type == TYPE_RECOMMEND_HINT) {
            element = JsonUtil.fromJson(elementJson.toString(), CargolistRecommendTitleBean.class);
        } else if (type == TYPE_SHORT_DISTANCE_HEADER) {
            element = JsonUtil.fromJson(elementJson.toString(), NearbyShortDistanceHeader.class);
        } else if (type == TYPE_LITTLE_COUNT) {
            element = JsonUtil.fromJson(elementJson.toString(), LittleCountHeader.class);
        } else if (type == TYPE_CARGO_LINE_GUIDE) {
            element = JsonUtil.fromJson(elementJson.toString(), CargoLineGuide.class);
        } else if (type == 77) {
            // Code 77 is not parsed directly into the list element: a fresh
            // CargoAttentionConsignor holds the parsed RecommendAttentionListData in a field, so
            // the returned element is non-null for this code whatever the parse returns.
            element = new CargoAttentionConsignor();
            ((CargoAttentionConsignor) element).recommendAttentionListData = JsonUtil.fromJson(elementJson.toString(), RecommendAttentionListData.class);
        } else if (type == TYPE_CARGO_LINE_REPOR) {
            element = JsonUtil.fromJson(elementJson.toString(), CargoLineReport.class);
        } else if (type == TYPE_ACCURATE_PRIORITY) {
            element = JsonUtil.fromJson(elementJson.toString(), AccuratePriority.class);
        } else if (type == TYPE_CARGO_PRIORITY) {
            element = JsonUtil.fromJson(elementJson.toString(), CargoPriorityBean.class);
        } else if (type == TYPE_TRUCORA_LINE_TILLE) {
            // Codes 83, 85 and 87 go through JsonUtils, a different helper class from the JsonUtil
            // used by most other branches.
            element = JsonUtils.fromJson(elementJson.toString(), FloorContentItemBean.class);
        } else if (type == TYPE_RECOMMEND_AROUND) {
            element = JsonUtils.fromJson(elementJson.toString(), RecommendAround.class);
        } else if (type == TYPE_PROJECT_CARGO_DRIVER_ENTRANCE) {
            element = JsonUtils.fromJson(elementJson.toString(), ProjectCargoSignUpEntranceHolder.ProjectCargoConfig.class);
        } else if (type == TYPE_ACCURATE_PRIORITY_NO_MORE) {
            element = JsonUtil.fromJson(elementJson.toString(), AccuratePriorityNoMoreItem.class);
        } else if (type == TYPE_ALL_NEW_FILTER_EMPTY) {
            element = JsonUtil.fromJson(elementJson.toString(), AllNewFilterEmptyBean.class);
        } else if (type == TYPE_SHARE_TRUCK_ENTRANCE || type == TYPE_SHARE_TRUCK_ENTRANCE_V2) {
            // Codes 97 and 98 share CargoShareTruckEntrance, and setType stores the code. For
            // example, a 98 entry parses into the same bean as a 97 entry and then carries 98, so
            // the bean itself records which of the two codes it came from.
            element = JsonUtil.fromJson(elementJson.toString(), CargoShareTruckEntrance.class);
            if (element != null) {
                ((CargoShareTruckEntrance) element).setType(type);
            }
        } else if (type == TYPE_CARGO_COLD_CARGO_LIST_EMPTY) {
            element = JsonUtil.fromJson(elementJson.toString(), ColdCargoListEmptyBean.class);
        } else if (type == TYPE_CITY_STRATEGY_CARGO_ITEM) {
            element = JsonUtil.fromJson(elementJson.toString(), CityStrategyItemBean.class);
        } else if (type == TYPE_CITY_STRATEGY_ROUTE_HEADER) {
            element = JsonUtil.fromJson(elementJson.toString(), CityStrategyRouteHeaderBean.class);
        } else if (type == TYPE_CITY_STRATEGY_HOT_LINES_ITEM) {
            element = JsonUtil.fromJson(elementJson.toString(), CityStrategyHotLinesBean.class);
        } else if (type == 105) {
            element = JsonUtil.fromJson(elementJson.toString(), NewCargoRecommendBannerBean.class);
        } else if (type == TYPE_SPREAD_IMAGE_CARD) {
            element = JsonUtil.fromJson(elementJson.toString(), SpreadCardImageRsp.class);
        } else if (type == TYPE_CROSS_FILTER_ITEM) {
            element = JsonUtil.fromJson(elementJson.toString(), CrossFilterBean.class);
        } else if (type == 122) {
            element = JsonUtil.fromJson(elementJson.toString(), UnionMessageExtraCargoTitleBean.class);
        } else if (type == 115) {
            element = JsonUtil.fromJson(elementJson.toString(), EmptyAuthBean.class);
        } else if (type == 123) {
            element = JsonUtil.fromJson(elementJson.toString(), ReclaimHeaderViewData.class);
        } else if (type == 124) {
            element = JsonUtil.fromJson(elementJson.toString(), TJListenOpenStatusHeaderBean.class);
        } else if (type == 125) {
            element = JsonUtil.fromJson(elementJson.toString(), TJListenEntranceDataBean.class);
        } else if (type == 126) {
            element = JsonUtil.fromJson(elementJson.toString(), TJLevelDataBean.class);
        } else if (type == 127) {
            element = JsonUtil.fromJson(elementJson.toString(), TJListenOperationDataBean.class);
        } else if (type == 128) {
            element = JsonUtil.fromJson(elementJson.toString(), ListenAdvertDataBean.class);
        } else if (type == 129) {
            element = JsonUtil.fromJson(elementJson.toString(), ListenReportIntentDataBean.class);
        } else if (type == 130) {
            element = JsonUtil.fromJson(elementJson.toString(), ListenCoverFinishedHeaderDataBean.class);
        } else if (type == 135) {
            element = JsonUtil.fromJson(elementJson.toString(), TJRecommendListDataBean.class);
        }else if (type == 136) {
            element = JsonUtil.fromJson(elementJson.toString(), TJListenEmptyHolderDataBean.class);
        }else if (type == 138) {
            element = JsonUtil.fromJson(elementJson.toString(), NewStyleEmptyAuthBean.class);
        }else if (type == 139) {
            element = JsonUtil.fromJson(elementJson.toString(), CommonEmptyHolderBean.class);
        } else if (type == 140) {
            // Code 140 uses CargoShareTruckEntranceV3 and gets no setType call, unlike 97 and 98.
            element = JsonUtil.fromJson(elementJson.toString(), CargoShareTruckEntranceV3.class);
        } else if (type == 141) {
            element = JsonUtil.fromJson(elementJson.toString(), TJListenGuideToOpenFloatBean.class);
        } else if (type == 999) {
            element = JsonUtil.fromJson(elementJson.toString(), TJCommonDavinciHolderBean.class);
        } else if (type == 143) {
            element = JsonUtil.fromJson(elementJson.toString(), HomeV2LevelCardData.class);
        } else if (type == 144) {
            element = JsonUtil.fromJson(elementJson.toString(),HomeV2RouterData.class);
        } else if (type == 145) {
            element = JsonUtil.fromJson(elementJson.toString(), HomeV2TabData.class);
        } else if (type == TYPE_COLD_FOLD_CARD) {
            element = JsonUtil.fromJson(elementJson.toString(), ColdFoldCardData.class);
        } else if (type == TYPE_OPTIMAL_ACTIVITY_LIST_CARD) {
            element = JsonUtil.fromJson(elementJson.toString(), OptimalActivityListCardData.class);
        } else if (type == 150) {
            // Codes 150 and 151 parse with the Gson instance from CustomJsonUtil instead of
            // JsonUtil, so any adapters or settings on that instance apply only to these two
            // beans.
            element = CustomJsonUtil.INSTANCE.getGson().fromJson(elementJson.toString(), ZeroGoodsBean.class);
        } else if (type == 151) {
            element = CustomJsonUtil.INSTANCE.getGson().fromJson(elementJson.toString(), PromptHeaderViewData.class);
        } else if (type == 153) {
            element = JsonUtil.fromJson(elementJson.toString(), FindAllBean.class);
        }

        // When no branch matches the code, element is still null here, so a mapped but unhandled
        // code also yields a null item.
        return element;
    }

    /**
     * Returns -1 when the key is absent or JSON null; otherwise it returns getAsInt, which throws
     * for values that are not numeric, such as an object or a non-numeric string.
     */
    private int optInt(JsonObject jsonObject, String key) {
        JsonElement jsonElement = jsonObject.get(key);
        int size = -1;
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            size = jsonElement.getAsInt();
        }
        return size;
    }

    /**
     * Returns null for an absent or JSON-null key; a numeric or boolean primitive comes back as
     * its text, so a "type" of 97 reads as "97".
     */
    private String optString(JsonObject jsonObject, String key) {
        JsonElement jsonElement = jsonObject.get(key);
        String s = null;
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            s = jsonElement.getAsString();
        }
        return s;
    }

    /**
     * Returns null for an absent or JSON-null key and throws IllegalStateException when the value
     * exists but is not an object.
     */
    private JsonObject optJsonObject(JsonObject jsonObject, String key) {
        JsonElement jsonElement = jsonObject.get(key);
        JsonObject jsonObject1 = null;
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            jsonObject1 = jsonElement.getAsJsonObject();
        }
        return jsonObject1;
    }

    /**
     * Lists the codes whose missing "data" is replaced by an empty object in deserialize; only 143
     * and 145 return true.
     */
    private boolean checkNeedPutDefautData(int type) {
        if (type == 143 || type == 145) {
            return true;
        }
        return false;

    }
}
