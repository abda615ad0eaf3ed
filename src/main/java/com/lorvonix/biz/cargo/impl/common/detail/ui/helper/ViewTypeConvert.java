/*
 * Maps each SubscribeMessage to an integer RecyclerView view type, and builds the matching holder
 * for that type. getItemViewType tries a render-info template first. Each new template id is
 * appended to a static list, and its view type is its index plus VIEW_TYPE_OFFSET, so
 * getViewHolder can reverse the mapping. Small fixed types cover dynamic layout, vehicle, priced
 * and common cargo. The template list, page name and tab name are static state shared by all
 * calls. getItemViewType must therefore produce a template type before getViewHolder receives it,
 * and setPageNameAndTabName must run before binding for those names to appear in injected data.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper;

import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoVehicleHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoVehicleMybHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CommonCargoHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.DynamicTemplateHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.NewPriceCargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.DaVinciCargoHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.ClientUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewTypeConvert {
    protected static String tabName;
    protected static String pageName;
    protected static final String KEY_TEMPLATE = "template";
    protected static final String KEY_DATA = "data";
    public static final int VIEW_TYPE_OFFSET = 1000;
    /**
     * Only ever appended to in this file, so a template's index, and hence its view type, stays
     * stable while the list lives.
     */
    protected static List<String> templates = new ArrayList<>();

    public static void setPageNameAndTabName(String pageName, String tabName) {
        ViewTypeConvert.pageName = pageName;
        ViewTypeConvert.tabName = tabName;
    }

    /**
     * Checks run in a fixed priority: template render info, then dynamic layout (46), then vehicle
     * cargo on the driver client (43), then priced cargo on the driver client (47 for price type
     * 1, else 45), and finally common cargo (2, or 3 with big font).
     */
    public static int getItemViewType(SubscribeMessage subscribeMessage) {

        boolean isDriverClint = ClientUtil.isDriverClient();
        boolean shouldShowBigFont = FontScaleConfig.shouldShowBigFont();

        //云达未结构化信息流以及使用模板动态布局，优先使用模板动态布局模板承接结构化数据
        int viewTypeTmp = getDaVinciViewType(subscribeMessage);
        // Only positive results count, so the -1 "no template" result falls through to the fixed
        // types.
        if (viewTypeTmp > 0) return viewTypeTmp;
        if (subscribeMessage.isUseTemplateDynamicLayout() && subscribeMessage.isDynamicTemplateAvailable()) {
            return 46;
        }
        //车源
        if (subscribeMessage.isVehicleCargo() && isDriverClint) {
            return 43;
        }

        //定价货源司机端适用
        if (subscribeMessage.getPriceType() != 0 && isDriverClint) {
            return subscribeMessage.getPriceType() == 1 ? 47 : 45;
        }

        //同城货源
        if (subscribeMessage.isSameCityCargo()) {
            // Same-city cargo that is neither vehicle nor priced uses 2 even when big font is on;
            // other same-city cargo gets the same font check as the default.
            if (!subscribeMessage.isVehicleCargo() && !subscribeMessage.isPriceCargo()) {
                return 2;
            }
            return !shouldShowBigFont ? 2 : 3;
        }

        //默认为普通货源
        return !shouldShowBigFont ? 2 : 3;

    }

    /**
     * Returns -1 when render info is missing, is not an object, or has no template key. Example:
     * the first distinct template id gets index 0 and type 1000, the second gets 1001, and a
     * repeated id reuses its index.
     */
    private static int getDaVinciViewType(SubscribeMessage message) {
        if (message.renderInfo != null && message.renderInfo.isJsonObject()) {
            JsonObject renderInfo = message.renderInfo.getAsJsonObject();
            JsonElement template = renderInfo.get(KEY_TEMPLATE);
            if (template != null) {
                String templateId = template.getAsString();
                if (!templates.contains(templateId)) {
                    templates.add(templateId);
                }
                // Writes into the message's own render info, so the data is built once and later
                // calls find the key already present.
                if (!renderInfo.has(KEY_DATA)) {//没供传Data,sdk要求必须传递
                    renderInfo.add(KEY_DATA, bindRequiredParameters(message));
                }
                return templates.indexOf(templateId) + VIEW_TYPE_OFFSET;
            }
        }
        return -1;
    }

    /**
     * Packs the message fields the template renderer needs into one object. Collection and object
     * fields are round-tripped through JSON to become Gson trees, and a null field is stored as
     * JSON null.
     */
    protected static JsonObject bindRequiredParameters(SubscribeMessage message) {
        JsonObject object = new JsonObject();
        object.addProperty("interruptableCargoType", message.interruptableCargoType);
        object.addProperty("virtualContactCargo", message.virtualContactCargo);
        object.addProperty("cargoUserId", message.cargoUserId);
        object.addProperty("cargoId", message.cargoId);
        object.addProperty("privilegeCheck", message.privilegeCheck);//云达接口\云达模板\自研模板上传遗漏
        object.addProperty("securedTran", message.securedTran);//云达接口\云达模板\自研模板上传遗漏
        object.add("tags", message.tags == null ? null : JsonUtil.fromJson(JsonUtil.toJson(message.tags), JsonArray.class));
        object.add("blockWindow", message.blockWindow == null ? null : JsonUtil.fromJson(JsonUtil.toJson(message.blockWindow), JsonObject.class));
        object.add("hitScenes", message.hitScenes == null ? null : JsonUtil.fromJson(JsonUtil.toJson(message.hitScenes), JsonObject.class));
        object.addProperty("pageName", pageName);//当前列表页面，以及当前处于列表的tab.便于上报埋点使用
        object.addProperty("tabName", tabName);//云大组需要
        object.addProperty("floorName", message.floorName);//列表楼层,云达接口\云达模板\自研模板上传遗漏

        object.add("allowGrab", message.allowGrab == null ? null : new JsonPrimitive(message.allowGrab));//云达接口\云达模板\自研模板上传遗漏
        object.addProperty("trackInfo", message.trackInfo);//神策信息
        object.add("telephoneList", message.telephoneList != null ? JsonUtil.fromJson(JsonUtil.toJson(message.telephoneList), JsonArray.class) : null);
        return object;
    }

    /**
     * Types at or above VIEW_TYPE_OFFSET index back into the template list, so that entry must
     * already have been added by getItemViewType.
     */
    public static RecyclerViewHolder getViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= VIEW_TYPE_OFFSET) {
            String template = templates.get(viewType - VIEW_TYPE_OFFSET);
            return new DaVinciCargoHolder(parent, template);
        }

        switch (viewType) {
            case 2:
                return new CommonCargoHolder(parent);
            case 43:
            // 44 shares the vehicle holder with 43.
            case 44:
                return new CargoVehicleHolder(parent, 1);
            case 3:
                return new CommonCargoHolder(parent, true);//新的列表，都是大字体了
            case 46:
                return new DynamicTemplateHolder(parent);
            case 45:
                return new NewPriceCargoHolder(parent, false);
            case 47:
                return new NewPriceCargoHolder(parent, true);
            case 49:
                return new CargoVehicleMybHolder(parent);
        }
        // Any unrecognised type falls back to the common holder.
        return new CommonCargoHolder(parent);
    }
}
