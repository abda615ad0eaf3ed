/*
 * Stand-in for the host app's cargo API: the RN cargo-detail manager that the plug-in hands the host.
 */
package com.lorvonix.biz.cargo.api.view;

public interface IRNCargoDetailManager {
}
