/*
 * Stand-in for the host app's host API: the brief info of a cargo that payment and orders need.
 */
package com.lorvonix.biz.host.api.order;

public interface IBriefCargoInfo {
}
