/*
 * Stand-in for the host app's verification module bean: the user's authentication result.
 */
package com.lorvonix.biz.verify.data;

public class AuthenticateResult {
    /** 2 when the authentication has been approved. */
    private final int auditStatus;

    public AuthenticateResult(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
