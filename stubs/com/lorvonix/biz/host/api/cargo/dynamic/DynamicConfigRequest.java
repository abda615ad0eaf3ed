/*
 * Stand-in for the host app's host API bean: the request of the dynamic cargo config.
 */
package com.lorvonix.biz.host.api.cargo.dynamic;

public class DynamicConfigRequest {
    /** Only the service types updated after this time are answered. */
    private final String updateTime;

    public DynamicConfigRequest(String updateTime) {
        this.updateTime = updateTime;
    }
}
