package com.lorvonix.lib.muppet.contract;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvonix.lib.muppet.rest.Action;
import java.util.List;

/** Stand-in for the dynamic-action library's dialog contract: a dialog's data and its buttons, read from JSON. */
public class DialogContract {
    public static class DialogData {
        private String title;
        private String message;
        private int messageGravity;
        private int buttonDirection;
        private boolean cancelable;
        private boolean showClose;
        private List<ButtonData> buttons;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public int getMessageGravity() {
            return messageGravity;
        }

        public int getButtonDirection() {
            return buttonDirection;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public boolean isShowClose() {
            return showClose;
        }

        public List<ButtonData> getButtons() {
            return buttons;
        }
    }

    public static class ButtonData {
        String text;
        int type;
        String backgroundColor;
        /** A scheme (String) to open, or an Action to execute. */
        Object action;

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public Object getAction() {
            return action;
        }

        /** Fills a button from its JSON; its action is a scheme string or an action object. */
        public static void read(ButtonData button, JsonObject object, JsonDeserializationContext context) {
            button.text = object.has("text") ? object.get("text").getAsString() : null;
            button.type = object.has("type") ? object.get("type").getAsInt() : 0;
            button.backgroundColor = object.has("backgroundColor") ? object.get("backgroundColor").getAsString() : null;
            JsonElement action = object.get("action");
            if (action != null && action.isJsonPrimitive()) {
                button.action = action.getAsString();
            } else if (action != null && action.isJsonObject()) {
                button.action = context.deserialize(action, Action.class);
            }
        }
    }
}
