/*
 * Acts as a Gson deserializer for Config. It reads the businessType field of a JSON object, looks
 * that integer up in a static table of config classes, and lets a separate plain Gson read the
 * whole object into the class found. Codes come from two constant holders in different packages,
 * but they share one table, so a code present in both keeps only the class put later. Objects
 * without a usable businessType, or with an unmapped one, are read as the base Config; JSON that
 * is not an object gives null.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.source;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigConstants;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.*;

import com.mb.cargomatch.common.serverconfig.config.CargoSelectionOrderConfig;
import com.mb.cargomatch.common.serverconfig.config.PushMessageConfig;
import com.mb.cargomatch.common.serverconfig.config.PushMessageRecommendConfig;
import com.mb.cargomatch.common.serverconfig.config.RecommendDrainageAnimateConfig;
import com.mb.cargomatch.common.serverconfig.config.SubscribeSettingConfig;
import com.mb.cargomatch.common.serverconfig.config.WanderCarRouteGeneralizationConfig;
import com.mb.cargomatch.common.serverconfig.config.ZeroCargoConfig;
import com.mb.cargomatch.common.utils.ConfigDataHelper;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads each config into the class of its businessType; an unknown type stays a plain Config.
 */
public class ConfigDeserializer implements JsonDeserializer<Config> {

    /**
     * Filled once in the static block and only read in deserialize. Supporting a new config class
     * takes one put here, binding its code to the class; putting an existing code again silently
     * replaces the earlier class.
     */
    private static final Map<Integer, Class<? extends Config>> TYPES = new HashMap<>();

    static {
        TYPES.put(CMConfigConstants.NORMAL_CONFIG, NormalConfig.class);
        TYPES.put(CMConfigConstants.ATTENTION_FILTER, AttentionFilterConfig.class);
        TYPES.put(CMConfigConstants.EXPRESS_SECRET, ExpressSecretConfig.class);
        TYPES.put(CMConfigConstants.USER_COLLECT, UserCollectConfig.class);
        TYPES.put(CMConfigConstants.USER_AUTHORIZED, UserAuthorizedConfig.class);
        TYPES.put(CMConfigConstants.LIST_FILTER, ListFilterConfig.class);
        TYPES.put(CMConfigConstants.SHORT_FILTER, BizShortFilterConfig.class);
        TYPES.put(CMConfigConstants.USER_FILTER_OFTEN, UserFilterOftenConfig.class);
        TYPES.put(CMConfigConstants.USER_FILTER_ASSISTANT, UserFilterAssistantConfig.class);
        TYPES.put(CMConfigConstants.PRIORITY_REMIND_TOP, PriorityRemindTopConfig.class);
        TYPES.put(CMConfigConstants.PRIORITY_REMIND_NO_GOOD, PriorityRemindNoGoodConfig.class);
        TYPES.put(CMConfigConstants.INTENTION_UPLOAD, IntentionUploadConfig.class);
        TYPES.put(CMConfigConstants.LINE_GUIDE, LineGuideConfig.class);
        TYPES.put(CMConfigConstants.THREE_OPEN_SUBSCRIBE_RECOMMEND, ThreeOpenSubscribeConfig.class);
        TYPES.put(CMConfigConstants.GOOD_RECOMMEND, GoodRecommendConfig.class);
        TYPES.put(CMConfigConstants.COLD_FILTER, ColdFilterConfig.class);
        TYPES.put(CMConfigConstants.CAPACITY_ASSISTANT, CapacityAssistantConfig.class);
        TYPES.put(CMConfigConstants.EMPTY_CAR_UPLOAD, EmptyCarUploadConfig.class);
        TYPES.put(CMConfigConstants.HEAT_MAP, HeatMapConfig.class);
        TYPES.put(CMConfigConstants.DRIVER_LOCATE_INTERVAL, DriverLocateIntervalConfig.class);
        TYPES.put(CMConfigConstants.BOARD_CAST_HISTORY_CODE, BoardcastHistoryConfig.class);
        TYPES.put(CMConfigConstants.ACCURATE_PRIORITY, AccuratePriorityConfig.class);
        TYPES.put(CMConfigConstants.SHORT_OTHER, ShortOtherConfig.class);
        TYPES.put(CMConfigConstants.BIZ_DYNAMIC_FILTER, BizDynamicFilterConfig.class);
        TYPES.put(CMConfigConstants.DRIVER_EQUITY, DriverEquityConfig.class);
        TYPES.put(CMConfigConstants.SUBSCRIBE_ADD_OPTIMIZE, SubscribeAddOptimizeConfig.class);
        TYPES.put(CMConfigConstants.SUBSCRIBE_GUIDE_V3, SubscribeGuideV3Config.class);
        TYPES.put(CMConfigConstants.SUBSCRIBE_OPTIMIZE_V3, SubscribeOptimizeV3Config.class);
        TYPES.put(CMConfigConstants.SUBSCRIBE_OPTIMIZE_V4, SubscribeOptimizeV4Config.class);
        TYPES.put(CMConfigConstants.FIND_GOODS_RECORD_HISTORY_BROWSING, HistoryConfig.class);
        TYPES.put(CMConfigConstants.MAIN_SEARCH_FILTER_GRAY_CONFIG, MainSearchFilterGrayConfig.class);
        TYPES.put(CMConfigConstants.ALL_NEW_MAIN_SEARCH_FILTER_GRAY_CONFIG, AllNewSearchFilterGrayConfig.class);
        TYPES.put(CMConfigConstants.AGREEMENT_GUIDE, AgreementGuideConfig.class);
        TYPES.put(CMConfigConstants.SUBSCRIBE_ROUTE_LINE, SubscribeRouteLineConfig.class);
        TYPES.put(CMConfigConstants.TRUCORA_WILL_FAST, TRUCORAWillFastConfig.class);
        TYPES.put(CMConfigConstants.RIDE_CAR_TOGETHER, RideCarFilterConfig.class);
        TYPES.put(CMConfigConstants.INTELLIGENCE, IntelligenceConfig.class);
        TYPES.put(CMConfigConstants.INTELLIGENCE_GUIDE_CODE, IntelligenceGuideConfig.class);
        TYPES.put(CMConfigConstants.SUBSCRIBE_NEW_DRIVER_GUIDE, SubscribeNewDriverGuideConfig.class);
        TYPES.put(CMConfigConstants.GREY_COMMON, GreyCommonConfig.class);
        TYPES.put(CMConfigConstants.LTL_HITCHING, LtlHitchingConfig.class);
        TYPES.put(CMConfigConstants.REGION_RECOMMEND, RegionRecommendConfig.class);
        // Configs of the newer pages, keyed by the codes of their own constants.
        TYPES.put(com.mb.cargomatch.common.serverconfig.CMConfigConstants.SUBSCRIBE_SETTING, SubscribeSettingConfig.class);
        TYPES.put(com.mb.cargomatch.common.serverconfig.CMConfigConstants.ZERO_CARGO, ZeroCargoConfig.class);
        TYPES.put(com.mb.cargomatch.common.serverconfig.CMConfigConstants.PUSH_MESSAGE_CONFIG_CODE, PushMessageConfig.class);
        TYPES.put(com.mb.cargomatch.common.serverconfig.CMConfigConstants.PUSH_MESSAGE_RECOMMEND_CONFIG_CODE, PushMessageRecommendConfig.class);
        TYPES.put(com.mb.cargomatch.common.serverconfig.CMConfigConstants.RECOMMEND_DRAINAGE_ANIMATE, RecommendDrainageAnimateConfig.class);
        TYPES.put(com.mb.cargomatch.common.serverconfig.CMConfigConstants.WANDER_CAR_ROUTE_GENERALIZATION, WanderCarRouteGeneralizationConfig.class);
        TYPES.put(com.mb.cargomatch.common.serverconfig.CMConfigConstants.CARGO_SELECTION_ORDER_CONFIG, CargoSelectionOrderConfig.class);
        TYPES.put(com.mb.cargomatch.common.serverconfig.CMConfigConstants.MULTI_SEARCH_CARGO_QUALITY_STYLE, ConfigDataHelper.CargoQualityStyleConfig.class);
        TYPES.put(com.mb.cargomatch.common.serverconfig.CMConfigConstants.MULTI_SEARCH_CAPACITY_SEQUENCE, ConfigDataHelper.CapacitySequenceConfig.class);
        TYPES.put(com.mb.cargomatch.common.serverconfig.CMConfigConstants.STANDARD_LIST_CODE, ConfigDataHelper.StandardListConfig.class);
    }

    /**
     * A Gson of its own with nothing registered, so reading the chosen class does not pass back
     * through this deserializer. It also means adapters registered on the outer Gson are not
     * applied to the config's fields.
     */
    private final Gson gson = new Gson();

    /**
     * The class built depends only on businessType, never on typeOfT, so the requested type does
     * not change the result.
     */
    @Override
    public Config deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON null, arrays and primitives give null instead of a parse error.
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        // Stays null when the field is absent, is not a primitive, or has no entry in TYPES; each
        // of these falls back to Config below.
        Class<? extends Config> type = null;
        // A JSON null or an object or array value fails isJsonPrimitive and leaves type unset. A
        // primitive is read with getAsInt, which also parses a numeric string such as "12".
        if (object.has("businessType") && object.get("businessType").isJsonPrimitive()) {
            type = TYPES.get(object.get("businessType").getAsInt());
        }
        // For example, an object whose businessType equals CMConfigConstants.GREY_COMMON becomes a
        // GreyCommonConfig that callers may cast. An object with a code missing from TYPES becomes
        // a Config holding only the base class's fields.
        return gson.fromJson(object, type == null ? Config.class : type);
    }
}
