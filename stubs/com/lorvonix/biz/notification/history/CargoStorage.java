/*
 * Stand-in for the host app's notification module: the cargo ids of the notification history.
 */
package com.lorvonix.biz.notification.history;

public class CargoStorage {
}
