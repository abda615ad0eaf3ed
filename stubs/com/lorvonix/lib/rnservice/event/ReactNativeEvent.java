package com.lorvonix.lib.rnservice.event;

/** Stand-in for the RN service's event: a named event, with its data, for the RN pages of one module and container kind. */
public class ReactNativeEvent {
    public enum Container {
        ACTIVITY, FRAGMENT
    }

    private final Container container;
    private final String moduleName;
    private final String eventName;
    private final String data;

    public ReactNativeEvent(String moduleName, String eventName, String data) {
        this(Container.ACTIVITY, moduleName, eventName, data);
    }

    public ReactNativeEvent(Container container, String moduleName, String eventName, String data) {
        this.container = container;
        this.moduleName = moduleName;
        this.eventName = eventName;
        this.data = data;
    }

    @Override
    public String toString() {
        return container + "/" + moduleName + "/" + eventName + " " + data;
    }
}
