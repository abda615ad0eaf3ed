/*
 * Stand-in for the host app's cargo API storage helper: keeps the update times of the cargo config.
 */
package com.lorvonix.biz.cargo.api.utils;

public class CargoStorageUtil {
}
