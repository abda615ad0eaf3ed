package com.mb.cargomatch.common.model;

/**
 * A cargo that should go to the top of the visible list. scene is one of
 * ZeroPositionManager.ZeroPositionScene; the list fills in pageName before asking for the cargo.
 */
public class ZeroPositionEvent {

    private final String cargoId;

    private final String callDeadlineTime;

    private final String scene;

    private String pageName;

    // True when the cargo came over the long connection, false when it came by push.
    private boolean isLongConn;

    public ZeroPositionEvent(String cargoId, String callDeadlineTime, String scene) {
        this.cargoId = cargoId;
        this.callDeadlineTime = callDeadlineTime;
        this.scene = scene;
    }

    public String getCargoId() {
        return cargoId;
    }

    public String getCallDeadlineTime() {
        return callDeadlineTime;
    }

    public String getScene() {
        return scene;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public boolean isLongConn() {
        return isLongConn;
    }

    public void setIslongConn(boolean longConn) {
        isLongConn = longConn;
    }
}
