package com.lorvonix.biz.order.impl.driver.roamCar.workbench;

/**
 * Posted when the roaming-car workbench must reload.
 */
public class WorkbenchRefreshEvent {
}
