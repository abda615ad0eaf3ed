package io.manbang.davinci.service.action;

/** Stand-in for the DaVinci engine's action types. */
public class ActionType {
    public static final String TYPE_CLICK = "click";
}
