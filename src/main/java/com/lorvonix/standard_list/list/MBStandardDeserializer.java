/*
 * Turns one JSON list entry into a ListElement for Gson. The string "type" is mapped to an int
 * code and the "data" object is read. The entry becomes a SubscribeMessage for code 1, or a
 * CommonOriginCardData when the type string is listed in CardMapUtil. Entries with no usable data
 * or an unknown type yield null, which callers receive in place of an element.
 */
package com.lorvonix.standard_list.list;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.standard_list.list.interfaces.CardMapUtil;
import com.lorvonix.standard_list.list.model.CommonOriginCardData;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.list.list.MBStandardTypeMapUtil;

import java.lang.reflect.Type;

public class MBStandardDeserializer implements JsonDeserializer<ListElement> {

    @Override
    public ListElement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null) {
            return null;
        }

        JsonObject jsonObject = json.getAsJsonObject();
        String type = optString(jsonObject, "type");
        int dataType = MBStandardTypeMapUtil.INSTANCE.stringType2Int(type);
        JsonObject dataObject = optJsonObject(jsonObject, "data");
        // Codes 143 and 145 are kept even without a data object by giving them an empty one; for
        // every other code a missing or null data field makes the whole entry null below.
        if (checkNeedPutDefautData(dataType) && dataObject == null) {
            dataObject = new JsonObject();
        }

        if (dataObject == null) {
            return null;
        }

        // Code 1 binds the data object to SubscribeMessage by serializing it to a string and
        // parsing it back through JsonUtil, then passes it through the type map, whose result is
        // treated as a SubscribeMessage.
        if (dataType == 1) {
            SubscribeMessage subscribeMessage = JsonUtil.fromJson(dataObject.toString(), SubscribeMessage.class);
            ListElement listElement = MBStandardTypeMapUtil.INSTANCE.dealSubScribeMessageMap(subscribeMessage);
            if (listElement != null) {
                // An object renderInfo is round-tripped through JsonUtil into a freshly parsed
                // JsonObject; a renderInfo that is absent or not an object is left as it is.
                if (((SubscribeMessage) listElement).renderInfo != null && ((SubscribeMessage) listElement).renderInfo.isJsonObject()) {
                    ((SubscribeMessage) listElement).renderInfo = JsonUtil.fromJson(JsonUtil.toJson(((SubscribeMessage) listElement).renderInfo), JsonObject.class);
                }
            }
            return listElement;
        } else if (CardMapUtil.INSTANCE.getListMapKey().contains(type)) {
            // The view code is the type's position in the card key list plus the card offset, so
            // the third key gets offset + 2; the list adapter reverses this by subtracting the
            // offset again.
            int typeIndex = CardMapUtil.INSTANCE.getListMapKey().indexOf(type) + CardMapUtil.INSTANCE.getOffset();
            return new CommonOriginCardData(typeIndex, dataObject);
        }
        return null;
    }

    private String optString(JsonObject object, String name) {
        // An object or array value makes getAsString throw instead of returning null.
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private JsonObject optJsonObject(JsonObject jsonObject, String key) {
        JsonElement element = jsonObject.get(key);
        // A present value that is not an object makes getAsJsonObject throw; only an absent field
        // or JSON null gives null.
        return element == null || element.isJsonNull() ? null : element.getAsJsonObject();
    }

    private boolean checkNeedPutDefautData(int type) {
        return type == 143 || type == 145;
    }
}
