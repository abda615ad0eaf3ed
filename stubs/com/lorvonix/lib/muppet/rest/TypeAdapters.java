package com.lorvonix.lib.muppet.rest;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.lorvonix.lib.muppet.Muppet;
import com.lorvonix.lib.muppet.contract.DialogContract;
import com.lorvonix.lib.muppet.contract.IParam;

/** Stand-in for the dynamic-action library's Gson adapters: an action's parameters are read as the class registered for its name, and a button's action is a scheme or an action. */
public class TypeAdapters {
    public static JsonDeserializer<Action> actionDeserializer() {
        return (json, type, context) -> {
            JsonObject object = json.getAsJsonObject();
            Action action = new Action();
            action.name = object.has("name") ? object.get("name").getAsString() : null;
            action.model = object.has("model") ? object.get("model").getAsString() : null;
            Class<? extends IParam> paramClass = action.name == null ? null : Muppet.getParamClass(action.name);
            if (paramClass != null && object.has("params")) {
                action.params = context.deserialize(object.get("params"), paramClass);
            }
            return action;
        };
    }

    public static JsonDeserializer<DialogContract.ButtonData> buttonDeserializer() {
        return (json, type, context) -> {
            JsonObject object = json.getAsJsonObject();
            DialogContract.ButtonData button = new DialogContract.ButtonData();
            DialogContract.ButtonData.read(button, object, context);
            return button;
        };
    }
}
