/*
 * Gson bean for one server-described button: a type string, a jump link, display text and icon,
 * and two kinds of extras. Fields are private and Gson sets them by reflection. Only jumpSchema
 * has a setter, and changeRemarkJumpSchema uses it to rewrite the link of buttons whose type is
 * "remarks". ButtonDTO in the response item extends this class, so both share this JSON shape.
 */
package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.HashMap;

public class ButtonListDTO implements IGsonBean {
    @SerializedName("type")
    private String type;
    @SerializedName("jumpSchema")
    private String jumpSchema;
    @SerializedName("extras")
    private Extras extras;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("content")
    private String content;
    @SerializedName("border")
    private String border;
    @SerializedName("readonly")
    private boolean readonly;
    /**
     * In this Object-valued map, Gson stores JSON numbers as Double, so a value that should be an
     * int has to be converted when it is read.
     */
    @SerializedName("extraMap")
    private ExtraMap extraMap;

    public String getType() {
        return type;
    }

    public String getJumpSchema() {
        return jumpSchema;
    }

    public void setJumpSchema(String jumpSchema) {
        this.jumpSchema = jumpSchema;
    }

    public Extras getExtras() {
        return extras;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getBorder() {
        return border;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public ExtraMap getExtraMap() {
        return extraMap;
    }

    /**
     * The button's extra values by key, as the server sends them.
     */
    public static class ExtraMap extends HashMap<String, Object> implements IGsonBean {
    }

    /**
     * Typed extras. contactType is a boxed Integer that stays null when absent, and endTimeStamp
     * arrives as a String, so it must be parsed before any time math.
     */
    public static class Extras implements IGsonBean {
        @SerializedName("contactType")
        private Integer contactType;
        @SerializedName("text")
        private String text;
        @SerializedName("endTimeStamp")
        private String endTimeStamp;

        public Integer getContactType() {
            return contactType;
        }

        public String getText() {
            return text;
        }

        public String getEndTimeStamp() {
            return endTimeStamp;
        }
    }
}
