/*
 * Stand-in for the host app's host API: formats a cargo's truck, weight, volume and fee into one line.
 */
package com.lorvonix.biz.host.api.cargo;

public class CargoFormatter {
}
