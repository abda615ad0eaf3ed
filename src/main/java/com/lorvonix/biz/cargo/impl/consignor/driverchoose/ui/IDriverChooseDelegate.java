/*
 * Callbacks that a driver list uses to assign a driver, log a description and read the assign
 * scene.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui;

public interface IDriverChooseDelegate {

    void assignDriver(String telephone, long cargoId, long driverId, int price, boolean addToMyCar, boolean self, boolean myCar, int freight);

    void reportLog(String desc);

    String getAssignScene();

}
