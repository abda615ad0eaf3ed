/*
 * Stand-in for the host app's host API: a cargo's info as the host reads it.
 */
package com.lorvonix.biz.host.api.cargo;

public interface ICargoInfoModel {
}
